/*
 * Android service owning the push and IM connection managers and the two executors their tasks run
 * on: a five-thread pool for sends and pings, and a single thread for connect, login and
 * disconnect. Each start command calls connect(), which brings both connections up or pings them
 * and posts IMConnectionStatusEvent so listeners see the IM state. onCreate registers an EventBus
 * listener bound to the IM manager; onDestroy unregisters it, queues disconnects and shuts both
 * executors down.
 */
package com.renvanix.chat.system.xmpp.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.system.session.SessionManager;
import com.renvanix.chat.system.session.listener.ClientSendEventListener;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.im.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class XmppService extends Service
{
	private static final String LOG_TAG = "XmppService";
	public static final String SERVICE_NAME = "com.renvanix.chat.system.xmpp.core.XmppService";

	private final ExecutorService executorService = Executors.newFixedThreadPool(5);
	private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	private ClientSendEventListener clientSendEventListener;

	/**
	 * 提交任务对象
	 */
	private final TaskSubmitter taskSubmitter = new TaskSubmitter(this);

	/**
	 * IM连接管理对象
	 */
	private XmppManager imManger;
	private XmppManager pushManager;

	public XmppService()
	{
		// Obtains the session singleton and discards it, before any lifecycle callback runs.
		SessionManager.getInstance();
	}

	@Override
	public void onCreate()
	{
		LogCat.d(LOG_TAG, "onCreate()...");
		// 0: push connection, 1: IM chat connection
		pushManager = new XmppManager(this, Constants.XMPP_TYPE_PUSH);
		imManger = new XmppManager(this, Constants.XMPP_TYPE_IM);
		clientSendEventListener = new ClientSendEventListener(imManger);
		EventBus.getDefault().register(clientSendEventListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogCat.d(LOG_TAG, "onStartCommand()...");
		connect();
		// The base method decides the returned restart mode; START_STICKY here fills the flags
		// argument, and the flags value received is not passed on.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy()
	{
		LogCat.d(LOG_TAG, "onDestroy()...");
		EventBus.getDefault().unregister(clientSendEventListener);
		stop();
	}

	public static Intent getIntent(Context context)
	{
		Intent intent = new Intent(SERVICE_NAME);
		intent.setAction(XmppService.class.getName());
		// Limiting the intent to this app's package makes it explicit enough for startService and
		// stopService, which reject implicit service intents on newer Android versions.
		intent.setPackage(context.getPackageName());
		return intent;
	}

	public ExecutorService getExecutorService()
	{
		return executorService;
	}

	public TaskSubmitter getTaskSubmitter()
	{
		return taskSubmitter;
	}

	private void connect()  {
		LogCat.e(LOG_TAG,"connect 耗时 start:" + DateUtils.getSMillon(System.currentTimeMillis()));
		if(!CommonUtils.isNetworkAvailable(this))
		{
			LogCat.d(LOG_TAG,"当前网络不可用");
			EventBus.getDefault().post(new IMConnectionStatusEvent(getString(R.string.network_error),false));
			return;
		}
		// On a first start both managers have no connection, so this branch queues ConnectTask
		// then LoginTask for push, and the IM block below queues the same pair; the single-thread
		// executor runs all four in that order. The isConnected and isAuthenticated values logged
		// right after only show the state before those tasks run.
		if(!pushManager.isAutomaticReconnectEnabled()){
			if(!pushManager.isConnected()){
				pushManager.connect();
				LogCat.d(LOG_TAG, "push service connect isConnected:" + pushManager.isConnected());
			}
			if(!pushManager.isAuthenticated())
			{
				pushManager.login();
				LogCat.d(LOG_TAG, "push service login isAuthenticated:" + pushManager.isAuthenticated());
			}
		}else{
			pushManager.ping();
			LogCat.d(LOG_TAG, "重连服务正常跳出 " + pushManager.isConnected());
		}

		if(!imManger.isAutomaticReconnectEnabled()){
			if(!imManger.isConnected()){
				EventBus.getDefault().post(new IMConnectionStatusEvent(getString(R.string.reconnecting_in),true));
				imManger.connect();
				LogCat.d(LOG_TAG, "im service connect isConnected:" + imManger.isConnected());
			}
			if(!imManger.isAuthenticated())
			{
				imManger.login();
				LogCat.d(LOG_TAG, "im service login isAuthenticated" + imManger.isAuthenticated());
			}
			// This is only true if the IM connection was already authenticated before this call,
			// since the queued login has not necessarily run yet.
			if(imManger.isAuthenticated()) {
				EventBus.getDefault().post(new IMConnectionStatusEvent());
			}
		}else{
			LogCat.d(LOG_TAG, "重连服务正常跳出 " + imManger.isConnected());
			imManger.ping();
			if(imManger.isAuthenticated()) {
				EventBus.getDefault().post(new IMConnectionStatusEvent());
			}
		}
		LogCat.e(LOG_TAG,"connect 耗时 end:" + DateUtils.getSMillon(System.currentTimeMillis()));
	}

	private void disconnect()
	{
		LogCat.d(LOG_TAG, "disconnect()...");
		if(pushManager != null){
			pushManager.disconnect();
		}
		if(imManger != null){
			imManger.disconnect();
		}
	}

	private void stop()
	{
		LogCat.d(LOG_TAG, "stop()...");
		disconnect();
		// shutdown still runs tasks already queued, so the DisconnectTasks just queued by
		// disconnect() execute before the threads end.
		executorService.shutdown();
		singleThreadExecutor.shutdown();
	}


	public class TaskSubmitter
	{

		final XmppService xmppService;
		public TaskSubmitter(XmppService xmppService)
		{
			this.xmppService = xmppService;
		}

		/**
		 * After stop(), any submission is silently dropped instead of throwing
		 * RejectedExecutionException, and null runnables are dropped the same way.
		 */
		public void submit(Runnable runnable)
		{
			if(xmppService.getExecutorService().isTerminated() || xmppService.getExecutorService().isShutdown()
					|| runnable == null)
			{
				return;
			}
			xmppService.getExecutorService().execute(runnable);
		}

		public void submitSingle(Runnable runnable)
		{
			if(xmppService.getSingleThreadExecutor().isTerminated() || xmppService.getSingleThreadExecutor().isShutdown()
					|| runnable == null)
			{
				return;
			}
			xmppService.getSingleThreadExecutor().execute(runnable);
		}

	}

	public ExecutorService getSingleThreadExecutor() {
		return singleThreadExecutor;
	}
}
