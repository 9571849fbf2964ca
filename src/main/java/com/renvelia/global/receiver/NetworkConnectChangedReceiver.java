/*
 * Turns connectivity broadcasts into a yes/no network flag and passes it to each registered
 * NetworkState listener. Listeners live in one static list shared by all receiver instances; they
 * are added without duplicates and removed on request. For the connectivity action the flag comes
 * from NetworkKit's network type, with NETWORK_NONE meaning offline; for any other action it comes
 * from NetworkKit.isNetworkAvailable.
 */
package com.renvelia.global.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = "NetworkConnectChangedReceiver";
	private static List<NetworkState> list =new ArrayList<>();
	public interface NetworkState{
		void hasNetwork(boolean isHasNetwork);
	}
	public static void addNetworkState(NetworkState networkState){
		// contains compares with the listener's equals, so an equal listener registered twice is
		// kept only once.
		if(!list.contains(networkState)){
			list.add(networkState);
		}
	}
	public static void removeNetworkState(NetworkState networkState){
		if(list.contains(networkState)){
			list.remove(networkState);
		}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogCat.d(LOG_TAG, "action:"+action);
		boolean hasNewWorked=false;
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
			int networkType = NetworkKit.getNetworkType(context);
			if(networkType == NetworkKit.NETWORK_NONE){
				//无网络
				hasNewWorked = false;
				changeNetwork(hasNewWorked);
				return;
			}else{
				//有网络
				hasNewWorked = true;
			}
		}else{
			hasNewWorked = NetworkKit.isNetworkAvailable(context);
		}
		
		changeNetwork(hasNewWorked);
    }
	private void changeNetwork(boolean hasNewWorked){
		// Listeners are called in registration order, and the list size is logged before each
		// call.
		Iterator<NetworkState> iterator = list.iterator();
		while(iterator.hasNext()){
			NetworkState netwroState = iterator.next();
			LogCat.d(LOG_TAG, "size:"+list.size());
			netwroState.hasNetwork(hasNewWorked);
		}
	}
}
