/*
 * Field-less event object whose class alone tells a receiver what happened.
 */
package com.renvanix.chat.system.event;

public class LoginOffEvent {
    public LoginOffEvent() {
    }
}
