/*
 * Host contract: BMBaseFragment calls setSelectedFragment on its activity in every onStart.
 */
package com.renvelia.cityexpress.system.map;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(BMBaseFragment selectedFragment);
}
