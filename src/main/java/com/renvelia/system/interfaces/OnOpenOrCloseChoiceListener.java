/*
 * Callback that receives a boolean open flag and an integer type on each toggle.
 */
package com.renvelia.system.interfaces;

/**
 * 打开或关闭选择
 */
public interface OnOpenOrCloseChoiceListener {

    void onOpenOrCloseChoice(boolean isOpen, int type);
}
