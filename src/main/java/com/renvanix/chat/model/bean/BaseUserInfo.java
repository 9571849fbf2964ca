package com.renvanix.chat.model.bean;

/**
 * User info returned by the IM user lookup (searchUserInfo); it carries the same user fields as
 * BaseUser.
 */
public class BaseUserInfo extends BaseUser {
}
