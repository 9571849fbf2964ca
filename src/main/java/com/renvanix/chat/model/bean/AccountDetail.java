package com.renvanix.chat.model.bean;

/**
 * Payload of the deprecated platform user-detail call; nothing reads its fields.
 */
@Deprecated
public class AccountDetail {
}
