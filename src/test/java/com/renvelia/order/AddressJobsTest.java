package com.renvelia.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.view.FreightInquiryActivity;
import com.renvelia.order.view.address.AddressBookActivity;
import com.renvelia.order.view.nmake.NAddAddressActivity;
import com.renvelia.order.view.nmake.NAddAddressBookActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The address jobs: the freight inquiry and both address books. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Before
    public void setUp() throws Exception {
        OrderRun.setUp();
    }

    /** Picking from the legacy address book): the freight of a route between two saved addresses. */
    @Test
    public void freightInquiryPricesARouteBetweenSavedAddresses() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        OrderRun.savedAddress(phone, 2, "李四", "深圳市", "南山区", "440305", "科技园1栋", "22.540", "113.930");
        OrderRun.savedAddress(phone, 1, "张三", "深圳市", "福田区", "440304", "深南大道1号", "22.543", "114.057");
        Activity main = AppRun.login(phone, "abc123");
        FreightInquiryActivity freight = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.tv_freight_inspection),
                FreightInquiryActivity.class);
        // 李四 is the start and 张三 the end, so the start address shows Nanshan.
        pickFromLegacyBook(freight, R.id.rl_start, "李四");
        pickFromLegacyBook(freight, R.id.rl_end, "张三");
        // the operator's same-city tariffs (stubs/server/data.json) for 1 kg: same day 12, next day 10, for 5 km, and 1 a km more
        float[] metres = new float[1];
        // The stub tariff is 12 same day and 10 next day up to 5 km, plus 1 a km beyond. These
        // points are about 13.1 km apart, rounded up to 14 km, so same day is 12 + 14 - 5 = 21 and
        // next day 19.
        android.location.Location.distanceBetween(22.540, 113.930, 22.543, 114.057, metres);
        // Rounded up to whole kilometres; the formula below only holds because this route is over
        // 5 km.
        long km = (long) Math.ceil(metres[0] / 1000);
        TextView sameDay = freight.findViewById(R.id.tv_same_day_service_price);
        Screens.waitFor(() -> String.valueOf(12 + km - 5).equals(sameDay.getText().toString()), 10000);
        assertEquals(String.valueOf(12 + km - 5), sameDay.getText().toString());
        assertEquals(String.valueOf(10 + km - 5), ((TextView) freight.findViewById(R.id.tv_next_day_service_price)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) freight.findViewById(R.id.tv_start_address)).getText().toString());
        assertEquals(View.VISIBLE, freight.findViewById(R.id.tv_tip).getVisibility());
    }

    /** From the order form, add a receiver to the address book (placed on the map): it is saved and fills the form. */
    @Test
    public void addressBookAddsAReceiverAndFillsTheForm() throws Exception {
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = openForm(main);
        View rec = form.findViewById(R.id.ll_rec_view);
        NAddAddressBookActivity book = OrderRun.open(form, rec.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        NAddAddressActivity add = OrderRun.open(book, book.findViewById(R.id.btn_yes), NAddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13600136000");
        mapPick(add, "福田区", "440304", "车公庙1号", "22.535", "114.020");
        ((CheckBox) add.findViewById(R.id.cb_save)).setChecked(true);
        Screens.tap(add.findViewById(R.id.btn_yes));
        Screens.waitFor(add::isFinishing, 10000);
        // Results go back in the order the screens were opened: the add screen to the book first,
        // then the book to the form; the other order gives the form nothing.
        relay(book, add);
        relay(form, book);
        assertEquals("赵六", ((EditText) rec.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("福田区", ((EditText) rec.findViewById(R.id.et_area)).getText().toString());
        assertEquals("车公庙1号", ((EditText) rec.findViewById(R.id.et_address_info)).getText().toString());
        // Opening the book again shows the receiver was stored and not only handed to the form.
        NAddAddressBookActivity again = OrderRun.open(form, rec.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        OrderRun.waitText(again, "赵六");
    }

    /** A new address typed with its region picked on the dialog's wheels is found on the map and saved. */
    @Test
    public void typedAddressIsFoundAndSaved() throws Exception {
        NMakeOrderActivity form = openForm(AppRun.newUser());
        View send = form.findViewById(R.id.ll_send_view);
        NAddAddressBookActivity book = OrderRun.open(form, send.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        NAddAddressActivity add = OrderRun.open(book, book.findViewById(R.id.btn_yes), NAddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13500135000");
        Screens.tap(add.findViewById(R.id.tv_shengshiqu));
        // the dialog opens on the phone's region (Nanshan, Shenzhen)
        Screens.spin(ShadowDialog.getLatestDialog().findViewById(R.id.id_district), "福田区");
        TextView region = add.findViewById(R.id.tv_shengshiqu);
        Screens.waitFor(() -> "广东省深圳市福田区".equals(region.getText().toString()), 10000);
        assertEquals("广东省深圳市福田区", region.getText().toString());
        ((EditText) add.findViewById(R.id.et_address)).setText("华强北1号");
        ((CheckBox) add.findViewById(R.id.cb_save)).setChecked(true);
        Screens.tap(add.findViewById(R.id.btn_yes));
        assertTrue(Screens.waitFor(add::isFinishing, 10000));
        relay(book, add);
        relay(form, book);
        assertEquals("钱七", ((EditText) send.findViewById(R.id.et_user_name)).getText().toString());
        // The reopened book lists the new sender, so the "save" box stored it.
        OrderRun.waitText(OrderRun.open(form, send.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class), "钱七");
    }

    /**
     * A street that the map does not know, in a county far from the phone (picked on the wheels), is placed at its
     * county's centre and handed to the form, marked unreliable (so not stored in the book).
     */
    @Test
    public void unknownStreetIsPlacedAtItsCountyCentre() throws Exception {
        NMakeOrderActivity form = openForm(AppRun.newUser());
        View send = form.findViewById(R.id.ll_send_view);
        NAddAddressBookActivity book = OrderRun.open(form, send.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        NAddAddressActivity add = OrderRun.open(book, book.findViewById(R.id.btn_yes), NAddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("孙八");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13400134000");
        Screens.tap(add.findViewById(R.id.tv_shengshiqu));
        Dialog wheels = ShadowDialog.getLatestDialog();
        Screens.spin(wheels.findViewById(R.id.id_province), "湖南省");
        Screens.spin(wheels.findViewById(R.id.id_city), "长沙市");
        Screens.spin(wheels.findViewById(R.id.id_district), "岳麓区");
        TextView region = add.findViewById(R.id.tv_shengshiqu);
        Screens.waitFor(() -> "湖南省长沙市岳麓区".equals(region.getText().toString()), 10000);
        assertEquals("湖南省长沙市岳麓区", region.getText().toString());
        ((EditText) add.findViewById(R.id.et_address)).setText("麓山南路1号");
        ((CheckBox) add.findViewById(R.id.cb_save)).setChecked(true);
        Screens.tap(add.findViewById(R.id.btn_yes));
        assertTrue(Screens.waitFor(add::isFinishing, 10000));
        // The result is read off the add screen before it is relayed.
        AddressInfo placed = (AddressInfo) Shadows.shadowOf(add).getResultIntent().getSerializableExtra("address_info");
        float[] metres = new float[1];
        // 28.23 N, 112.93 E is the reference point of the county's centre; the placed point must
        // lie within 5 km of it.
        android.location.Location.distanceBetween(28.23, 112.93, Double.parseDouble(placed.getAddressLatitude()),
                Double.parseDouble(placed.getAddressLongitude()), metres);
        assertTrue(metres[0] + " m from Yuelu", metres[0] < 5000);
        // The unreliable mark keeps this address out of the book even with "save" checked.
        assertTrue(placed.getIsErrorLatLng());
        relay(book, add);
        relay(form, book);
        assertEquals("孙八", ((EditText) send.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("岳麓区", ((EditText) send.findViewById(R.id.et_area)).getText().toString());
    }

    /** On the map, a typed keyword suggests the places that match; the place picked fills the new address, a county's centre too. */
    @Test
    public void mapKeywordSearchFillsTheNewAddress() throws Exception {
        NMakeOrderActivity form = openForm(AppRun.newUser());
        View rec = form.findViewById(R.id.ll_rec_view);
        NAddAddressBookActivity book = OrderRun.open(form, rec.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        NAddAddressActivity add = OrderRun.open(book, book.findViewById(R.id.btn_yes), NAddAddressActivity.class);
        // suggestOne waits for exactly one suggestion, so item 0 is the only match.
        GetAddressMapActivity map = suggestOne(add, "海岸");
        ListView suggested = map.findViewById(R.id.address_list);
        assertEquals("海岸城", ((SuggestionResult.SuggestionInfo) suggested.getAdapter().getItem(0)).key);
        suggested.performItemClick(null, 0, 0);
        ListView places = map.findViewById(R.id.address_list_sm);
        // Picking the suggestion starts a place search; its list fills later, so the wait is
        // needed.
        assertTrue(Screens.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0
                && ((PoiInfo) places.getAdapter().getItem(0)).name.contains("海岸城"), 5000));
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        relay(add, map);
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_shengshiqu)).getText().toString());
        assertEquals("海岸城", ((EditText) add.findViewById(R.id.et_address)).getText().toString());

        // a county picked by its name: the map names its centre by the point, which stays the address once the region is cut off
        GetAddressMapActivity county = suggestOne(add, "宝安");
        ListView counties = county.findViewById(R.id.address_list);
        counties.performItemClick(null, 0, 0);
        ListView centre = county.findViewById(R.id.address_list_sm);
        assertTrue(Screens.waitFor(() -> centre.getAdapter() != null && centre.getAdapter().getCount() > 0, 5000));
        centre.performItemClick(centre.getAdapter().getView(0, null, centre), 0, 0);
        relay(add, county);
        assertEquals("广东省深圳市宝安区", ((TextView) add.findViewById(R.id.tv_shengshiqu)).getText().toString());
        // A county's centre is named by its point as latitude,longitude to six decimals with no
        // space, and that text stays in the address field.
        assertEquals("22.555000,113.884000", ((EditText) add.findViewById(R.id.et_address)).getText().toString());
    }

    /** In the address book, delete one saved address and change another (long press on each). */
    @Test
    public void addressBookDeletesAndChanges() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        OrderRun.savedAddress(phone, 2, "李四", "深圳市", "南山区", "440305", "科技园1栋", "22.540", "113.930");
        // Both saved with the same first value as 李四, so both are listed in this book.
        OrderRun.savedAddress(phone, 2, "王五", "深圳市", "福田区", "440304", "华强北1号", "22.545", "114.085");
        NMakeOrderActivity form = openForm(AppRun.login(phone, "abc123"));
        View send = form.findViewById(R.id.ll_send_view);
        NAddAddressBookActivity book = OrderRun.open(form, send.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        // the second saved address lies below the first: the user scrolls the list down to it
        OrderRun.waitText(book, "李四");
        ((android.support.v7.widget.RecyclerView) book.findViewById(R.id.recycler_view)).scrollToPosition(1);
        longPress(OrderRun.card(book, "王五"));
        Screens.tap(OrderRun.popupView(R.id.tv_delete));
        Screens.waitFor(() -> OrderRun.text(book, "王五") == null, 10000);
        assertNull(OrderRun.text(book, "王五"));
        // A search with an empty keyword lists the whole book again, so the count checks what the
        // server kept.
        Screens.tap(book.findViewById(R.id.iv_search)); // an empty search lists the whole book again, without 王五
        assertEquals(1, ((android.support.v7.widget.RecyclerView) book.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        longPress(OrderRun.card(book, "李四"));
        Screens.tap(OrderRun.popupView(R.id.tv_modify));
        Intent started = Screens.waitForStarted(book, 5000);
        NAddAddressActivity edit = org.robolectric.Robolectric.buildActivity(NAddAddressActivity.class, started).setup().get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李小四");
        mapPick(edit, "南山区", "440305", "科技园2栋", "22.541", "113.932");
        ((CheckBox) edit.findViewById(R.id.cb_save)).setChecked(true);
        Screens.tap(edit.findViewById(R.id.btn_yes));
        Screens.waitFor(edit::isFinishing, 10000);
        relay(book, edit);
        relay(form, book);
        assertEquals("李小四", ((EditText) send.findViewById(R.id.et_user_name)).getText().toString());
        NAddAddressBookActivity again = OrderRun.open(form, send.findViewById(R.id.tv_address_book), NAddAddressBookActivity.class);
        OrderRun.waitText(again, "李小四");
        // Neither the deleted address nor the old name may remain after the change.
        assertNull(OrderRun.text(again, "王五"));
        assertNull(OrderRun.text(again, "李四"));
    }

    /** The order form from the main screen's same-city express tile, next-day panel open. */
    private static NMakeOrderActivity openForm(Activity main) {
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.iv_city_express), NMakeOrderActivity.class);
        // Up to 15 s for the pick-up time to load, a sign the form is ready before the next-day
        // panel is tapped.
        Screens.waitFor(() -> !((TextView) form.findViewById(R.id.tv_goods_pick_time)).getText().toString().isEmpty(), 15000);
        Screens.tap(form.findViewById(R.id.ll_make_order_two));
        return form;
    }

    /** Opens the legacy address book from the opener, picks the saved address of this name and hands it back. */
    private static void pickFromLegacyBook(Activity from, int opener, String name) {
        AddressBookActivity book = OrderRun.open(from, from.findViewById(opener), AddressBookActivity.class);
        // Tab 1 of the pager holds the saved addresses.
        OrderRun.tab(book.findViewById(R.id.option_my_address_book), book.findViewById(R.id.vp_address), 1);
        View row = OrderRun.waitText(book, name);
        // Climbs from the matched text to the row that holds the checkbox; the name must lie
        // inside such a row.
        while (row.findViewById(R.id.cb_select) == null) {
            row = (View) row.getParent();
        }
        // Tapping the row selects it; the send button then hands it back.
        Screens.tap(row);
        Screens.tap(book.findViewById(R.id.btn_send));
        relay(from, book);
    }

    /** Opens the map from the new address, types a keyword and waits for the one place it suggests. */
    private static GetAddressMapActivity suggestOne(NAddAddressActivity add, String keyword) throws Exception {
        Screens.tap(add.findViewById(R.id.iv_location));
        GetAddressMapActivity map = org.robolectric.Robolectric.buildActivity(GetAddressMapActivity.class,
                Screens.waitForStarted(add, 5000)).setup().get();
        Screens.tap(map.findViewById(R.id.et_address));
        ((EditText) map.findViewById(R.id.et_address)).setText(keyword);
        ListView suggested = map.findViewById(R.id.address_list);
        // Exactly one suggestion: a keyword matching more places does not pass here.
        assertTrue(Screens.waitFor(() -> suggested.getAdapter() != null && suggested.getAdapter().getCount() == 1, 5000));
        return map;
    }

    /**
     * The map screen's pick of a point in Shenzhen. The map screen needs map data (place names around a point) that the
     * map stand-in has not, so its answer is handed back as it returns it: the AddressModel under "address_info".
     */
    private static void mapPick(Activity screen, String county, String countyId, String place, String lat, String lng) {
        Screens.tap(screen.findViewById(R.id.iv_location));
        Intent map = Screens.waitForStarted(screen, 5000);
        assertEquals(GetAddressMapActivity.class.getName(), map.getComponent().getClassName());
        AddressModel picked = new AddressModel();
        picked.setProvinceName("广东省");
        picked.setProvinceCode("440000");
        picked.setCityName("深圳市");
        picked.setCityCode("440300");
        picked.setDistrict(county);
        picked.setCountyCode(countyId);
        // This value is set as the map screen returns it; it is not explained here.
        picked.setCountryCode("142");
        picked.setAddressinfo(place);
        picked.setLatitude(lat);
        picked.setLongitude(lng);
        // The map's start intent is passed back as the request, so the result reaches the handler
        // for the request that opened the map.
        Shadows.shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra(GetAddressMapActivity.ADDRESS_INFO, picked));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void relay(Activity to, Activity finished) {
        // A result is only final once the screen has finished.
        assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
        // The finished screen's own intent matches the request that started it, so the result
        // reaches the right handler.
        Shadows.shadowOf(to).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    /** A finger held on the row until the book opens its edit menu (after 300 ms). */
    private static void longPress(View row) {
        // Only a down event is sent: the finger stays held until the edit menu opens, and no up is
        // ever sent.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue("the edit menu did not open", Screens.waitFor(() -> {
            try {
                return OrderRun.popupView(R.id.tv_modify) != null;
            } catch (Exception e) {
                // A lookup failure fails the test at once rather than being polled again.
                throw new AssertionError(e);
            }
        }, 10000));
    }
}
