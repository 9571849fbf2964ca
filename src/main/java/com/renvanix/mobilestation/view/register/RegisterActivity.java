/*
 * Runs a phone-number registration form that collects a region, a home locality, a phone number
 * and an SMS code, then chains network tasks: a phone check, the SMS send, code validation and the
 * account save. Each task after the first is started from onTaskSuccess when the previous task's
 * response matches. State carried between steps lives in fields: tokenId from the SMS reply, area
 * from the region popup, and code and mCityName from GPS or the city dialog. The filled request is
 * held in a static field so the next screen can read it through getRegisterAccountReq. initData
 * prefills the locality from the current GPS fix when the local Realm data has matching entries.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.CheckTeleValidateCodeReq;
import com.renvanix.mobilestation.system.network.request.CheckTelephoneReq;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;
import com.renvanix.mobilestation.system.network.request.SendTelMessageReq;
import com.renvanix.mobilestation.system.network.task.AcctRegisterSaveTask;
import com.renvanix.mobilestation.system.network.task.CheckTeleValidateCodeTask;
import com.renvanix.mobilestation.system.network.task.CheckTelephoneTask;
import com.renvanix.mobilestation.system.network.task.SendTelMessageTask;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.MessageFormat;

public class RegisterActivity extends BaseAppTitleActivity implements View.OnClickListener, NewCityDialog.ClickListenerInterface {
    private TextView mNationality;//所属国家选择
    private TextView mHomeCity;//注册归属地
    private EditText mPhoneNumber;//手机号码
    private EditText mVerificationCode;//验证码
    private Button mGetVerificationCode;//获取验证码
    private Button mNext;//下一步
    private PopupWindow popupWindow;
    private String tokenId;//获取短信验证码后返回的tokenId
    private String area = "CN";//区域
    private String code;//注册归属地编号
    private String mProvinceName;//省份名称
    private String mCityName;//市名
    private String mCountyName;//区县名
    private NewCityDialog mCityDialog;
    /**
     * Static, so the request outlives this activity and stays readable after
     * AccountSettingsActivity is started. It is replaced with a fresh object each time initData
     * runs.
     */
    private static RegisterAccountReq mRegisterAccountReq;//账号注册请求类
    private SendTelMessageTask mSmsTask;//获取短信验证码
    private CheckTeleValidateCodeTask mValidateTask;//校验验证码
    private AcctRegisterSaveTask mRegisterSaveTask;//账号注册
    private CheckTelephoneTask mTelephoneTask;//校验手机号是否存在

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_individual_user_registration);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mNationality = findViewById(R.id.tv_nationality);
        mHomeCity = findViewById(R.id.tv_home_city);
        mPhoneNumber = findViewById(R.id.et_phone_number);
        mVerificationCode = findViewById(R.id.et_verification_code);
        mGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mNext = findViewById(R.id.btn_register_next);
    }

    @Override
    protected void initListener() {
        mNationality.setOnClickListener(this);
        mHomeCity.setOnClickListener(this);
        mGetVerificationCode.setOnClickListener(this);
        mNext.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // A new request per screen setup drops any recommender id or fields left over from an
        // earlier registration.
        mRegisterAccountReq = new RegisterAccountReq();
        Intent intent = getIntent();
        if (intent.hasExtra("recommendAccountId")) {
            // Only set when the extra is present; the 0 default is used only if the extra exists
            // but is not an int.
            mRegisterAccountReq.setRecommendAccountId(intent.getIntExtra("recommendAccountId", 0));
        }
        // With no location fix, the home city field stays empty, and "next" will refuse to proceed
        // until the user picks one in the dialog.
        LocationInfo location = GPSMgr.getInstance(context).getLocationInfo();
        if (location != null) {
            Realm mRealm = AppContext.getGlobalRealm();
            mProvinceName = location.province;//省份
            mCityName = location.city;//市
            mCountyName = location.district;//区、县
            // Resolves the county id in two steps: the first city whose name equals the GPS city,
            // then the first county in that city's list whose name equals the GPS district. If
            // either is missing, the method returns early with code unset and the home city text
            // left blank.
            CityInfo cityInfo = mRealm.where(CityInfo.class).equalTo("cityName", mCityName).findFirst();
            if (cityInfo == null) {
                Log.d(LOG_TAG, "cityInfo==null");
                return;
            }
            RealmList<CountyInfo> countyInfos = cityInfo.getCountyList();
            CountyInfo countyInfo = countyInfos.where().equalTo("countyName", mCountyName).findFirst();
            if (countyInfo == null) {
                Log.d(LOG_TAG, "countyInfo==null");
                return;
            }
            code = countyInfo.getCountyId();
            // The text has the form province-city-county; the same full text is later sent as the
            // locality name.
            mHomeCity.setText(MessageFormat.format("{0}-{1}-{2}", mProvinceName, mCityName, mCountyName));
            mRealm.close();
        }
    }

    @Override
    public void onClick(View v) {
        // Called before dispatch for every click, including the popup's buttons.
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.tv_nationality) {//选择国籍
            showPopupWindow(v);
        } else if (id == R.id.tv_home_city) {//选择归属地
            // The dialog is built once and reused, so its defaults come from the GPS names as they
            // were at the first click.
            if (mCityDialog == null) {
                mCityDialog = new NewCityDialog(context);
                mCityDialog.setFlag(1);
                mCityDialog.setDefault(mProvinceName, mCityName, mCountyName);
                mCityDialog.setOnChangeListener(this);
            }
            mCityDialog.show();
        } else if (id == R.id.btn_get_verification_code) {//获取验证码
            //检验手机号是否符合规则
            String phone = mPhoneNumber.getText().toString().trim();
            // An empty or malformed number only shows a tip; a valid one first goes through the
            // existence check, and the SMS is sent only after that check succeeds.
            if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
                checkTelephone(phone);
            } else {
                ToastUtils.toastShort(R.string.text_register_phone_number_tip);
            }
        } else if (id == R.id.btn_register_next) {//下一步
            //检验注册信息并校验验证码
            if (TextUtils.isEmpty(mHomeCity.getText().toString().trim())) {//输入归属地
                ToastUtils.toastShort(R.string.text_register_home_city_not_null);
            } else if (TextUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {//输入手机号
                ToastUtils.toastShort(R.string.text_register_phone_number_not_null);
            } else if (TextUtils.isEmpty(mVerificationCode.getText().toString().trim())) {//输入验证码
                ToastUtils.toastShort(R.string.text_register_verification_code_not_null);
            } else {
                // Only the three fields being non-empty is checked here; the code's validity is
                // decided by the server in the validation task.
                checkTelephoneCode();
            }
        } else if (id == R.id.btn_china_mainland) {//中国大陆地区
            mNationality.setText(R.string.text_register_china_mainland);
            // area only ever takes "CN", "HK" or "TW", and the dial-prefix switch in onTaskSuccess
            // relies on that.
            area = "CN";
            close();
        } else if (id == R.id.btn_hongkong) {//中国香港
            mNationality.setText(R.string.text_register_hongkong);
            area = "HK";
            close();
        } else if (id == R.id.btn_taiwan) {//中国台湾
            mNationality.setText(R.string.text_register_taiwan);
            area = "TW";
            close();
        } else if (id == R.id.v_blank) {
            // The blank area of the popup acts as a dismiss target.
            popupWindow.dismiss();
        }
    }

    /**
     * Reached only from the popup's region buttons, so popupWindow has already been created by
     * showPopupWindow. Resetting the city dialog, if one exists, clears its selection after a
     * region change.
     */
    private void close() {
        if (mCityDialog != null) {
            mCityDialog.reset();
        }
        popupWindow.dismiss();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Skips handling once the activity is closing, so no views are updated and no follow-up
        // task is started for a screen that is going away.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // Each branch identifies its response with match on the task that was last started. A
        // field that was never assigned is null and skipped.
        if (mSmsTask != null && mSmsTask.match(response)) {//获取验证码回调处理
            SendSmsVerifyCodeRes res = (SendSmsVerifyCodeRes) response;

            // The token is kept for checkTelephoneCode; the validation request carries it with the
            // typed code.
            tokenId = res.getData().getTokenId();

            //计时
            TimeCountUtil timeCountUtil = new TimeCountUtil<>(this, 60000L, 1000L, mGetVerificationCode, R.color.white);
            timeCountUtil.start();
            ToastUtils.toastShort(res.getRetMsg());
        } else if (mValidateTask != null && mValidateTask.match(response)) {//验证码校验回调处理
            int retCode = ((BaseResBean) response).getRetCode();
            // Only retCode 1 is treated as a passed code; any other value shows the error tip and
            // nothing is saved.
            if (1 == retCode) {
                mRegisterAccountReq.setRegisterType("1");//注册类型
                mRegisterAccountReq.setAcctType("1");//注册用户类型
                mRegisterAccountReq.setArea(area);
                mRegisterAccountReq.setTelephone(mPhoneNumber.getText().toString().trim());
                mRegisterAccountReq.setProvinceAndCity(mHomeCity.getText().toString().trim());//归属地完整名称
                mRegisterAccountReq.setProvinceAndCity_sel(code);//归属地id
                // Looks up the area code by the current city name, then pads it to five
                // characters.
                mRegisterAccountReq.setTelCode(formatTelCode(CityDataUtils.getTelCode(mCityName)));//归属地区号
                // Maps the region to its dial prefix: "CN" gives "+86", "HK" gives "+852" and "TW"
                // gives "+886".
                switch (area) {
                    case "CN":
                        mRegisterAccountReq.setTelPrefix("+86");
                        break;
                    case "HK":
                        mRegisterAccountReq.setTelPrefix("+852");
                        break;
                    case "TW":
                        mRegisterAccountReq.setTelPrefix("+886");
                        break;
                }
                mRegisterAccountReq.setValidateCode(mVerificationCode.getText().toString().trim());
                mRegisterSaveTask = new AcctRegisterSaveTask(mRegisterAccountReq, this);
                excuteTask(mRegisterSaveTask);
            } else {
                ToastUtils.toastShort(R.string.text_validate_error_tip);
            }
        } else if (mTelephoneTask != null && mTelephoneTask.match(response)) {
            //获取验证码
            getVerificationCode(mPhoneNumber.getText().toString().trim());
        } else if (mRegisterSaveTask != null && mRegisterSaveTask.match(response)) {
            // The save succeeded. The next screen is started without finishing this one, and it
            // can read the same static request.
            startActivity(new Intent(context, AccountSettingsActivity.class));
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        // Same closing guard as onTaskSuccess; while the activity is closing, errors are ignored
        // without calling the base handler.
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    /**
     * 弹出选择国籍popupWindow
     */
    private void showPopupWindow(View anchor) {
        View conentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_nationality, null);
        // A new popup is built on every click, with focusable set to true. Its buttons route back
        // to onClick in this activity.
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button chinaMainland = conentView.findViewById(R.id.btn_china_mainland);
        Button chinaHongkong = conentView.findViewById(R.id.btn_hongkong);
        Button chinaTaiwan = conentView.findViewById(R.id.btn_taiwan);
        View v_blank = conentView.findViewById(R.id.v_blank);
        chinaMainland.setOnClickListener(this);
        chinaHongkong.setOnClickListener(this);
        chinaTaiwan.setOnClickListener(this);
        v_blank.setOnClickListener(this);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views unchanged.
                return false;
            }
        });
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode(String telephone) {
        // The number has already passed the format check and the existence check by the time this
        // runs.
        SendTelMessageReq messageRep = new SendTelMessageReq();
        messageRep.setMessageType(1);
        messageRep.setTelephone(telephone);
        mSmsTask = new SendTelMessageTask(messageRep, this);
        excuteTask(mSmsTask);
    }

    /**
     * 检验手机号是否存在
     */
    private void checkTelephone(String telephone) {
        CheckTelephoneReq checkTelephoneReq = new CheckTelephoneReq();
        checkTelephoneReq.setTelephone(telephone);
        mTelephoneTask = new CheckTelephoneTask(checkTelephoneReq, this);
        excuteTask(mTelephoneTask);

    }

    /**
     * 校验手机验证码
     */
    private void checkTelephoneCode() {
        // Reads the same trimmed text that onClick validated as non-empty, and pairs it with
        // tokenId from the most recent SMS reply.
        String telephone = mPhoneNumber.getText().toString().trim();
        String validateCode = mVerificationCode.getText().toString().trim();

        CheckTeleValidateCodeReq teleValidateCodeReq = new CheckTeleValidateCodeReq();
        teleValidateCodeReq.setTelephone(telephone);
        teleValidateCodeReq.setTokenId(tokenId);
        teleValidateCodeReq.setValidateCode(validateCode);
        mValidateTask = new CheckTeleValidateCodeTask(teleValidateCodeReq, this);
        excuteTask(mValidateTask);
    }

    @Override
    public void onChange(String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode) {
        String city;
        // With no county chosen, the city becomes the finest level. For example, picking a
        // province and city only sets the text to "province-city" and code to cityCode instead of
        // a county id.
        if (TextUtils.isEmpty(countyName)) {
            city = provinceName + "-" + cityName;
            code = cityCode;
        } else {
            city = provinceName + "-" + cityName + "-" + countyName;
            code = countyCode;
        }
        // Only the city name is updated, because formatTelCode's lookup needs only that.
        mCityName = cityName;
        mHomeCity.setText(city);
    }

    /**
     * 获取注册账号请求类
     */
    public static RegisterAccountReq getRegisterAccountReq() {
        // Returns null until the first initData has run in this process.
        return mRegisterAccountReq;
    }

    /**
     * 格式化区号（不足五位补0位）
     */
    private String formatTelCode(String code) {
        // Left-pads to five characters: "10" becomes "00010", "755" becomes "00755" and "0571"
        // becomes "00571". Each branch yields length 5, so the later checks do not fire again.
        // Codes of length 0, 1, or 5 and more are returned unchanged.
        if (code.length() < 5) {
            if (code.length() == 2) {
                code = "000" + code;
            }
            if (code.length() == 3) {
                code = "00" + code;
            }
            if (code.length() == 4) {
                code = "0" + code;
            }
        }
        return code;
    }
}
