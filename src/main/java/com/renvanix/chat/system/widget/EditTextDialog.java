/*
 * Shows a full-width dialog pinned to the top of the screen, with a title, one text field and
 * cancel and confirm buttons, and opens the soft keyboard on the field once it appears. The
 * constructor inflates the layout and sizes the window, then finds the views and wires the cancel
 * button. A caller passes a confirm listener through setOnClickListener, which receives the typed
 * text. Both buttons end in dismiss, which hides the keyboard first.
 */
package com.renvanix.chat.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvanix.im.R;

public class EditTextDialog extends Dialog {

    private EditText edit;
    private Button cancel;
    private Button yesBtn;
    private TextView tvTitle;
    private final String mTitile;
    private final String mInfo;
    private final Context mContext;

    public EditTextDialog(Context context, String title, String info) {
        super(context, R.style.shareDialog_style);
        mContext = context;
        mTitile = title;
        mInfo = info;
        setContentView(R.layout.diolog_modify);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the first element, the screen width, is used, so the dialog spans the whole width
        // and its height follows the layout.
        int[] screenSize = DisplayUtils.getScreenSize(mContext);
        lp.width = screenSize[0];
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        // initView must run before initEVent, because the cancel listener is attached to the
        // button that initView looks up.
        initView();
        initEVent();
    }

    private void initEVent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //显示键盘
    public void showKeyboard() {
        if (edit != null) {
            //设置可获得焦点
            edit.setFocusable(true);
            // A field can only take focus while the user is touching the screen if it is focusable
            // in touch mode, and the keyboard opens only for a focused field.
            edit.setFocusableInTouchMode(true);
            //请求获得焦点
            edit.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) edit.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edit, 0);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window is dismissed, while the field still has its
        // window token; this runs on every dismiss, including cancel and confirm.
        ((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit.getWindowToken()
                , 0);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request runs about 100 ms after super.show() so that the dialog window is
        // already up; an earlier request can be ignored because the field does not yet have focus.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
    }

    /**
     * Until this is called the confirm button has no handler, and calling it again replaces the
     * earlier listener. The text is read at click time, then the dialog is dismissed.
     */
    public void setOnClickListener(final OnEditComfirmListener onEditComfirmListener) {
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditComfirmListener.OnComfirm(edit.getText().toString());
                dismiss();
            }
        });
    }

    public interface OnEditComfirmListener {
        void OnComfirm(String text);
    }

    private void initView() {
        cancel = (Button) findViewById(R.id.cancelBtn);
        yesBtn = (Button) findViewById(R.id.yesBtn);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        edit = (EditText) findViewById(R.id.edit);

        // A null or empty title or hint leaves the text defined in the layout.
        if (!TextUtils.isEmpty(mTitile)) {
            tvTitle.setText(mTitile);
        }
        if (!TextUtils.isEmpty(mInfo)) {
            edit.setHint(mInfo);
        }

    }
}
