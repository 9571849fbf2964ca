/*
 * Wraps one XMPP connection of a given type and turns connect, login and disconnect into tasks on
 * the service's single-thread executor, so they run one at a time in the order they were
 * requested. Sends and pings go to the shared pool instead. The connection stays null until
 * setConnection is called, and every state check treats null as not connected. Acknowledgements
 * reuse the received stanza's id: sendPushResponseIQ sends the ordinary receipt, then a second
 * receipt in the jabber:client namespace to a different recipient.
 */
package com.renvanix.chat.system.xmpp.core;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.iq.PkIdIQ;
import com.renvanix.chat.system.xmpp.listener.XmppConnectionListener;
import com.renvanix.chat.system.xmpp.task.ConnectTask;
import com.renvanix.chat.system.xmpp.task.DisconnectTask;
import com.renvanix.chat.system.xmpp.task.LoginTask;
import com.renvanix.chat.system.xmpp.task.SendTask;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppManager
{
	private static final String LOG_TAG = "XmppManager";
	private AbstractXMPPConnection connection;
	private final XmppService.TaskSubmitter taskSubmitter;
	private final int xmppType;
	private XmppConnectionListener connectionListener;
	
	public XmppManager(XmppService xmppService, int xmppType)
	{
		this.xmppType = xmppType;
		this.taskSubmitter = xmppService.getTaskSubmitter();
		connectionListener = new XmppConnectionListener(this);
	}
	
	public void connect()
	{
		LogCat.d(LOG_TAG, "connect()..." + xmppType);
		// The check runs when the task is queued, not when it runs, so two calls made while no
		// connected connection exists both queue a ConnectTask.
		if(!isConnected())
		{
			taskSubmitter.submitSingle(new ConnectTask(this));
		}
	}
	
	public void disconnect()
	{
		LogCat.d(LOG_TAG, "disconnect()..." + xmppType);
		
		try {
			if(connection == null){
				return;
			}
			// Automatic reconnection is switched off before the disconnect is queued, so the
			// reconnection manager does not reopen the link the task closes; it stays off even
			// when the connection is already down.
			ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
			if(isConnected())
			{
				taskSubmitter.submitSingle(new DisconnectTask(this));
			}
		}catch(Exception e){
			LogCat.e(LOG_TAG, e.getMessage());
		}
	}
	
	public void login()
	{
		LogCat.d(LOG_TAG, "login()..." + xmppType);
		if(!isAuthenticated())
		{
			taskSubmitter.submitSingle(new LoginTask(this, xmppType));
		}
	}
	
	public void sendPacket(Stanza stanza)
	{
		LogCat.d(LOG_TAG, " csl sendPacket()...");
		submit(new SendTask(this, stanza));
	}

	public void sendResponseIQ(Stanza msg) {
		try {
			// The receipt carries the received stanza's id and names as sender the address that
			// stanza was sent to. Any failure is only logged, so a missing receipt never
			// interrupts message handling.
			PkIdIQ pkIdIQ = new PkIdIQ("pkid", "jabber:iq:msgrece");
			pkIdIQ.setPkId(msg.getStanzaId());
			pkIdIQ.setType(IQ.Type.set);
			pkIdIQ.setFrom(msg.getTo());
			pkIdIQ.setTo("jsvlepnode");
			LogCat.d(LOG_TAG, "回执" + pkIdIQ.toXML().toString());
			sendPacket(pkIdIQ);
		} catch (Exception e) {
			LogCat.e("消息回执", e.getMessage());
		}
	}

	/**
	 * push回执包
	 */
	public void sendPushResponseIQ(Stanza msg) {
		sendResponseIQ(msg);
		try {
			PkIdIQ pkIdIQ = new PkIdIQ("pkid", "jabber:client");
			pkIdIQ.setPkId(msg.getStanzaId());
			pkIdIQ.setType(IQ.Type.set);
			pkIdIQ.setFrom(msg.getTo());
			pkIdIQ.setTo("push.jsvlepnode");
			LogCat.d(LOG_TAG, "回执" + pkIdIQ.toXML().toString());
			sendPacket(pkIdIQ);
		} catch (Exception e) {
			LogCat.e("push消息回执", e.getMessage());
		}
	}
	
	public AbstractXMPPConnection getConnection()
	{
		return connection;
	}
	
	public void setConnection(AbstractXMPPConnection connection)
	{
		this.connection = connection;
	}
	
	public ConnectionListener getConnectionListener()
	{
		return connectionListener;
	}
	
	public boolean isConnected()
	{
		return connection != null && connection.isConnected();
	}
	
	public boolean isAuthenticated()
	{
		return connection != null && connection.isConnected() && connection.isAuthenticated();
	}
	
	private void submit(Runnable runnable)
	{
		taskSubmitter.submit(runnable);
		LogCat.d(LOG_TAG, "addTask(runnable)... done");
	}
	
	public int getXmppType()
	{
		return xmppType;
	}

	/**
	 * Reports false when no connection exists yet, which makes XmppService take the full
	 * connect-and-login path.
	 */
	public boolean isAutomaticReconnectEnabled(){
		if(connection == null){
			return false;
		}
		return ReconnectionManager.getInstanceFor(connection).isAutomaticReconnectEnabled();
	}

	public void ping(){
		if(connection == null){
			return;
		}
		this.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// Checked again inside the task because setConnection may change the field
					// between submission and execution.
					if(connection == null){
						return;
					}
					LogCat.e(LOG_TAG,"pingMyServer 耗时 start:" + DateUtils.getSMillon(System.currentTimeMillis()));
					PingManager.getInstanceFor(connection).pingMyServer();
					LogCat.e(LOG_TAG,"pingMyServer 耗时 end:" + DateUtils.getSMillon(System.currentTimeMillis()));
				} catch (SmackException.NotConnectedException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
