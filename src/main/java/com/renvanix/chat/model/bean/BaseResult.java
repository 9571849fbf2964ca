package com.renvanix.chat.model.bean;

/**
 * Payload of the add-friend call; callers read only the shared response message, so it holds no
 * fields of its own.
 */
public class BaseResult {
}
