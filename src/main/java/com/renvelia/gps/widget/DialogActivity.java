/*
 * Shows a confirmation prompt from a portrait-locked activity. The launching intent carries a type
 * under SHOW_DAILOG_TYPE_KEY, and type 0 shows a MessageDialog that asks the user to open location
 * settings. Confirm opens the system location-source settings screen. Both buttons finish the
 * activity and dismiss the dialog, so the activity lasts only as long as the prompt.
 */
package com.renvelia.gps.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.renvelia.gps.R;

public class DialogActivity extends Activity {
	/**
	 * Intent extra key read in onCreate. A missing extra falls back to -1, which matches no dialog
	 * type, so nothing is shown.
	 */
	public static final String SHOW_DAILOG_TYPE_KEY = "dailog_type_key";
	/**
	 * Set true just before the dialog is built and cleared by either button. onCreate returns
	 * early while it is true.
	 */
	private boolean mIsDialogShowing = false;
	private int show_dialog_type = -1;
	private int dialog_msg_id = -1;
	private String msg_str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.show_dialog_type = getIntent().getIntExtra(SHOW_DAILOG_TYPE_KEY,
				-1);
		if (mIsDialogShowing) {
			return;
		}

		// 0: location setting dialog
		if (show_dialog_type == 0) {
			showGPSsettingDialog();
		}

	}

	private void showGPSsettingDialog() {

		mIsDialogShowing = true;

		final MessageDialog dialog = new MessageDialog(DialogActivity.this,
				DialogActivity.this.getString(R.string.gps_location_setting),
				DialogActivity.this.getString(R.string.cmd_confirm),
				DialogActivity.this.getString(R.string.cmd_cancel));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

			@Override
			public void doConfirm() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DialogActivity.this);
				// The settings screen is started before this activity finishes.
				DialogActivity.this.startActivity(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				mIsDialogShowing = false;
				DialogActivity.this.finish();
				// The dialog is dismissed in the same callback as finish(), so its window goes
				// away along with the activity.
				dialog.dismiss();
			}

			@Override
			public void doCancel() {
				mIsDialogShowing = false;
				DialogActivity.this.finish();
				dialog.dismiss();
			}
		});

		dialog.show();

	}
}
