/*
 * Robolectric tests of the main screen's entry points, run against AppRun's server. click taps a
 * view and hands back the intent it started, failing when nothing starts within 5 s. search fills
 * the search box and fires the keyboard's search action. The remaining inputs are fed in one of
 * two ways: pushes are posted on the default EventBus, and orders or modules are created on the
 * server through MsRun.postAs. Results are read from started intents, toasts, bubble views,
 * notifications and the global Realm; findList locates the news list by walking the view tree.
 */
package com.renvanix.mobilestation;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.main.ShareTwoCodeActivity;
import com.renvanix.mobilestation.view.message.SystemMessageActivity;
import com.renvanix.mobilestation.view.welcome.WelcomeActivity;
import com.renvanix.mobilestation.view.points.MemberLevelActivity;
import com.renvanix.mobilestation.view.points.MemberPointsActivity;
import com.renvanix.mobilestation.view.points.PointsRuleActivity;
import com.renvelia.cityexpress.view.main.CityExpressMainActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.PushEvent;
import com.renvelia.order.view.FreightInquiryActivity;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.order.view.nmake.NCityExpressMakeOrderActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen's tiles: order search, order entries, my orders, role workspaces, points, QR share, news, pushes. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    private static Intent click(Activity main, int viewId) {
        Screens.tap(main.findViewById(viewId));
        // This waits up to 5000 ms for a started intent, and the non-null assertion turns a tap
        // that starts nothing into a failure.
        Intent intent = Screens.waitForStarted(main, 5000);
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static void search(MainActivity main, String text) {
        EditText search = main.findViewById(R.id.et_search);
        search.requestFocus();
        // Focus is set both on the view and in the activity's shadow, so code that asks for the
        // current focus finds the search box.
        Shadows.shadowOf(main).setCurrentFocus(search);
        search.setText(text);
        // This fires the search action directly, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The business number of a parcel sent to me opens its order. */
    @Test
    public void searchOpensTheOrderOfABusinessNumber() throws Exception {
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        JSONObject order = new JSONObject();
        order.put("productType", "OTCKD");
        order.put("receiverTel", me);
        // addressed to me: it stays out of the order pools other tests' couriers and stations look at
        order.put("toGFuserID", me);
        String no = MsRun.postAs(sender, "abc123", "/msApp/customer/order/apply", order).getJSONObject("data").getString("busiBookNo");
        MainActivity main = (MainActivity) AppRun.login(me, "abc123");
        search(main, no);
        // A search for a known number waits up to 10 s for the order detail screen; the number
        // travels in the busi_bookno extra.
        Intent intent = Screens.waitForStarted(main, 10000);
        assertEquals(MapOrderExecutionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(no, intent.getStringExtra("busi_bookno"));
    }

    /** An unknown business number says there is no such order. */
    @Test
    public void unknownBusinessNumberIsReported() throws Exception {
        MainActivity main = (MainActivity) AppRun.newUser();
        ShadowToast.reset();
        // No order exists with this number, so the search shows the order_not_exist toast and
        // starts nothing.
        search(main, "E000000000001");
        assertEquals(main.getString(R.string.order_not_exist), MsRun.toast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** The order tiles open the order module for their product. */
    @Test
    public void orderTilesOpenTheOrderModule() throws Exception {
        Activity main = AppRun.newUser();
        Intent express = click(main, R.id.iv_city_express);
        assertEquals(NMakeOrderActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("OTCKD", express.getStringExtra("quote_item_code"));
        // City express opens NMakeOrderActivity with product OTCKD and quote_item_type 2. Special
        // delivery uses code OTCZS.
        assertEquals(2, express.getIntExtra("quote_item_type", 0));
        assertEquals("OTCZS", click(main, R.id.iv_city_special_delivery).getStringExtra("quote_item_code"));
        Intent transport = click(main, R.id.iv_city_transportation);
        assertEquals(NCityExpressMakeOrderActivity.class.getName(), transport.getComponent().getClassName());
        assertEquals("OTCYSEX", transport.getStringExtra("quote_item_code"));
        assertEquals(FreightInquiryActivity.class.getName(), click(main, R.id.tv_freight_inspection).getComponent().getClassName());
    }

    /** Order news (push code 3) counts on the "received" bubble; the bubble opens the received orders. */
    @Test
    public void orderNewsCountsAndOpensMyOrders() throws Exception {
        Activity main = AppRun.newUser();
        int me = AppContext.getInstance().getAccountId();
        // Three pushes are sent, two for E1 and one for E2. Each id gets a random suffix, so all
        // three ids differ, yet the bubble shows 2: the count follows distinct order numbers, not
        // pushes.
        for (String no : new String[]{"E1", "E1", "E2"}) {
            EventBus.getDefault().post(new PushEvent("m-" + no + Math.random(), "", "{\"accountId\":" + me + ",\"busiBookNo\":\"" + no
                    + "\",\"msg\":\"已下单\",\"type\":\"2\"}", "3"));
        }
        TextView bubble = main.findViewById(R.id.tv_bubble_receiver);
        Screens.waitFor(() -> "2".contentEquals(bubble.getText()), 5000);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("2", bubble.getText().toString());
        Intent received = click(main, R.id.tv_bubble_receiver);
        assertEquals(NewMyOrderActivity.class.getName(), received.getComponent().getClassName());
        // The received bubble opens my orders with bundle_key_order_type false, and my-send opens
        // it with true.
        assertEquals(false, received.getBooleanExtra("bundle_key_order_type", true));
        assertEquals(true, click(main, R.id.tv_my_send).getBooleanExtra("bundle_key_order_type", false));
    }

    /** With the courier module switched on, the courier icon opens the courier workspace; the others stay shut. */
    @Test
    public void roleIconOpensItsWorkspace() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        JSONObject module = new JSONObject();
        module.put("moudleCode", "OTCKD");
        MsRun.postAs(phone, "abc123", "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", module);
        Activity main = AppRun.login(phone, "abc123");
        // Intents started during login are discarded, so the null check below sees only what the
        // driver tap started.
        Shadows.shadowOf(main).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.iv_driver));
        // The driver module was never enabled, so its icon starts nothing.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        Intent courier = click(main, R.id.iv_courier);
        assertEquals(CityExpressMainActivity.class.getName(), courier.getComponent().getClassName());
        // The courier workspace is started with role_type 7.
        assertEquals(7, courier.getIntExtra("role_type", 0));
    }

    /** Member level, member points and the points rules. */
    @Test
    public void memberLevelPointsAndRules() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        MsRun.open(main, R.id.tv_membership_level, MemberLevelActivity.class);
        MemberPointsActivity points = MsRun.open(main, R.id.tv_membership_points, MemberPointsActivity.class);
        // There are no explicit assertions here: each MsRun.open must reach the expected activity
        // type for the test to pass.
        MsRun.open(points, R.id.tv_points_rule, PointsRuleActivity.class);
    }

    /** The share screen draws the recommendation QR code from my recommendation id. */
    @Test
    public void shareScreenDrawsMyRecommendationCode() throws Exception {
        Activity main = AppRun.newUser();
        ShareTwoCodeActivity share = MsRun.open(main, R.id.btn_share, ShareTwoCodeActivity.class);
        ImageView qr = share.findViewById(R.id.img_qr);
        // The QR image may be drawn later, so the test waits up to 10 s for a BitmapDrawable.
        Screens.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 10000);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixel buffer holds one ARGB int per pixel, width × height in all, as
        // RGBLuminanceSource needs.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The PURE_BARCODE hint tells ZXing that the image contains only the code.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(RuntimeConfig.STATION_BASE_URL + "/recommendRegister?recommendUid="
                + AppContext.getInstance().getAccountUserName() + "&recommendFrom=1", text);
        ShadowToast.reset();
        Screens.tap(share.findViewById(R.id.iv_right_button));
        // Sharing without WeChat installed ends in the cmd_not_install_wx toast.
        assertEquals(share.getString(R.string.cmd_not_install_wx), MsRun.toast());
    }

    /** A verification-code push becomes a system message of mine, a notification and an unread bubble. */
    @Test
    public void pushBecomesSystemMessageAndNotification() throws Exception {
        Activity main = AppRun.newUser();
        // Push type PUSH_MS_000003 is the one that becomes a system message. The message is stored
        // under the push id p-1, and its text is the smsContent field.
        EventBus.getDefault().post(new PushEvent("p-1", "", "{\"smsContent\":\"取件码 8812\",\"code\":\"8812\"}", "PUSH_MS_000003"));
        Realm realm = AppContext.getGlobalRealm();
        SystemMessage message = realm.where(SystemMessage.class).equalTo("id", "p-1").findFirst();
        assertNotNull(message);
        assertEquals("取件码 8812", message.getMessage());
        // The message is addressed to the signed-in user through its _to field.
        assertEquals(AppContext.getInstance().getAccountUserName(), message.get_to());
        // The Realm instance from getGlobalRealm is closed once the checks are done.
        realm.close();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the push.
        assertEquals(1, Shadows.shadowOf(notifications).size());
        Screens.waitFor(() -> ((TextView) main.findViewById(R.id.tv_bubble_bg)).getVisibility() == View.VISIBLE, 5000);
        // The unread bubble is polled for up to 5 s and then shows 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_bubble_bg)).getText().toString());
    }

    /** Chat: a chat notification tapped while the app is closed starts it; the main screen opens that chat. */
    @Test
    public void chatNotificationOpensTheChat() throws Exception {
        AppRun.newUser();
        // This waits up to 15 s until the chat account is set, before simulating the tap.
        Screens.waitFor(() -> !TextUtils.isEmpty(AccountUtils.getImAccount()), 15000);
        // The tap arrives at WelcomeActivity with the chat bundle for peer01 and type 1.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtras(ChatActivity.makeBundle("peer01", "张三", 1)).putExtra("type", 1);
        // Welcome starts the main screen, and the main screen in turn starts the chat.
        MainActivity main = MsRun.next(Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get(), MainActivity.class);
        ChatActivity chat = MsRun.next(main, ChatActivity.class);
        assertTrue(Screens.visibleTexts(chat).contains("张三"));
    }

    /** The news screen lists my messages; long-press copies one; the clear button deletes them. */
    @Test
    public void newsListsCopiesAndClearsMessages() throws Exception {
        Activity main = AppRun.newUser();
        EventBus.getDefault().post(new PushEvent("p-2", "", "{\"smsContent\":\"您的包裹已到站\"}", "PUSH_MS_000003"));
        SystemMessageActivity news = MsRun.open(main, R.id.btn_news, SystemMessageActivity.class);
        Screens.waitFor(() -> Screens.visibleTexts(news).contains("您的包裹已到站"), 5000);
        assertTrue(Screens.visibleTexts(news).toString(), Screens.visibleTexts(news).contains("您的包裹已到站"));
        // The news list is found by searching the window's view tree.
        RecyclerView list = findList(news.getWindow().getDecorView());
        // A long press on the first row copies its text to the clipboard.
        list.getChildAt(0).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("您的包裹已到站", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.tap(news.findViewById(R.id.iv_right_button));
        // Clearing needs the dialog's confirm button; the Realm then holds no messages addressed
        // to this user.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Realm realm = AppContext.getGlobalRealm();
        assertEquals(0, realm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).count());
        realm.close();
    }

    /**
     * This is a depth-first search that returns the first RecyclerView which is visible and has at
     * least one child. A hidden or empty list is passed over, but its children are still searched
     * because it is a ViewGroup. It returns null when nothing matches, and the caller's next call
     * then fails.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
