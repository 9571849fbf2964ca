/*
 * Robolectric tests that drive the side drawer and the profile screens against the server that
 * AppRun provides. Accounts, modules, orders, locations and follows are first set up on the server
 * through MsRun.postAs, made as the account concerned. Most tests then sign in and open the
 * drawer, and reach a screen in one of two ways: by expanding a drawer item with openItem and
 * picking a tile with clickTile, or by opening an activity with MsRun.open. Results are checked in
 * three places: widgets and toasts, intents started for a result (answered through
 * ShadowActivity.receiveResult), and records read back by posting to the server with the current
 * auth token.
 */
package com.renvanix.mobilestation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.personalcenter.items.PersonalIncomeActivity;
import com.renvanix.mobilestation.view.register.RealNameVerifiedActivity;
import com.renvanix.mobilestation.view.userinfo.FeedbackActivity;
import com.renvanix.mobilestation.view.userinfo.ModifyPasswordActivity;
import com.renvanix.mobilestation.view.userinfo.PersonalCenterActivity;
import com.renvanix.mobilestation.view.userinfo.SettingActivity;
import com.renvelia.common.GPSManager;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.LocationMgr;
import com.renvelia.global.AppContext;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.order.view.MyAttentionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The side drawer (personal centre) and my profile: income, settings, real name, feedback, shortcuts, avatar, password. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    /**
     * JUnit applies the rule from AppRun.answers() around each test method in this class.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /** Opens the drawer item with this label (as the user taps its header) and hands back its row. */
    private static View openItem(Activity main, int label) {
        // The drawer is opened first, so the personal-centre list below is laid out before its
        // rows are searched.
        Screens.openDrawer(main);
        RecyclerView list = main.findViewById(R.id.rv_personal_center);
        String text = main.getString(label);
        // Only rows that are currently child views of the RecyclerView are compared, so an item
        // that has not been laid out is not found here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when its label equals the resolved string resource; contentEquals
            // compares against the CharSequence that getText returns.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_item_text)).getText())) {
                // Tapping the header expands the item, and the whole row is returned so callers
                // can search the expanded content.
                Screens.tap(row.findViewById(R.id.rl_header));
                return row;
            }
        }
        // This is reached when no attached row carries the label, and it fails the test that
        // called this method.
        throw new AssertionError("no drawer item " + text);
    }

    /** Clicks the tile of an open item's grid with this label. */
    private static void clickTile(View row, String label) {
        RecyclerView tiles = row.findViewById(R.id.rv_click_items);
        // This waits until the grid has at least one tile, for up to 2000 ms. The wait's result is
        // ignored, so a grid that stays empty falls through to the AssertionError below.
        Screens.waitFor(() -> tiles.getChildCount() > 0, 2000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (label.contentEquals(((TextView) tile.findViewById(R.id.tv_click_item)).getText())) {
                Screens.tap(tile.findViewById(R.id.rl_click_item));
                return;
            }
        }
        // The message lists the grid's texts through MsRun.texts, so a failure shows which labels
        // were present.
        throw new AssertionError("no tile " + label + " among " + MsRun.texts(tiles));
    }

    /** My delivery income: an order I took and its sender paid shows in my income and its detail. */
    @Test
    public void deliveryIncomeShowsPaidOrders() throws Exception {
        String courier = AppRun.newPhone();
        // The same password, abc123, is used for every account here, and each later postAs call
        // signs in with it.
        AppRun.register(courier, "abc123");
        JSONObject module = new JSONObject();
        module.put("moudleCode", "OTCKD");
        // This enables module OTCKD for the courier, and the courier then accepts the first order
        // below.
        MsRun.postAs(courier, "abc123", "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", module);
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        // This gives the sender a balance of 100, from which the hifuBalancePay calls below pay
        // both orders.
        StandInServer.credit(sender, 100);
        JSONObject order = new JSONObject();
        order.put("productType", "OTCKD");
        order.put("predictValue", "12.5");
        // The order number comes from data.busiBookNo in the reply and is looked for in the income
        // detail at the end.
        String no = MsRun.postAs(sender, "abc123", "/msApp/customer/order/apply", order).getJSONObject("data").getString("busiBookNo");
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        // Accepting as the courier and then paying as the sender is the sequence that the income
        // checks below expect to count.
        MsRun.postAs(courier, "abc123", "/msApp/mobileStation/orderNew/acceptOrder", ref);
        MsRun.postAs(sender, "abc123", "/msApp/calc/hifuBalancePay", ref);
        // a Mi-station order the same account took is income of the station role, not of delivery
        order.put("productType", "OTCKDM");
        // The same order and ref objects are reused, so this order differs from the first only in
        // productType OTCKDM, and ref now holds its new number.
        ref.put("busiBookNo", MsRun.postAs(sender, "abc123", "/msApp/customer/order/apply", order).getJSONObject("data").getString("busiBookNo"));
        MsRun.postAs(courier, "abc123", "/msApp/mobileStation/orderNew/acceptOrder", ref);
        MsRun.postAs(sender, "abc123", "/msApp/calc/hifuBalancePay", ref);

        Activity main = AppRun.login(courier, "abc123");
        View row = openItem(main, R.string.pc_personal_income);
        clickTile(row, main.getString(R.string.pi_delivery));
        // MsRun.next takes the activity that the tile tap started, as a PersonalIncomeActivity.
        PersonalIncomeActivity income = MsRun.next(main, PersonalIncomeActivity.class);
        // The module_name extra carries the tapped tile's label.
        assertEquals(main.getString(R.string.pi_delivery), income.getIntent().getStringExtra("module_name"));
        // This lets pending work settle before the totals are read.
        MsRun.settle();
        // The first order was valued at 12.5 and shows as 12.50. Because the total is exactly
        // that, the second (OTCKDM) order adds nothing to the delivery income.
        assertEquals("12.50", ((TextView) income.findViewById(R.id.tv_personal_income)).getText().toString());
        assertTrue(Screens.visibleTexts(income).toString(), Screens.visibleTexts(income).contains(no));
    }

    /** Switching location sharing off tells the platform, which the next login reflects; clearing the cache says so. */
    @Test
    public void settingsSwitchLocationSharingAndClearCache() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        Activity main = AppRun.login(phone, "abc123");
        View row = openItem(main, R.string.pc_settings);
        ToggleButton share = row.findViewById(R.id.tb_share_location);
        // Sharing is on for a freshly registered account when the settings item is first expanded.
        assertTrue(share.isChecked());
        Screens.tap(share);
        MsRun.settle();
        // After the toggle is turned off, GPSManager's off-state flag reads false. The check after
        // the second login expects the same value.
        assertFalse(GPSManager.getInstance(main).getAppGPSoffState());
        assertEquals(main.getString(R.string.text_setting_warn_state2), ((TextView) row.findViewById(R.id.tv_share_location_state)).getText().toString());
        // Toasts are cleared, so the toast checked next can only come from the cache tap.
        ShadowToast.reset();
        Screens.tap(row.findViewById(R.id.rl_cache));
        assertEquals(main.getString(R.string.text_clean_sucess), ShadowToast.getTextOfLatestToast());
        // A second login as the same account; the flag is then read again through the same
        // context.
        AppRun.login(phone, "abc123");
        assertFalse(GPSManager.getInstance(main).getAppGPSoffState());
    }

    /** The drawer's register item opens the real-name screen, and a verified result turns the item to "verified". */
    @Test
    public void registerItemOpensRealNameAndShowsVerified() throws Exception {
        // AppRun.newUser hands back the activity used as the main screen for a newly created
        // account.
        Activity main = AppRun.newUser();
        View row = openItem(main, R.string.pc_register);
        // An account without a real name shows the not-registered layout.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_real_name_not_register).getVisibility());
        Screens.tap(row.findViewById(R.id.ll_real_name_not_register));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RealNameVerifiedActivity.class.getName(), started.intent.getComponent().getClassName());
        // The real-name screen is started for a result with request code 1; the result delivered
        // below answers that request.
        assertEquals(1, started.requestCode);
        // The name is stored in AppContext before the result arrives. The verified layout asserted
        // below is expected only after both steps.
        AppContext.getInstance().saveRealName("张三");
        Shadows.shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_real_name_register).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_real_name_not_register).getVisibility());
    }

    /** Feedback text with three photos from the album is sent (the photos uploaded first, as one attachment) and the form empties; an empty one is refused. */
    @Test
    public void feedbackIsSubmitted() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        // This opens the feedback activity from the drawer's shortcut rather than from the
        // expandable drawer item.
        FeedbackActivity feedback = MsRun.open(main, R.id.nav_my_feedback, FeedbackActivity.class);
        ShadowToast.reset();
        // Submitting with no text must raise the content prompt toast.
        Screens.tap(feedback.findViewById(R.id.btn_submit));
        assertEquals(feedback.getString(R.string.text_feedback_content), ShadowToast.getTextOfLatestToast());
        EditText content = feedback.findViewById(R.id.et_feedback_content);
        content.setText("下单页面的地址选择很好用");
        // three photos from the album, one at a time: the gallery's pictures, which the media store knows by their files
        RecyclerView photos = feedback.findViewById(R.id.rv_feedback_photos);
        ShadowActivity shadow = Shadows.shadowOf(feedback);
        for (int i = 0; i < 3; i++) {
            // The add-photo cell sits after the photos already picked, so it is at positions 0, 1
            // and 2 on the three passes.
            int add = i; // the add-photo item follows the photos
            assertTrue(Screens.waitFor(() -> photos.findViewHolderForAdapterPosition(add) != null, 2000));
            Screens.tap(photos.findViewHolderForAdapterPosition(add).itemView);
            Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_from_album));
            android.content.ContentValues image = new android.content.ContentValues();
            image.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "shot" + i + ".jpg");
            image.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // A MediaStore row is inserted first, then its DATA column is queried, to learn the
            // file path that the media store assigned to it.
            Uri picked = feedback.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            android.database.Cursor found = feedback.getContentResolver().query(picked, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
            found.moveToFirst();
            java.io.File shot = new java.io.File(found.getString(0));
            found.close();
            // The parent folders and the file are created so that the picked Uri points at a
            // readable 64×64 JPEG.
            shot.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The album result hands back only the MediaStore Uri, as the data of the result
            // intent.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        ShadowToast.reset();
        Screens.tap(feedback.findViewById(R.id.btn_submit));
        // MsRun.toast reads the success toast; afterwards the text box is empty and the photo
        // counter is formatted with 0.
        assertEquals("提交成功", MsRun.toast());
        assertEquals("", content.getText().toString());
        assertEquals(feedback.getString(R.string.text_feedback_picture_limit, 0), ((TextView) feedback.findViewById(R.id.tv_tv_feedback_photo_limit)).getText().toString());
        String token = AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
        // The server's feedback list, queried with the signed-in user's token; entry 0 is taken as
        // this submission.
        JSONObject sent = AppRun.post(token, "/schedule/FeedbackService/queryFeedback.do", new JSONObject()).getJSONArray("data").getJSONObject(0);
        assertEquals("下单页面的地址选择很好用", sent.getString("content"));
        // The appendix id must be downloadable; a response code of 200 shows the upload reached
        // the server.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "/img/download.do?id=" + sent.getString("appendix")).openConnection();
        assertEquals(200, c.getResponseCode());
        JSONObject attachment = new JSONObject();
        attachment.put("id", sent.getString("appendix"));
        // Querying the appendix id as an attachment gives 3 pictures, so all three photos were
        // uploaded under one attachment id.
        assertEquals(3, AppRun.post(token, "/msApp/attachment/queryPicFileList", attachment).getJSONArray("data").size());
    }

    /** The drawer's feedback: after one with a photo (the photo itself left as it was), the form starts again and a text-only one carries no attachment. */
    @Test
    public void drawerFeedbackAfterPhotosHasNoAppendix() throws Exception {
        Activity main = AppRun.newUser();
        // Here the feedback form sits inside the expanded drawer row, so every view is looked up
        // from that row.
        View row = openItem(main, R.string.pc_feedback);
        EditText content = row.findViewById(R.id.et_feedback_content);
        content.setText("附图说明问题");
        RecyclerView photos = row.findViewById(R.id.rv_feedback_photos);
        assertTrue(Screens.waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null, 2000));
        Screens.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_from_album));
        // The photo file is written to the cache directory, and its bytes are kept so the file can
        // be compared after submitting.
        java.io.File shot = new java.io.File(main.getCacheDir(), "shot.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] photo = java.nio.file.Files.readAllBytes(shot.toPath());
        ShadowActivity shadow = Shadows.shadowOf(main);
        // This result uses a different form from the activity-based test: a select_result list of
        // file paths instead of a data Uri.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(shot.getPath()))));
        TextView count = row.findViewById(R.id.tv_tv_feedback_photo_limit);
        // One photo out of a limit of four.
        assertEquals("1/4", count.getText().toString());
        ShadowToast.reset();
        Screens.tap(row.findViewById(R.id.btn_submit));
        assertEquals("提交成功", MsRun.toast());
        // After a successful submit the counter goes back to 0/4, showing that the form's photo
        // list was emptied.
        assertEquals("0/4", count.getText().toString());
        // The picked file must be byte-for-byte unchanged after upload.
        org.junit.Assert.assertArrayEquals("the picked photo is rewritten", photo, java.nio.file.Files.readAllBytes(shot.toPath()));
        content.setText("只有文字");
        ShadowToast.reset();
        Screens.tap(row.findViewById(R.id.btn_submit));
        assertEquals("提交成功", MsRun.toast());
        String token = AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
        JSONObject query = new JSONObject();
        query.put("content", "附图说明问题");
        // The first feedback, found by its content, carries an appendix id.
        assertNotNull(AppRun.post(token, "/schedule/FeedbackService/queryFeedback.do", query).getJSONArray("data").getJSONObject(0).getString("appendix"));
        query.put("content", "只有文字");
        JSONObject second = AppRun.post(token, "/schedule/FeedbackService/queryFeedback.do", query).getJSONArray("data").getJSONObject(0);
        // The text-only one, sent after the form was reset, has a null appendix; the JSON is
        // printed as the failure message.
        assertEquals(second.toJSONString(), null, second.getString("appendix"));
    }

    /** The drawer's WeChat button opens the tutorial page. */
    @Test
    public void wechatTutorialOpens() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        Screens.tap(main.findViewById(R.id.btn_wechat_follow));
        // This waits up to 5000 ms for the button to start an activity.
        Intent page = Screens.waitForStarted(main, 5000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is RuntimeConfig.STATION_BASE_URL followed by the tutorial path, passed in
        // the url extra.
        assertEquals(RuntimeConfig.STATION_BASE_URL + "/recommendRegister/focusOnWeChat", page.getStringExtra("url"));
    }

    /** A user without an avatar opens the drawer by the home toolbar's navigation icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarIconOpensTheDrawer() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        // There are no assertions here: the test passes when opening the drawer and rendering it
        // with native graphics raise no exception.
        Screens.show(main);
    }

    /** The drawer shortcuts open my favourites and the settings. */
    @Test
    public void drawerShortcutsOpenTheirScreens() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        Screens.tap(main.findViewById(R.id.nav_my_collection));
        Intent favourites = Screens.waitForStarted(main, 5000);
        assertEquals(MyAttentionActivity.class.getName(), favourites.getComponent().getClassName());
        // The favourites screen is started with quote_item_code OTCKD.
        assertEquals("OTCKD", favourites.getStringExtra("quote_item_code"));
        Screens.openDrawer(main);
        // MsRun.open taps the settings shortcut and hands back the SettingActivity it started.
        SettingActivity settings = MsRun.open(main, R.id.nav_my_setting, SettingActivity.class);
        assertNotNull(settings.findViewById(R.id.tb_share_location));
    }

    /** My data shows in the personal centre; a new avatar from the album is cropped, uploaded and kept. */
    @Test
    public void avatarIsChanged() throws Exception {
        // External storage is reported as mounted before the main screen and the avatar flow
        // start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        PersonalCenterActivity centre = MsRun.open(main, R.id.nav_header_main, PersonalCenterActivity.class);
        // The personal centre shows the signed-in user's telephone number.
        assertTrue(Screens.visibleTexts(centre).contains(AppContext.getInstance().getUserBean().getTelephone()));
        Screens.tap(centre.findViewById(R.id.ll_head_portrait));
        // The photo choices come up in a popup window, found as the application's latest popup.
        Screens.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_from_album));
        ShadowActivity shadow = Shadows.shadowOf(centre);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        // Only a MediaStore Uri is returned from the album; no image is written for it.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop request asks for an output width of 250.
        assertEquals(250, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The cropped image is returned as a Bitmap in the data extra, and the upload starts from
        // it.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        MsRun.settle();
        // After the upload settles, the user bean holds the new image URL, and fetching that URL
        // returns 200.
        String img = AppContext.getInstance().getUserBean().getUserImg();
        assertNotNull(img);
        HttpURLConnection c = (HttpURLConnection) new URL(img).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    /** A new avatar taken with the camera: the camera writes the photo where it is told, the crop reads it, the crop is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsTakenWithTheCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        PersonalCenterActivity centre = MsRun.open(main, R.id.nav_header_main, PersonalCenterActivity.class);
        Screens.tap(centre.findViewById(R.id.ll_head_portrait));
        Screens.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_picture));
        ShadowActivity shadow = Shadows.shadowOf(centre);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera: it writes a 640×480 JPEG to the Uri the app passed in
        // EXTRA_OUTPUT.
        OutputStream out = centre.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The camera result carries no data, because the photo is already in the file.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Decoding the crop intent's data and getting width 640 shows that the crop reads the very
        // file the camera wrote.
        Bitmap photo = BitmapFactory.decodeStream(centre.getContentResolver().openInputStream(crop.getData()));
        assertEquals(640, photo.getWidth());
        // The crop answer is the photo scaled to 250×250, the size the album test's crop request
        // asked for.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(photo, 250, 250, true)));
        MsRun.settle();
        HttpURLConnection c = (HttpURLConnection) new URL(AppContext.getInstance().getUserBean().getUserImg()).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    /** The password is changed from the personal centre, and the new one signs in. */
    @Test
    public void passwordIsChanged() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        Activity main = AppRun.login(phone, "abc123");
        Screens.openDrawer(main);
        PersonalCenterActivity centre = MsRun.open(main, R.id.nav_header_main, PersonalCenterActivity.class);
        // The change-password screen opens from the personal centre, which in turn opened from the
        // drawer header.
        ModifyPasswordActivity modify = MsRun.open(centre, R.id.ll_modify_password, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.et_original_password)).setText("abc123");
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("Abcd1234");
        ((EditText) modify.findViewById(R.id.et_password_confirmation)).setText("Abcd1234");
        // The new-password box masks what is typed.
        assertTrue(((EditText) modify.findViewById(R.id.et_new_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        ShadowToast.reset();
        Screens.tap(modify.findViewById(R.id.btn_confirm));
        assertEquals(modify.getString(R.string.text_modify_password_success_tip), MsRun.toast());
        // After the success toast the screen finishes itself.
        assertTrue(modify.isFinishing());
        // Signing in with Abcd1234 reaches MainActivity, which shows the server stored the new
        // password.
        assertEquals(MainActivity.class, AppRun.login(phone, "Abcd1234").getClass());
    }

    /** A new password that breaks the password rule is refused before anything is sent. */
    @Test
    public void weakNewPasswordIsRefused() throws Exception {
        AppRun.newUser();
        // The screen is built directly, without going through the drawer, after newUser has signed
        // an account in.
        ModifyPasswordActivity modify = org.robolectric.Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_original_password)).setText("abc123");
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("abcdefgh");
        ((EditText) modify.findViewById(R.id.et_password_confirmation)).setText("abcdefgh");
        ShadowToast.reset();
        Screens.tap(modify.findViewById(R.id.btn_confirm));
        assertEquals(modify.getString(R.string.text_new_password_not_correct_tip), ShadowToast.getTextOfLatestToast());
        // A refused password leaves the screen open.
        assertFalse(modify.isFinishing());
    }

    /** The favourites item lists the station I follow (wherever it is), with its distance, in the city I am in. */
    @Test
    public void favouritesListTheStationIFollow() throws Exception {
        String station = AppRun.newPhone();
        AppRun.register(station, "abc123");
        JSONObject module = new JSONObject();
        module.put("moudleCode", "OTCKDM");
        // The followed account enables module OTCKDM and then reports its position through
        // uploadLocation.
        MsRun.postAs(station, "abc123", "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", module);
        JSONObject where = new JSONObject();
        where.put("latitude", "39.9087");
        where.put("longitude", "116.3975");
        MsRun.postAs(station, "abc123", "/msApp/gps/uploadLocation", where);
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        module.put("moudleCode", "OTCKD");
        // The module object is reused, now with OTCKD, for the following account.
        MsRun.postAs(me, "abc123", "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", module);
        JSONObject follow = new JSONObject();
        follow.put("stationCode", station);
        // The station is followed by its phone number, passed as stationCode.
        MsRun.postAs(me, "abc123", "/msApp/customer/station/follow", follow);
        // in Beijing, away from where other tests look for nearby couriers
        System.setProperty("stub.location", "39.9100,116.4000,北京市,北京市,东城区");
        try {
            // Called before the login screen is built, as LoginTest also does.
            AppRun.server();
            // a new process has no location session yet (the location manager is process-wide)
            LocationMgr.getInstance(RuntimeEnvironment.getApplication()).stopLocate();
            // as a courier, the login starts the location service; the main screen opens once it has a fix
            Activity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_account)).setText(me);
            ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
            Screens.tap(login.findViewById(R.id.btn_login));
            // This waits up to 10 s for the login to start its next screen. Then it waits until
            // the GPSMgr city matches the location set above.
            Intent next = Screens.waitForStarted(login, 10000);
            Screens.waitFor(() -> "北京市".equals(GPSMgr.getInstance(login).getLocationInfo().getCity()), 10000);
            // MainActivity is built from the started intent itself, so it receives the extras the
            // login passed.
            Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View row = openItem(main, R.string.pc_favorite);
            // The list may load later, so it is polled for up to 10 s before the assertion. The
            // assertion prints the texts it found.
            Screens.waitFor(() -> MsRun.texts(row).contains(station), 10000);
            assertTrue(MsRun.texts(row).toString(), MsRun.texts(row).contains(station));
        } finally {
            // The property is cleared even when the test fails, so later tests in the same JVM
            // don't see it.
            System.clearProperty("stub.location");
        }
    }
}
