/*
 * Shows the account id produced by registration and sends the user on to the login flow. initData
 * takes the request saved by RegisterActivity, joins its area, tel code and user number into the
 * id, and shows it after a label, with the label in grey and the id in blue. Each button saves the
 * phone number and password for the login screen and tags the intent with LOGIN_INTENT 3 for login
 * or 1 for upgrade. Back and the title back button also open LoginActivity.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.StringUtil;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.application.MobileStationApplicationLike;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;
import com.renvanix.mobilestation.view.login.LoginActivity;

public class RegisterFinishedActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Set only in initData from RegisterActivity's static getter; onClick reads it, so initData
     * must run before any click.
     */
    private RegisterAccountReq mRegisterAccountReq;
    private TextView mId;
    private Button mLogin;
    private Button mUpgrade;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_finshed;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_register_generate_account);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mId = findViewById(R.id.tv_o2id);
        mLogin = findViewById(R.id.btn_login);
        mUpgrade = findViewById(R.id.btn_upgrade);
    }

    @Override
    protected void initListener() {
        mLogin.setOnClickListener(this);
        mUpgrade.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRegisterAccountReq = RegisterActivity.getRegisterAccountReq();

        // Plain concatenation with no separator, e.g. area "A", tel code "12" and user number
        // "345" give "A12345".
        String o2id = mRegisterAccountReq.getArea() + mRegisterAccountReq.getTelCode() + mRegisterAccountReq.getUserNo();
        String o2idTemp = getString(R.string.text_register_o2id_colon);
        String o2idStr = o2idTemp + o2id;
        // The label begins the string, so its index is 0; the id's index is its first occurrence,
        // normally the label length.
        int[] location = {o2idStr.indexOf(o2idTemp), o2idStr.indexOf(o2id)};
        SpannableStringBuilder style = new SpannableStringBuilder(o2idStr);
        // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take that span's colour.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666666)), location[0], location[0] + o2idTemp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2298f1)), location[1], location[1] + o2id.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mId.setText(style);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // Saved before branching, so both paths leave the new credentials in SPUtils for
        // LoginActivity to read.
        SPUtils.putString("new_account", mRegisterAccountReq.getTelephone());
        SPUtils.putString("new_password", mRegisterAccountReq.getAcctPassword());

        // Only when isNullOrZero is false for the recommend account id does the application
        // object's login handle the intent; otherwise this activity starts LoginActivity itself
        // and finishes.
        if (!StringUtil.isNullOrZero(mRegisterAccountReq.getRecommendAccountId())) {
            if (id == R.id.btn_login) {
                loginIntent.putExtra("LOGIN_INTENT", 3);
            } else if (id == R.id.btn_upgrade) {
                loginIntent.putExtra("LOGIN_INTENT", 1);
            }
            MobileStationApplicationLike.getMobileStationApplication().login(loginIntent);
        } else {
            if (id == R.id.btn_login) {
                loginIntent.putExtra("LOGIN_INTENT", 3);
                startActivity(loginIntent);
                finish();
            } else if (id == R.id.btn_upgrade) {
                loginIntent.putExtra("LOGIN_INTENT", 1);
                startActivity(loginIntent);
                finish();
            }
        }


    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        super.onTaskSuccess(result);
    }

    @Override
    public void onTaskError(long taskId, int statusCode, String error) {
        // Drops errors that arrive once the activity is finishing, so the base handler does not
        // act on a closing screen.
        if (isFinishing()) return;
        super.onTaskError(taskId, statusCode, error);
    }

    @Override
    public void clickBack(View v) {
        // Opening LoginActivity before the base back handling means leaving this screen by back
        // always lands on login.
        startActivity(new Intent(context, LoginActivity.class));
        super.clickBack(v);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, LoginActivity.class));
        super.onBackPressed();
    }
}
