/*
 * Base for XMPP work units run as Runnables; each holds the shared XmppManager it acts on and a
 * tag for its log lines.
 */
package com.renvanix.chat.system.xmpp.task;

import com.renvanix.chat.system.xmpp.core.XmppManager;

/**
 * XMPP操作任务抽象类。
 */
public abstract class BaseTask implements Runnable {
    protected final XmppManager xmppManager;
    protected final String LOG_TAG;

    public BaseTask(XmppManager xmppManager) {
        super();
        this.xmppManager = xmppManager;
        // getClass() resolves at runtime, so the tag is the subclass name, such as ConnectTask.
        LOG_TAG = getClass().getSimpleName();
    }

    /**
     * {@inheritDoc} 覆写该方法以实现特定的XMPP操作。
     *
     * @see Runnable#run()
     */
    @Override
    public abstract void run();
}
