/*
 * Callback that a list row gets when it is opened or closed.
 */
package com.renvanix.mobilestation.view.personalcenter.interfaces;

/**
 * 集合(View方式)每行打开或关闭监听
 */

public interface OnItemOpenOrCloseListener {
    void onItemOpen();
    void onItemClose();
}
