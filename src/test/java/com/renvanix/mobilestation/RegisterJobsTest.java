package com.renvanix.mobilestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvanix.mobilestation.system.utils.Code;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.login.selectcity.SelectCityActivity;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.register.AccountSettingsActivity;
import com.renvanix.mobilestation.view.register.RegisterActivity;
import com.renvanix.mobilestation.view.register.RegisterFinishedActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.global.widget.WheelView;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvanix.mobilestation.view.register.RealNameVerifiedActivity;
import com.renvanix.mobilestation.view.register.UpgradeAccountActivity;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.RealNameVerifiedStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration from the login screen: phone and SMS code, O2ID and password, then the login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** Login screen → registration, home city picked, the SMS code asked for: the screen as it stands before "next". */
    private static RegisterActivity stepOne(String phone) throws Exception {
        AppRun.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = MsRun.open(login, R.id.tv_register_account, RegisterActivity.class);
        Screens.tap(register.findViewById(R.id.tv_home_city));
        Screens.waitFor(() -> ((TextView) register.findViewById(R.id.tv_home_city)).length() > 0, 5000);
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(phone);
        Screens.tap(register.findViewById(R.id.btn_get_verification_code));
        MsRun.settle();
        return register;
    }

    /** Steps one and two: the account settings screen with its password and captcha filled in, submitted. */
    private static RegisterFinishedActivity stepTwo(String phone) throws Exception {
        RegisterActivity register = stepOne(phone);
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(StandInServer.lastSmsCode(phone));
        AccountSettingsActivity settings = MsRun.open(register, R.id.btn_register_next, AccountSettingsActivity.class);
        MsRun.settle();
        ((EditText) settings.findViewById(R.id.et_set_password)).setText("Abcd1234");
        ((EditText) settings.findViewById(R.id.et_confirm_password)).setText("Abcd1234");
        ((EditText) settings.findViewById(R.id.et_verification_code)).setText(Code.getInstance().getCode().toUpperCase());
        assertTrue(((EditText) settings.findViewById(R.id.et_confirm_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        return MsRun.open(settings, R.id.btn_register_submit, RegisterFinishedActivity.class);
    }

    /** Phone number, home city and SMS code lead to the account settings step. */
    @Test
    public void phoneAndSmsCodeLeadToAccountSettings() throws Exception {
        String phone = AppRun.newPhone();
        RegisterActivity register = stepOne(phone);
        // the home city: where the phone is (another test may have left it in Shenzhen), or the first region of the list
        String home = ((TextView) register.findViewById(R.id.tv_home_city)).getText().toString();
        assertTrue(home, home.startsWith("广东省-深圳市-") || home.equals("北京市-北京市-东城区"));
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(StandInServer.lastSmsCode(phone));
        AccountSettingsActivity settings = MsRun.open(register, R.id.btn_register_next, AccountSettingsActivity.class);
        assertEquals("CN", ((TextView) settings.findViewById(R.id.tv_nationality)).getText().toString());
        assertEquals(home.contains("深圳") ? "00755" : "00010", ((TextView) settings.findViewById(R.id.tv_city_code)).getText().toString());
        assertEquals(phone, RegisterActivity.getRegisterAccountReq().getTelephone());
    }

    /** The home-city dialog's wheels list the regions the app ships with; the one picked gives the area code. */
    @Test
    public void homeCityIsPickedOnTheRegionWheels() throws Exception {
        String phone = AppRun.newPhone();
        RegisterActivity register = stepOne(phone);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewCityDialog).findFirst().get();
        WheelView province = dialog.findViewById(R.id.id_province);
        assertEquals(31, province.getData().size());
        Screens.spin(province, "广东省");
        Screens.spin(dialog.findViewById(R.id.id_city), "广州市");
        WheelView county = dialog.findViewById(R.id.id_district);
        assertTrue(county.getData().toString(), county.getData().contains("天河区"));
        Screens.spin(county, "天河区");
        TextView home = register.findViewById(R.id.tv_home_city);
        Screens.waitFor(() -> "广东省-广州市-天河区".equals(home.getText().toString()), 10000);
        assertEquals("广东省-广州市-天河区", home.getText().toString());
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(StandInServer.lastSmsCode(phone));
        AccountSettingsActivity settings = MsRun.open(register, R.id.btn_register_next, AccountSettingsActivity.class);
        assertEquals("00020", ((TextView) settings.findViewById(R.id.tv_city_code)).getText().toString());
    }

    /** A registration started with a recommender's account id keeps it when the phone's district is not among the app's regions. */
    @Test
    public void referralIsKeptWhereTheDistrictIsUnknown() throws Exception {
        AppRun.server();
        GPSMgr gps = GPSMgr.getInstance(RuntimeEnvironment.getApplication());
        gps.getLocationInfo();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        LocationInfo before = gps.getLocationInfo();
        LocationInfo here = new LocationInfo();
        here.province = "广东省";
        here.city = "深圳市";
        here.district = "前海合作区";
        gps.setLocationInfo(here);
        try {
            Intent referral = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("recommendAccountId", 42);
            Robolectric.buildActivity(RegisterActivity.class, referral).setup();
            assertEquals(Integer.valueOf(42), RegisterActivity.getRegisterAccountReq().getRecommendAccountId());
        } finally {
            gps.setLocationInfo(before);
        }
    }

    /**
     * The city search (account settings open it when the home city gave no area code): a city is found by the beginning
     * of its pinyin or by its initials, and the one picked gives its area code.
     */
    @Test
    public void citySearchFindsACityByItsPinyin() throws Exception {
        SelectCityActivity search = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        EditText key = search.findViewById(R.id.query_city_edit);
        key.setText("sz");
        assertTrue(search.cityList.stream().anyMatch(city -> city.getCityName().equals("深圳市")));
        key.setText("changsha");
        assertEquals(1, search.cityList.size());
        ListView found = search.findViewById(R.id.city_listview);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals("00731", Shadows.shadowOf(search).getResultIntent().getStringExtra("telCode"));
    }

    /** A wrong SMS code is refused and the registration stays on step one. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String phone = AppRun.newPhone();
        RegisterActivity register = stepOne(phone);
        String code = StandInServer.lastSmsCode(phone);
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        Screens.tap(register.findViewById(R.id.btn_register_next));
        assertEquals("验证码错误", MsRun.toast());
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());
    }

    /** The O2ID number offered for the city and a valid password register the account. */
    @Test
    public void accountNumberAndPasswordFinishTheRegistration() throws Exception {
        String phone = AppRun.newPhone();
        RegisterFinishedActivity finished = stepTwo(phone);
        String o2id = "CN" + RegisterActivity.getRegisterAccountReq().getTelCode() + RegisterActivity.getRegisterAccountReq().getUserNo();
        assertEquals(finished.getString(R.string.text_register_o2id_colon) + o2id,
                ((TextView) finished.findViewById(R.id.tv_o2id)).getText().toString());
    }

    /** A wrong image captcha is refused and a new one is drawn. */
    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        String phone = AppRun.newPhone();
        RegisterActivity register = stepOne(phone);
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(StandInServer.lastSmsCode(phone));
        AccountSettingsActivity settings = MsRun.open(register, R.id.btn_register_next, AccountSettingsActivity.class);
        MsRun.settle();
        ((EditText) settings.findViewById(R.id.et_set_password)).setText("Abcd1234");
        ((EditText) settings.findViewById(R.id.et_confirm_password)).setText("Abcd1234");
        String shown = Code.getInstance().getCode();
        ((EditText) settings.findViewById(R.id.et_verification_code)).setText(shown.equals("2222") ? "3333" : "2222");
        ShadowToast.reset();
        Screens.tap(settings.findViewById(R.id.btn_register_submit));
        assertEquals(settings.getString(R.string.text_register_verification_code_failure), MsRun.toast());
        assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
    }

    /** "log in" on the last step goes to the login screen with the new account filled in, and it signs in. */
    @Test
    public void finishedRegistrationLogsIn() throws Exception {
        String phone = AppRun.newPhone();
        RegisterFinishedActivity finished = stepTwo(phone);
        Screens.tap(finished.findViewById(R.id.btn_login));
        Intent intent = Screens.waitForStarted(finished, 5000);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("LOGIN_INTENT", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        Screens.tap(login.findViewById(R.id.btn_login));
        MsRun.next(login, MainActivity.class);
        assertEquals("CN" + RegisterActivity.getRegisterAccountReq().getTelCode() + RegisterActivity.getRegisterAccountReq().getUserNo(),
                AppContext.getInstance().getAccountUserName());
    }

    /** Hears the real-name state events. */
    public static class States {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void on(RealNameVerifiedStateEvent e) {
            states.add(e.getState());
        }
    }

    /** Picks a photo for a slot of the real-name screen: album, then the crop writes the chosen picture where it is told. */
    private static void pickPhoto(RealNameVerifiedActivity screen, int slot) throws Exception {
        Screens.tap(screen.findViewById(slot));
        choosePhoto(screen, "photo of slot " + slot);
    }

    /** Chooses a photo in the open photo chooser: album, then the crop writes the picture (these bytes) where it is told. */
    private static void choosePhoto(Activity screen, String picture) throws Exception {
        Screens.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_from_album));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            f.write(picture.getBytes("UTF-8"));
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        MsRun.settle();
    }

    /** ID card photos, name, ID number and captcha verify the real name; the screen hands back OK and says so. */
    @Test
    public void realNameIsVerifiedWithIdPhotos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = AppRun.newUser();
        States listener = new States();
        EventBus.getDefault().register(listener);
        Screens.openDrawer(main);
        RealNameVerifiedActivity screen = MsRun.open(main, R.id.nav_real_name, RealNameVerifiedActivity.class);
        pickPhoto(screen, R.id.iv_id_frontal);
        pickPhoto(screen, R.id.iv_id_negative);
        pickPhoto(screen, R.id.iv_id_half_length_photo);
        String id = "11010519900307" + String.format("%03d", (int) (Math.random() * 1000)) + "X";
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_id_number)).setText(id);
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(Code.getInstance().getCode());
        assertTrue(screen.findViewById(R.id.et_verification_code).getHeight() > 0);
        assertTrue(screen.findViewById(R.id.btn_register_next).getHeight() > 0);
        ShadowToast.reset();
        Screens.tap(screen.findViewById(R.id.btn_register_next));
        assertEquals("实名注册成功!", MsRun.toast());
        EventBus.getDefault().unregister(listener);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("张三", AppContext.getInstance().getAccountRealName());
        assertEquals(Integer.valueOf(1), listener.states.get(0));
    }

    /** Without the ID photos the platform refuses the verification and a new captcha is drawn. */
    @Test
    public void realNameWithoutPhotosIsRefused() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        RealNameVerifiedActivity screen = MsRun.open(main, R.id.nav_real_name, RealNameVerifiedActivity.class);
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_id_number)).setText("110105199003071234");
        String shown = Code.getInstance().getCode();
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(shown);
        ShadowToast.reset();
        Screens.tap(screen.findViewById(R.id.btn_register_next));
        assertEquals("请上传身份证照片", MsRun.toast());
        assertTrue(!screen.isFinishing());
        assertTrue(AppContext.getInstance().getAccountRealName() == null || AppContext.getInstance().getAccountRealName().isEmpty());
    }

    /**
     * "apply to join" opens the platform's form with my token; through the bridge the form reads my account id, a
     * point picked on the map and uploaded photos, and once the form is sent the screen closes.
     */
    @Test
    public void applyToJoin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = AppRun.newUser();
        Screens.tap(main.findViewById(R.id.tv_join)); // a new account has joined no module: "apply to join" shows
        UpgradeAccountActivity upgrade = MsRun.next(main, UpgradeAccountActivity.class);
        WebView web = (WebView) ((LinearLayout) upgrade.findViewById(R.id.ll_webView)).getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(RuntimeConfig.STATION_BASE_URL + "/mobileStation/apply/infoByChose", shadow.getLastLoadedUrl());
        String auth = shadow.getLastAdditionalHttpHeaders().get("Authorization");
        String token = AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
        assertEquals("Bearer " + token, auth);
        String form = AppRun.page(shadow.getLastLoadedUrl(), auth);
        assertTrue(form.contains("JavaScriptObject.pictureUpdate(") && form.contains("JavaScriptObject.showMap()"));
        Object bridge = shadow.getJavascriptInterface("JavaScriptObject");
        assertEquals("getAccountId(\"" + AppContext.getInstance().getAccountId() + "\")", pageCall(shadow, bridge, "inputAccountId"));

        pageCall(shadow, bridge, "showMap");
        ShadowActivity screen = Shadows.shadowOf(upgrade);
        Intent map = screen.getNextStartedActivityForResult().intent;
        com.renvelia.gps.bean.AddressModel place = new com.renvelia.gps.bean.AddressModel();
        place.setLatitude("22.54");
        place.setLongitude("113.93");
        place.setAddressinfo("深圳市南山区科技园");
        screen.receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address_info", place));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:getLatLonInfo(\"22.54\",\"113.93\",\"深圳市南山区科技园\""));

        pageCall(shadow, bridge, "pictureUpdate", "doorPhotoFile");
        choosePhoto(upgrade, "door");
        assertTrue(Screens.waitFor(() -> shadow.getLastLoadedUrl().startsWith("javascript:upFile(\"doorPhotoFile\""), 10000));
        String door = shadow.getLastLoadedUrl().split("\"")[3];
        pageCall(shadow, bridge, "pictureUpdate", "transportAgreeFile");
        choosePhoto(upgrade, "agreement");
        assertTrue(Screens.waitFor(() -> shadow.getLastLoadedUrl().startsWith("javascript:transportAgree(\""), 10000));
        String agreement = shadow.getLastLoadedUrl().split("\"")[1];

        // the form as the page sends it, then what the page calls with the record
        com.alibaba.fastjson.JSONObject sent = new com.alibaba.fastjson.JSONObject();
        sent.put("accountId", AppContext.getInstance().getAccountId());
        sent.put("stationName", "科技园驿站");
        sent.put("telephone", AppContext.getInstance().getAccountUserName());
        sent.put("address", place.getAddressinfo());
        sent.put("doorPhotoFile", door);
        sent.put("transportAgreeFile", agreement);
        com.alibaba.fastjson.JSONObject reply = AppRun.post(token, "/msApp/mobileStation/apply/submitInfo", sent);
        assertEquals(reply.toJSONString(), 1, reply.getIntValue("retCode"));
        pageCall(shadow, bridge, "exitFinish", reply.getJSONObject("data").getString("id"));
        assertTrue(Screens.waitFor(upgrade::isFinishing, 5000));
    }

    /** Calls the screen's bridge as the page's script does; answers the script the screen then ran in the page, if any. */
    private static String pageCall(ShadowWebView page, Object bridge, String method, String... args) throws Exception {
        String before = page.getLastLoadedUrl();
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        Screens.waitFor(() -> page.getLastLoadedUrl() != before, 1000);
        String url = page.getLastLoadedUrl();
        return url.startsWith("javascript:") ? url.substring("javascript:".length()) : null;
    }
}
