/*
 * A message dialog with up to two buttons, built on a themed Dialog. The constructor only stores
 * the message and the two button labels. The layout is inflated and filled in by init() during
 * onCreate. Both buttons share one click listener, which sends the tap by view id to a
 * ClickListenerInterface that callers set with setClicklistener. A button whose label is empty is
 * hidden. The window is widened to 80% of the screen width.
 */
package com.renvelia.gps.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.gps.R;

public class MessageDialog extends Dialog {

	private Context context;
	/**
	 * These public views stay null until init() runs, which happens when the dialog is first
	 * created, for example by show().
	 */
	public Button btnConfirm;
	public Button btnCancel;
	public TextView msgTextView;

	private String msgTextViewText;
	private String confirmButtonText;
	private String cancelButtonText;

	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {

		public void doConfirm();

		public void doCancel();
	}

	public MessageDialog(Context context, String msgTextViewText,
			String confirmButtonText, String cancelButtonText) {
		super(context, R.style.dialog);
		this.context = context;
		this.msgTextViewText = msgTextViewText;
		this.confirmButtonText = confirmButtonText;
		this.cancelButtonText = cancelButtonText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init();
	}

	public void init() {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dailog_msg, null);
		this.setContentView(view);

		msgTextView = (TextView) view.findViewById(R.id.dialog_msg_tv);
		msgTextView.setText(this.msgTextViewText);

		btnConfirm = (Button) view.findViewById(R.id.dialog_confirm_btn);
		btnConfirm.setOnClickListener(new clickListener());
		// StringUtils.isEmpty decides visibility. An empty label sets the button to GONE, which
		// removes it from the layout instead of leaving a blank slot, so passing an empty cancel
		// label gives a single-button prompt.
		if (!StringUtils.isEmpty(this.confirmButtonText)) {
			btnConfirm.setText(this.confirmButtonText);
			btnConfirm.setVisibility(View.VISIBLE);
		} else {
			btnConfirm.setVisibility(View.GONE);
		}

		btnCancel = (Button) view.findViewById(R.id.dialog_cancel_btn);
		btnCancel.setOnClickListener(new clickListener());
		if (!StringUtils.isEmpty(this.cancelButtonText)) {
			btnCancel.setText(this.cancelButtonText);
			btnCancel.setVisibility(View.VISIBLE);
		} else {
			btnCancel.setVisibility(View.GONE);
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is 80% of the display width in pixels; for example, a 1080 px wide screen gives
		// (int) 864.0 = 864 px. Height keeps the window's existing value.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度

		// The changed attributes must be written back with setAttributes before the new width
		// takes effect.
		dialogWindow.setAttributes(lp);
	}

	/**
	 * The listener is read only at click time, so this may be called before or after show().
	 */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * Shared by both buttons. It calls clickListenerInterface with no null check, so a listener
	 * must be set before either button is tapped.
	 */
	private class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.dialog_confirm_btn) {
				clickListenerInterface.doConfirm();
			} else if (id == R.id.dialog_cancel_btn) {
				clickListenerInterface.doCancel();
			}
		}
	};
}
