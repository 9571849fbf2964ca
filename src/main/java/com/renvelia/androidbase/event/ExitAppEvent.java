/*
 * Empty marker event class, deprecated, that carries no data.
 */
package com.renvelia.androidbase.event;

@Deprecated
public class ExitAppEvent {

}
