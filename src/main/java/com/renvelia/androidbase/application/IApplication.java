/*
 * Application base class, built on multidex support, that sets up process-wide services and tracks
 * open activities. onCreate prepares the toast and preference helpers, builds the one Volley
 * request queue kept in a static field, and registers an Android log adapter. A static list holds
 * the activities passed to addActivity until popActivity or clearAllActivity removes them. A
 * static initializer installs default SmartRefreshLayout header and footer builders when the class
 * loads. logout and updateVersion are empty hooks for subclasses to override.
 */
package com.renvelia.androidbase.application;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.renvelia.androidbase.http.extension.VolleyEx;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.SimpleClassicsFooter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.LinkedList;
import java.util.List;

public class IApplication extends MultiDexApplication {

	//已打开的Activity列表
	private static List<Activity> activityList = new LinkedList<Activity>();
	//volley请求队列
	private static RequestQueue requestQueue;
	
	
	/**
	 * LinkedList accepts duplicates, so adding the same activity twice stores it twice.
	 */
	public static void addActivity(Activity activity){
		activityList.add(activity);
	}

	public static void popActivity(Activity activity){
		// Removes only the first matching entry, and does nothing if the activity is absent.
		activityList.remove(activity);
	}

	public void finishAllActivity(){
		// finish only asks each activity to close, and the list keeps every entry; call
		// clearAllActivity to drop them.
		for(Activity activity : activityList){
			activity.finish();
		}
	}

	public void clearAllActivity(){
		activityList.clear();
	}


	/** 用户退出，由子类实现
	 */
    public void logout(){

    }
    
    
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	ToastUtils.init(this);
        SPUtils.initPreferences(this);
        // Until this runs, getRequestQueue returns null.
        requestQueue=VolleyEx.newRequestQueue(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

    }
    
    public static RequestQueue getRequestQueue(){
    	return requestQueue;
    }
   
    /**
     * 版本升级，由子类实现
     */
    public void updateVersion() {

    }
    
    
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each new header resets the layout's primary colors to white.
                layout.setPrimaryColorsId(android.R.color.white);
                // With the Translate style the header moves with the content, and the last-refresh
                // time label is hidden.
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate).setEnableLastTime(false).setDrawableSize(15);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white);
                // The footer mirrors the header's settings but leaves the last-time option
                // unchanged.
                return new SimpleClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setDrawableSize(15);
            }
        });
    }
}
