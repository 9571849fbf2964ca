/*
 * Argument-free callback, so listeners must read the new selection count for themselves.
 */
package com.renvelia.system.interfaces;

public interface OnSelectCountChangeListener {

    void onSelectCountChange();
}
