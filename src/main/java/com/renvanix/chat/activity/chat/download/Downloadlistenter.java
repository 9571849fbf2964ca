/*
 * Callbacks the download poller invokes for progress, completion, failure and pause.
 */
package com.renvanix.chat.activity.chat.download;

public abstract class Downloadlistenter{
    public abstract void onLoading(long progress,long total);
    public abstract void onSuccess();
    public abstract void onFailed();
    public abstract void onPaused();
}
