/*
 * Shows a message with up to two buttons in a window 80% as wide as the screen, and reports button
 * taps to a ClickListenerInterface set by the caller. The constructor only stores the texts. The
 * layout is inflated and the views are filled in onCreate, so the public button and text view
 * fields stay null until the dialog is first created, which happens on its first show. Taps do not
 * dismiss the dialog; the listener decides what follows.
 */
package com.renvanix.chat.system.widget;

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
import com.renvanix.im.R;

/**
 * 提示消息Dialog
 */
public class MessageDialog extends Dialog {

   private String msgTextViewText;
   private String confirmButtonText;
   private String cancelButtonText;
   private Context context;
   public Button btnConfirm;
   public TextView msgTextView;
   public Button btnCancel;


   private ClickListenerInterface clickListenerInterface;

   /**
    *
    * @param context 上下文
    * @param msgTextViewText 提示消息
    * @param confirmButtonText 确定按钮文字
    * @param cancelButtonText 取消按钮文字
     */
   public MessageDialog(Context context, String msgTextViewText, String confirmButtonText,
                        String cancelButtonText) {
      super(context, R.style.dialog);
      this.context = context;
      this.msgTextViewText = msgTextViewText;
      this.confirmButtonText = confirmButtonText;
      this.cancelButtonText = cancelButtonText;

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      init();
   }

   public void init() {
      View view = LayoutInflater.from(context).inflate(R.layout.dailog_msg, null);
      setContentView(view);

      msgTextView = (TextView) view.findViewById(R.id.dialog_msg_tv);
      msgTextView.setText(msgTextViewText);

      btnConfirm = (Button) view.findViewById(R.id.dialog_confirm_btn);
      btnConfirm.setOnClickListener(new clickListener());
      // An empty confirm or cancel text, as StringUtils.isEmpty judges it, hides that button, so
      // leaving one text empty gives a dialog with a single button.
      if (!StringUtils.isEmpty(confirmButtonText)) {
         btnConfirm.setText(confirmButtonText);
         btnConfirm.setVisibility(View.VISIBLE);
      } else {
         btnConfirm.setVisibility(View.GONE);
      }

      btnCancel = (Button) view.findViewById(R.id.dialog_cancel_btn);
      btnCancel.setOnClickListener(new clickListener());
      if (!StringUtils.isEmpty(cancelButtonText)) {
         btnCancel.setText(cancelButtonText);
         btnCancel.setVisibility(View.VISIBLE);
      } else {
         btnCancel.setVisibility(View.GONE);
      }

      Window dialogWindow = this.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();

      // The width is 80% of the display width in pixels, truncated; on a screen 1080 pixels wide
      // that is 864.
      int windowWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
      lp.width = windowWidth;

      dialogWindow.setAttributes(lp);
   }

   /**
    * The listener is looked up at tap time, so it can be set before or after the dialog is shown.
    */
   public void setClicklistener(ClickListenerInterface clickListenerInterface) {
      this.clickListenerInterface = clickListenerInterface;
   }

   public interface ClickListenerInterface {
      void doConfirm();
      void doCancel();
   }

   /**
    * A new instance is made for each button, and it tells the buttons apart by view id.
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
   }
}
