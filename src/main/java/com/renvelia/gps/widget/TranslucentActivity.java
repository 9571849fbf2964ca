package com.renvelia.gps.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.renvelia.androidbase.utils.LogCat;

/**
 * Translucent helper that wakes the screen and then closes itself at once in onResume.
 */
public class TranslucentActivity extends Activity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		// This overload runs only for activities using persistable state, so the flags may never
		// be applied.
		super.onCreate(savedInstanceState, persistentState);
		/**
		 * FLAG_KEEP_SCREEN_ON | FLAG_TURN_SCREEN_ON | FLAG_DISMISS_KEYGUARD
		 */
		getWindow().addFlags(0x00000080 | 0x00200000 | 0x00400000);

	}

	@Override
	protected void onResume() {
		LogCat.d("TranslucentActivity", "onResume");
		super.onResume();
		// Finishing here means the activity lives only long enough to bring the screen on.
		finish();
	}

	@Override
	protected void onDestroy() {
		LogCat.d("TranslucentActivity", "onDestroy");
		super.onDestroy();
	}

}
