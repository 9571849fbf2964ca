/*
 * Collects the rest of the registration data (area, telephone city code, account, password entered
 * twice and an on-screen captcha) and submits it. It shares the RegisterAccountReq held by
 * RegisterActivity. initData prefills area and city code from that request and makes each field
 * clickable only when empty. It also draws a captcha through Code and starts an O2IdLayerTask
 * whose first result prefills the account. Submit checks the fields in order, writes them back
 * into the shared request and runs O2IdRegisterSaveTask; on success it stores the returned account
 * id and opens RegisterFinishedActivity. City code and account can also be picked in
 * SelectCityActivity and AccountSelectActivity, whose results come back through onActivityResult
 * with request codes 1 and 2.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.O2IdLayerBean;
import com.renvanix.mobilestation.system.network.request.O2IdLayerReq;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;
import com.renvanix.mobilestation.system.network.response.O2IdLayerRes;
import com.renvanix.mobilestation.system.network.response.O2IdRegisterSaveRes;
import com.renvanix.mobilestation.system.network.task.O2IdLayerTask;
import com.renvanix.mobilestation.system.network.task.O2IdRegisterSaveTask;
import com.renvanix.mobilestation.system.utils.Code;
import com.renvanix.mobilestation.view.login.selectcity.SelectCityActivity;

import java.util.List;

public class AccountSettingsActivity extends BaseAppTitleActivity implements View.OnClickListener {

    private TextView mNationality;
    private TextView mCityCode;
    private TextView mAccountCode;
    private EditText mSetPassword;
    private CheckBox setPassword;
    private CheckBox confirmPassword;
    private CheckedTextView mCbEightChars;
    private CheckedTextView mCbUpperLower;
    private CheckedTextView mCbOneDigit;
    private EditText mConfirmPassword;
    private EditText mVerificationCode;
    private ImageView mShowCode;
    private Button mSubmit;
    /**
     * Rebuilt on each showPopupWindow call; the area buttons and blank area dismiss it through
     * onClick.
     */
    private PopupWindow popupWindow;
    private RegisterAccountReq mRegisterAccountReq;
    private O2IdLayerTask mLayerTask;
    private O2IdRegisterSaveTask mRegisterSaveTask;
    /**
     * Text of the captcha on screen; it is read right after each createBitmap call so that it
     * follows the image just drawn.
     */
    private String realCode;
    /**
     * Server id of the chosen account, set from the prefill response or from AccountSelectActivity
     * and sent as the account uuid on submit.
     */
    private String accountId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_register_account_settings);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mNationality = (TextView) findViewById(R.id.tv_nationality);
        mCityCode = (TextView) findViewById(R.id.tv_city_code);
        mAccountCode = (TextView) findViewById(R.id.tv_account_code);
        mSetPassword = (EditText) findViewById(R.id.et_set_password);
        setPassword = (CheckBox) findViewById(R.id.cb_set_password);
        mCbEightChars = (CheckedTextView) findViewById(R.id.ct_at_least_eight_characters);
        mCbUpperLower = (CheckedTextView) findViewById(R.id.ct_include_upper_and_lower_letter);
        mCbOneDigit = (CheckedTextView) findViewById(R.id.ct_at_least_one_digit);
        mConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        confirmPassword = (CheckBox) findViewById(R.id.cb_confirm_password);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mShowCode = (ImageView) findViewById(R.id.iv_showCode);
        mSubmit = (Button) findViewById(R.id.btn_register_submit);
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);

        mSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在输入的时候判断输入是否符合规定
                if(s.length() >= 8){
                    mCbEightChars.setChecked(true);
                }
                else {
                    mCbEightChars.setChecked(false);
                }

                if(StringUtils.matchUpper(s.toString()) && StringUtils.matchLower(s.toString())){
                    mCbUpperLower.setChecked(true);
                }
                else {
                    mCbUpperLower.setChecked(false);
                }

                if(StringUtils.matchOneDigit(s.toString())){
                    mCbOneDigit.setChecked(true);
                }
                else {
                    mCbOneDigit.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if(isChecked){
                    mSetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else{
                    mSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                mSetPassword.postInvalidate();
                // After the transformation is swapped, the cursor is placed at the end of the text
                // so that typing continues after the last character.
                Editable etext = mSetPassword.getText();
                if(etext != null){
                    Selection.setSelection((Spannable)etext, etext.length());
                }
            }
        });

        // Same show/hide toggle as above, applied to the confirmation field.
        confirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else{
                    mConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                mConfirmPassword.postInvalidate();
                Editable etext = mConfirmPassword.getText();
                if(etext != null){
                    Selection.setSelection((Spannable)etext, etext.length());
                }
            }
        });

        mShowCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRegisterAccountReq = RegisterActivity.getRegisterAccountReq();

        // Area and city code are editable here only when the shared request lacks them; a preset
        // value is just shown, and its view gets no click listener.
        if(TextUtils.isEmpty(mRegisterAccountReq.getArea())){
            mNationality.setOnClickListener(this);
        }
        else {
            mNationality.setText(mRegisterAccountReq.getArea());
        }

        if(TextUtils.isEmpty(mRegisterAccountReq.getTelCode())){
            mCityCode.setOnClickListener(this);
        }
        else {
            mCityCode.setText(mRegisterAccountReq.getTelCode());
        }

        // Draws the first captcha; the order matters because getCode is read after createBitmap.
        mShowCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode();

        //获取注册帐号
        getAccountId();
    }

    @Override
    public void onClick(View v) {
        int rid = v.getId();

        if(rid == R.id.tv_nationality){
            showPopupWindow(v);
        }else if(rid == R.id.tv_city_code){
            Intent intent = new Intent(context, SelectCityActivity.class);
            startActivityForResult(intent, 1);
        }else if(rid == R.id.tv_account_code){
            Intent intent = new Intent(context, AccountSelectActivity.class);
            startActivityForResult(intent, 2);
        }else if(rid == R.id.btn_register_submit){
            // Fields are checked in screen order; the first failure shows a toast, focuses a field
            // and stops, and nothing is sent until every check passes.
            String area = mNationality.getText().toString().trim();
            if (TextUtils.isEmpty(area)) {
                ToastUtils.toastShort(R.string.area_is_null);
                mCityCode.requestFocus();
                return;
            }

            String cityCode = mCityCode.getText().toString().trim();
            if (TextUtils.isEmpty(cityCode)) {
                ToastUtils.toastShort(R.string.text_register_city_code_not_null);
                mCityCode.requestFocus();
                return;
            }

            String accountCode = mAccountCode.getText().toString().trim();
            if(TextUtils.isEmpty(accountCode)){
                ToastUtils.toastShort(R.string.text_register_account_not_null);
                mAccountCode.requestFocus();
                return;
            }

            String setPassword = mSetPassword.getText().toString().trim();
            if (TextUtils.isEmpty(setPassword)) {
                ToastUtils.toastShort(R.string.text_register_password_not_null);
                mSetPassword.requestFocus();
                return;
            }
            // Besides the live hints, the trimmed password must pass
            // StringUtils.checkRegisterPassword.
            if(!StringUtils.checkRegisterPassword(setPassword)){
                ToastUtils.toastShort(R.string.text_register_set_password_format_failure);
                mSetPassword.requestFocus();
                return;
            }
            String confirmPassword = mConfirmPassword.getText().toString().trim();
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.toastShort(R.string.text_register_confirm_password_not_null);
                mConfirmPassword.requestFocus();
                return;
            }
            if(!confirmPassword.equals(setPassword)){
                ToastUtils.toastShort(R.string.text_register_input_password_failure);
                mConfirmPassword.requestFocus();
                return;
            }

            // The typed code is trimmed and lower-cased, then compared exactly with realCode.
            String verificationCode = mVerificationCode.getText().toString().trim().toLowerCase();
            if(TextUtils.isEmpty(verificationCode)){
                ToastUtils.toastShort(R.string.text_register_verification_code_not_null);
                mVerificationCode.requestFocus();
                return;
            }

            // A wrong captcha draws a fresh one, so the next attempt must match the new image.
            if(!verificationCode.equals(realCode)){
                ToastUtils.toastShort(R.string.text_register_verification_code_failure);
                mShowCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode();
                mVerificationCode.requestFocus();
                return;
            }
            // The shared request is written only after all checks pass; area is not set here
            // because the popup buttons or the preset value already put it there.
            mRegisterAccountReq.setTelCode(cityCode);
            mRegisterAccountReq.setUserNo(accountCode);
            mRegisterAccountReq.setAcctPassword(setPassword);
            mRegisterAccountReq.setConfirmPassword(confirmPassword);
            mRegisterAccountReq.setAccountUuid(accountId);

            mRegisterSaveTask = new O2IdRegisterSaveTask(mRegisterAccountReq, this);
            excuteTask(mRegisterSaveTask );
        }else if(rid == R.id.btn_china_mainland){
            // Each area button sets both the visible label and the area code in the shared
            // request, then closes the popup.
            mNationality.setText(R.string.text_register_cn);
            mRegisterAccountReq.setArea("CN");
            popupWindow.dismiss();
        }else if(rid == R.id.btn_hongkong){
            mNationality.setText(R.string.text_register_hk);
            mRegisterAccountReq.setArea("HK");
            popupWindow.dismiss();
        }else if(rid == R.id.btn_taiwan){
            mNationality.setText(R.string.text_register_tw);
            mRegisterAccountReq.setArea("TW");
            popupWindow.dismiss();
        }else if(rid == R.id.v_blank){
            popupWindow.dismiss();
        } else if (rid == R.id.iv_showCode) {
            mShowCode.setImageBitmap(Code.getInstance().createBitmap());
            realCode = Code.getInstance().getCode();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) {
            return;
        }

        // Responses are told apart by the task that produced them: the save result moves on to the
        // finished screen, and the account lookup prefills the account field.
        if (mRegisterSaveTask != null && mRegisterSaveTask.match(response)) {
            O2IdRegisterSaveRes saveRes = (O2IdRegisterSaveRes) response;
            // The save payload is a JSON string whose nested "data" object carries the new
            // accountId, which replaces the uuid in the shared request before the next screen
            // opens.
            JSONObject jsonObject = JSONObject.parseObject(saveRes.getData());
            jsonObject = jsonObject.getJSONObject("data");
            mRegisterAccountReq.setAccountUuid(jsonObject.getString("accountId"));
            Intent intent = new Intent(context, RegisterFinishedActivity.class);
            startActivity(intent);
        } else if (mLayerTask != null && mLayerTask.match(response)) {
            List<O2IdLayerBean> o2IdLayerBeans = ((O2IdLayerRes) response).getData();
            // When no account comes back, the account field becomes clickable so the user can open
            // AccountSelectActivity; this early return skips the base handler.
            if(o2IdLayerBeans == null || o2IdLayerBeans.isEmpty()) {
                mAccountCode.setOnClickListener(this);
                return;
            }
            // The first returned account is prefilled, matching the default selection 0 in
            // AccountSelectActivity.
            mAccountCode.setText(o2IdLayerBeans.get(0).getAccountValue());
            accountId = o2IdLayerBeans.get(0).getAccountId();
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskCode, int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }

        // A failed account lookup also makes the account field clickable, as the empty-result case
        // does.
        if (mLayerTask != null && mLayerTask.match(taskCode)) {
            mAccountCode.setOnClickListener(this);
        }

        // Any task error, including a failed save, draws a new captcha, so the next submit needs
        // the new code.
        mShowCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode();
        super.onTaskError(taskCode, errCode, errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens leave the fields unchanged.
        if (resultCode != RESULT_OK){
            return;
        }

        // Request code 1 comes from SelectCityActivity; only its telCode extra is shown.
        if(requestCode == 1){
            String cityName = data.getStringExtra("cityName");
            String telCode = data.getStringExtra("telCode");
            mCityCode.setText(telCode);
        }else if(requestCode == 2){
            String text = data.getStringExtra("text");
            mAccountCode.setText(text);
            accountId = data.getStringExtra("accountId");
        }
    }

    /**
     * Builds the same province-and-city lookup as AccountSelectActivity; the handle is kept in
     * mLayerTask so that responses and errors can be matched to it.
     */
    private void getAccountId() {
        O2IdLayerReq layerReq = new O2IdLayerReq();
        layerReq.setProvinceAndCitySel(mRegisterAccountReq.getProvinceAndCity_sel());
        mLayerTask = new O2IdLayerTask(layerReq, this);
        excuteTask(mLayerTask);
    }

    private void showPopupWindow(View parent) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_nationality, null);
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, true);

        Button mChinaMainland = (Button) contentView.findViewById(R.id.btn_china_mainland);
        Button mHongkong = (Button) contentView.findViewById(R.id.btn_hongkong);
        Button mTaiwan = (Button) contentView.findViewById(R.id.btn_taiwan);
        View vBlank = contentView.findViewById(R.id.v_blank);
        mChinaMainland.setOnClickListener(this);
        mHongkong.setOnClickListener(this);
        mTaiwan.setOnClickListener(this);
        vBlank.setOnClickListener(this);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored to the bottom of the window that holds the tapped view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
