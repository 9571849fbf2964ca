/*
 * Wakes the device. On creation it asks the window to keep the screen on, turn it on and dismiss
 * the keyguard. It then finishes itself as soon as it reaches onResume and logs its resume and
 * destroy.
 */
package com.renvelia.gps.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.renvelia.androidbase.utils.LogCat;

public class TranslucentActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * FLAG_KEEP_SCREEN_ON | FLAG_TURN_SCREEN_ON | FLAG_DISMISS_KEYGUARD
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

	}

	@Override
	protected void onResume() {
		LogCat.d("TranslucentActivity", "onResume");
		super.onResume();
		finish();
	}

	@Override
	protected void onDestroy() {
		LogCat.d("TranslucentActivity", "onDestroy");
		super.onDestroy();
	}

}
