/*
 * Event with no fields; its class alone is the whole signal to the receiver.
 */
package com.renvanix.chat.system.event;

public class RefreshGroupEvent {}
