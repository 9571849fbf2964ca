/*
 * Loads the registration agreement page from the station server in the base web view and adds a
 * JavaScriptObject bridge, whose FinshBack call closes this screen.
 */
package com.renvanix.mobilestation.view.register;

import android.webkit.JavascriptInterface;

import com.renvelia.global.base.BaseWebViewActivity;
import com.renvelia.global.define.RuntimeConfig;

/**
 * 内容和条款
 */
public class ContentAndTermsActivity extends BaseWebViewActivity {
	@Override
 	protected void loadUrl() {
		webView.addJavascriptInterface(new JavaScriptObject(), "JavaScriptObject");
		setUrl(RuntimeConfig.STATION_BASE_URL + "/recommendRegister/agreementPage");
    }
	
	public class JavaScriptObject {
		@JavascriptInterface
		public void FinshBack() { //点击返回的按钮触发的方法
			// Bridge calls run off the UI thread, so finish is posted to the web view.
			webView.post(new Runnable() {
						@Override
						public void run() {
							finish(); // 点击返回
						}
					});
		}
		
	}
}
