/*
 * Starts and stops the background XMPP service through Android's service calls, with both guarded
 * by one static lock so a start body and a stop body never run at the same time. Starting happens
 * on a fresh thread, so startService returns before the service is requested.
 */
package com.renvanix.chat.system.xmpp.core;

import android.content.Context;
import android.content.Intent;

import com.renvelia.androidbase.utils.LogCat;

/**
 * 
 * 功能描述:  Service 调度
 */
public final class ServiceManager
{
	private static final String LOG_TAG = "ServiceManager";
	private static final Object sync = new Object();
	/**
	 * 
	 * 功能描述: 启动服务
	 */
	public static void startService(final Context context)
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                synchronized (sync)
                {
                    final Intent intent = XmppService.getIntent(context);
                    context.startService(intent);
                    LogCat.i(LOG_TAG, "push service started...");
                }
            }
        }).start();
        // Logged on the caller's thread, so it can appear before the "started" line.
        LogCat.i(LOG_TAG, "push service starting...");
    }

	/**
	 * 
	 * 功能描述: 中断服务
	 */
	public static void stopService(final Context context)
    {
        synchronized (sync)
        {
            context.stopService(XmppService.getIntent(context));
            LogCat.i(LOG_TAG, "push service stop...");
        }
    }
}
