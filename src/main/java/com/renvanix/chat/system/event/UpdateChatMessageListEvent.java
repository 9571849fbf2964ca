/*
 * Event with no fields; the receiver acts on its class alone.
 */
package com.renvanix.chat.system.event;

public class UpdateChatMessageListEvent {}
