/*
 * Shows the registration agreement and lets the user go on to RegisterActivity only after ticking
 * the agreement checkbox. initData renders the agreement string resource as HTML and turns a fixed
 * slice of the checkbox label into a link to ContentAndTermsActivity. initListener checks the
 * box's state only when the next button is tapped.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;

/**
 * 注册登录信息
 */

public class RegistrationInformationActivity extends BaseAppTitleActivity {

    private TextView mInformation;//注册协议
    private CheckBox mIdentity;//我已阅读并完全同意本条款
    private Button mNext;//下一步

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration_information;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_registration_information);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mInformation = findViewById(R.id.tv_registration_information);
        mIdentity = findViewById(R.id.cb_registration_information_identity);
        mNext = findViewById(R.id.btn_register_next);
    }

    @Override
    protected void initListener() {
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is read at tap time, and this activity is not finished, so back
                // from RegisterActivity returns here.
                if (mIdentity.isChecked()) {
                    startActivity(new Intent(context, RegisterActivity.class));
                } else {
                    ToastUtils.toastShort(R.string.text_registration_information_identity_tip);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Html.fromHtml turns tags in the string resource into styled text.
        Spanned text = Html.fromHtml(getString(R.string.text_registration_information_content));
        mInformation.setText(text);
        String str = getString(R.string.text_registration_information_identity);
        SpannableString styledText = new SpannableString(str);
        // Characters 12 to 16 of the label become the link (end index 17 excluded); the offsets
        // are fixed, so the resource must keep the linked words there and be at least 17
        // characters long, or setSpan throws.
        styledText.setSpan(new MyClickText(), 12, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIdentity.setText(styledText);
        // LinkMovementMethod routes taps to the ClickableSpan; a highlight colour of 0 removes the
        // tint shown when the link is pressed.
        mIdentity.setMovementMethod(LinkMovementMethod.getInstance());
        mIdentity.setHighlightColor(0);
    }

    /**
     * Inner class, so it uses the activity's resources and context to colour the link and start
     * the terms page.
     */
    class MyClickText extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_2298f1));    //设置文字颜色
            ds.setUnderlineText(false);      //去掉下划线
        }

        @Override
        public void onClick(View widget) {//点击跳转到账户服务协议页面
            startActivity(new Intent(context, ContentAndTermsActivity.class));
        }
    }
}
