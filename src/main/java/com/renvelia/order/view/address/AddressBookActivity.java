/*
 * Lets the user pick a sender or receiver address, either by entering a new one on page 0 or by
 * choosing a saved one on page 1, and returns it to the caller as an OK result. For a new address
 * without coordinates, the OK button starts a chain of Baidu searches: a POI search in the city,
 * then a geocode, then a geocode of the county. Each callback starts the next step when its own
 * step fails. A point that is found is reverse geocoded and checked against the county name, and
 * the address may then be saved to the server. The fields addAddressAddressInfo and searchAddres
 * carry the state between these asynchronous callbacks.
 */
package com.renvelia.order.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiSearchResult;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.widget.CustomTabNewView;
import com.renvelia.order.system.bean.QuoteBean;
import com.renvelia.order.system.network.request.AddAddressRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.task.AddAddressTask;
import com.renvelia.order.view.make.NewMakeOrderActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseAppTitleActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		OnGetGeoCoderResultListener,OnGetPoiSearchResultListener {
	private ViewPager viewPager;
	private final List<CustomTabNewView> tabArray = new ArrayList<CustomTabNewView>();
	private FragmentAdapter fragmentAdapter;
	private List<BaseFragment> fragmentArray = new ArrayList<BaseFragment>();
	private Button btn_send;

	/**
	 * Either RECIVE_MAN or SEND_MAN. It is read from the intent with SEND_MAN as the default and
	 * passed on to both fragments and to the save request.
	 */
	private int send_or_recive;

	private MyAddressBookFragment myAddressBookFragment;
	private AddAddressFragment addAddressFragment;
	private AddAddressTask addAddressTask;

	private QuoteBean quoteBean;

    /**
     * The last address read from each page when OK was pressed; null means that page had nothing
     * to return.
     */
    private AddressInfo selectMyAddressBookAddressInfo;
    private AddressInfo addAddressAddressInfo;
    private PoiSearch mPoiSearch;

	/**
	 * Index of the visible page: 0 for the add-address fragment and 1 for the address book.
	 * onClick branches on it.
	 */
	private int page;

    /**
     * Key shared by makeBundle and initData. The other two keys are written as literals in both
     * places, so they must be changed together.
     */
    public static final String BUNDLE_KEY_SEND_OR_RECIVE = "send_or_recive";

	/* 收件人 */
	public static final int RECIVE_MAN = 1;
	/* 发件人 */
	public static final int SEND_MAN = 2;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_address_book;
	}

	@Override
	protected void initView() {
		CustomTabNewView addAddressView = (CustomTabNewView) findViewById(R.id.option_add_address);
		// The index given here is the ViewPager position, so the order of the tabs must match the
		// order in which initData fills fragmentArray.
		addAddressView.setOnClickListener(new TabViewClickListener(0));
		tabArray.add(addAddressView);

		CustomTabNewView myAddressBookView = (CustomTabNewView) findViewById(R.id.option_my_address_book);
		myAddressBookView.setOnClickListener(new TabViewClickListener(1));
		tabArray.add(myAddressBookView);

		viewPager = (ViewPager) findViewById(R.id.vp_address);

		btn_send = (Button) findViewById(R.id.btn_send);
	}

	@Override
	protected void initListener() {
		btn_send.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Missing extras fall back to SEND_MAN and page 0. quoteBean stays null when makeBundle
		// left out quote_info.
		Intent intent = getIntent();
		if (intent != null) {
			quoteBean = (QuoteBean) intent.getSerializableExtra("quote_info");
			send_or_recive = intent.getIntExtra(BUNDLE_KEY_SEND_OR_RECIVE, SEND_MAN);
			page = intent.getIntExtra("bundle_key_pager_index", 0);
		}
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		setTitleText(R.string.order_addr);
		setRightText(R.string.cmd_ok);

		if (send_or_recive == SEND_MAN) {
			((CustomTabNewView) findViewById(R.id.option_add_address)).setText(R.string.add_send_address);
			((CustomTabNewView) findViewById(R.id.option_my_address_book)).setText(R.string.my_address_send_book);
		} else {
			((CustomTabNewView) findViewById(R.id.option_add_address)).setText(R.string.add_receive_address);
			((CustomTabNewView) findViewById(R.id.option_my_address_book)).setText(R.string.my_address_receive_book);
		}

		// Fragments are added in a fixed order: position 0 is the new-address form and position 1
		// is the saved list.
		addAddressFragment = new AddAddressFragment();
		addAddressFragment.setArguments(AddAddressFragment.makeBundle(quoteBean, send_or_recive));
		fragmentArray.add(addAddressFragment);

		myAddressBookFragment = new MyAddressBookFragment();
		myAddressBookFragment.setArguments(MyAddressBookFragment.makeBundle(quoteBean, send_or_recive));
		fragmentArray.add(myAddressBookFragment);

		fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(page);
		// The listener is attached after setCurrentItem, so onPageSelected does not set the first
		// tab highlight; the explicit changeTabStatus call below does.
		viewPager.addOnPageChangeListener(this);

		changeTabStatus(page);

        // Both search clients are created here and released in onDestroy. Their results arrive in
        // this activity's listener methods.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
	}

    /**
     * 设置bundle
     */
    public final static Bundle makeBundle(QuoteBean quoteBean, int send_or_recive, int pageIndex) {
        // Writes the three keys that initData reads back; pageIndex selects the page shown first.
        Bundle bundle = new Bundle();
        if (quoteBean != null) {
            bundle.putSerializable("quote_info", quoteBean);
        }
        bundle.putInt("bundle_key_pager_index", pageIndex);
        bundle.putInt(BUNDLE_KEY_SEND_OR_RECIVE, send_or_recive);
        return bundle;
    }

	@Override
	public void clickBack(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onTaskSuccess(BaseResponse message) {
		super.onTaskSuccess(message);
		// Only the result of the save request closes the screen here. The activity result was
		// already set before that request ran.
		if (addAddressTask != null && addAddressTask.match(message)) {
			finish();
		}
	}

	@Override
	public void onTaskError(long requestId, int msgCode, String errorInfo) {
		super.onTaskError(requestId, msgCode, errorInfo);
		// A failed save still finishes, so the chosen address is returned even when storing it on
		// the server fails.
		if (addAddressTask != null && addAddressTask.match(requestId)) {
			finish();
		}
	}

	/**
	 * Last step for a new address. The caller has already set the OK result, so every branch here
	 * finishes, either at once or when the save task reports back.
	 */
	private void saveAddress(AddressInfo addressInfo) {
        //距离校正失败不保存
        if (addressInfo.getIsErrorLatLng()) {
            finish();
            return;
        }

		// The save checkbox lives in the add-address fragment, so its state is read at the moment
		// OK is confirmed.
		if (addAddressFragment.cb_save.isChecked()) {
			// Coordinates are held as strings. An empty one is sent as null and a present one is
			// parsed into a BigDecimal; for example "30.25" from setAddressResult becomes 30.25.
			BigDecimal al = TextUtils.isEmpty(addressInfo.getAddressLongitude()) ? null : new BigDecimal(addressInfo
					.getAddressLongitude());
			BigDecimal at = TextUtils.isEmpty(addressInfo.getAddressLatitude()) ? null : new BigDecimal(addressInfo
					.getAddressLatitude());

			AddAddressRequest addAddressRequest = InitRequest.initAddAddressRequest(AppContext.getInstance()
					.getAccountId(), addressInfo.getName(), addressInfo.getTelephone(), addressInfo.getAddress(),
					addressInfo.getDetailAddress(), al, at, addressInfo.getCountry(), addressInfo.getProvince(),
					addressInfo.getCity(), addressInfo.getCounty(), send_or_recive, addressInfo.getProvinceName(),
                addressInfo.getCityName(), addressInfo.getCountyName());

			addAddressTask = new AddAddressTask(addAddressRequest, this);
			excuteTask(addAddressTask);
		} else {
			finish();
		}
	}

	public class TabViewClickListener implements View.OnClickListener {

		private int index = 0;

		public TabViewClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Switching the page fires onPageSelected, which updates page and the tab highlight.
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int page) {
        this.page = page;
		changeTabStatus(page);
	}

    /**
     * Stores the page's address in the matching field and sets the activity result. A null address
     * sets RESULT_CANCELED instead, and callers then test the field to stop.
     */
    private void getAddress(AddressInfo addressInfo, int page) {

        if (page == 0) {
            addAddressAddressInfo = addressInfo;
            if (addAddressAddressInfo == null) {
                setResult(RESULT_CANCELED);
                return;
            }

            setData(addressInfo, page);
        } else if (page == 1) {
            selectMyAddressBookAddressInfo = addressInfo;
            if (selectMyAddressBookAddressInfo == null) {
                setResult(RESULT_CANCELED);
                return;
            }

            setData(addressInfo, page);
        }
    }

    /**
     * Page 0 passes 1 and page 1 passes 0 as the second argument of makeAddressInfoBundle; any
     * other page sets no result.
     */
    private void setData(AddressInfo addressInfo, int page) {
        if (page == 0) {
            Intent intent = new Intent();
            intent.putExtras(NewMakeOrderActivity.makeAddressInfoBundle(addressInfo, 1));
            setResult(RESULT_OK, intent);
        }else if (page == 1) {
            Intent intent = new Intent();
            intent.putExtras(NewMakeOrderActivity.makeAddressInfoBundle(addressInfo, 0));
            setResult(RESULT_OK, intent);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			if (page == 0) {
                // getAddress sets an OK result before validation, so the checks below only stop
                // the flow. The result is set again once the address is complete.
                getAddress(addAddressFragment.getAddressInfo(), page);

                if (addAddressAddressInfo == null) {
                    return;
                }

                if (TextUtils.isEmpty(addAddressAddressInfo.getName())) {
                    ToastUtils.toastShort("姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(addAddressAddressInfo.getTelephone())) {
                    ToastUtils.toastLong("电话号码不能为空");
                    return;
                }

                if (!StringUtils.isMobileNO(addAddressAddressInfo.getTelephone())) {
                    ToastUtils.toastLong("手机号码格式不正确");
                    return;
                }

                // A county of "0" counts as not chosen, the same as an empty one.
                if (TextUtils.isEmpty(addAddressAddressInfo.getCounty()) ||
                        TextUtils.equals("0", addAddressAddressInfo.getCounty())) {
                    ToastUtils.toastLong("省市区不能为空，请选择所在区域");
                    return;
                }

                if (TextUtils.isEmpty(addAddressAddressInfo.getFullAddress())) {
                    ToastUtils.toastShort("详细地址不能为空");
                    return;
                }

                // Without both coordinates the address is located first, and the result and save
                // happen in onGetReverseGeoCodeResult instead of here.
                if (TextUtils.isEmpty(addAddressAddressInfo.getAddressLatitude()) ||
                        TextUtils.isEmpty(addAddressAddressInfo.getAddressLongitude())) {
                    showWaitingDlg(false);
                    // searchAddres holds the current query text. serachCounty later compares it
                    // with the county name to tell which fallback step it is on.
                    searchAddres = addAddressAddressInfo.getFullAddress();
                    LogCat.d(LOG_TAG, "地理编码查询：" + searchAddres);
                    searchPIO();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtras(NewMakeOrderActivity.makeAddressInfoBundle(addAddressAddressInfo, 1));
                setResult(RESULT_OK, intent);
                saveAddress(addAddressAddressInfo);
			} else {
                // A saved address is returned without validation or saving; finishing here
                // delivers the result that getAddress set.
                getAddress(myAddressBookFragment.getSelectedAddressInfo(), page);
                if (selectMyAddressBookAddressInfo == null) {
                    return;
                }
				finish();
			}
			break;
		}
	}

    private GeoCoder mSearch = null; // 搜索模块

    /**
     * Writes the found point onto the pending address as strings, so 30.25 becomes "30.25". It
     * then reverse geocodes the point so that the district can be compared with the chosen county.
     */
    private void setAddressResult(double latitude, double longitude) {
        if (addAddressAddressInfo == null) {
            return;
        }

        addAddressAddressInfo.setAddressLatitude(String.valueOf(latitude));
        addAddressAddressInfo.setAddressLongitude(String.valueOf(longitude));
        LatLng ptCenter = new LatLng(latitude, longitude);
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ptCenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both clients come from initData; the shared PoiSearchResult instance is stopped as well.
        mSearch.destroy();
        mPoiSearch.destroy();
        PoiSearchResult.getInstance().stop();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A failed geocode falls back to the county search, and a successful one feeds its point
        // into setAddressResult.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            serachCounty();
        } else {
            LogCat.d(LOG_TAG, "onGetGeoCodeResult:" + result.getLocation().longitude + "," + result.getLocation().latitude + " " + result.getAddress());
            setAddressResult(result.getLocation().latitude, result.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Any failed reverse lookup marks the coordinates as wrong, so saveAddress will finish
        // without storing the address.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            addAddressAddressInfo.setIsErrorLatLng(true);
        }

        // The comparison is exact text, so a county name that differs from the returned district
        // in any character is also flagged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            //区县不匹配则标记经纬度错误
            if (!TextUtils.equals(addAddressAddressInfo.getCountyName(),result.getAddressDetail().district)) {
                addAddressAddressInfo.setIsErrorLatLng(true);
            }
            LogCat.d(LOG_TAG, "地址区域校正:" + searchAddres + "/" + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber);
        }

        // The result is returned even when the coordinates are flagged; in that case only the
        // server save is skipped.
        Intent intent = new Intent();
        intent.putExtras(NewMakeOrderActivity.makeAddressInfoBundle(addAddressAddressInfo, 1));
        setResult(RESULT_OK, intent);
        saveAddress(addAddressAddressInfo);
    }

    /**
     * Geocodes the city name joined directly to searchAddres; for example city "Hangzhou" and text
     * "Wenyi Road 1" give "HangzhouWenyi Road 1". The isFinishing check keeps a late callback from
     * starting a search after the screen closes.
     */
    private void searchGeo() {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "geocode");
        mSearch.geocode(new GeoCodeOption().city(addAddressAddressInfo.getCityName())
                .address(addAddressAddressInfo.getCityName() + searchAddres));
    }

    /**
     * First step of the lookup chain: a keyword search for searchAddres within the city, asking
     * only for the first result page.
     */
    private void searchPIO() {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "searchPIO");
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(addAddressAddressInfo.getCityName())
                .keyword(searchAddres)
                .pageNum(0));
    }

    /**
     * This guard ends the fallback chain. Once searchAddres already equals the county name, a
     * second failure closes the waiting dialog and shows a toast, which prevents an endless geocode
     * loop. The point found for the county is always flagged as wrong.
     */
    private void serachCounty() {
        //地址不是区县才进行区县定位
        if (!TextUtils.equals(searchAddres, addAddressAddressInfo.getCountyName())) {
            searchAddres = addAddressAddressInfo.getCountyName();
            LogCat.d(LOG_TAG, "serachCounty");
            addAddressAddressInfo.setIsErrorLatLng(true);
            searchGeo();
        } else {
            dismissWaitingDlg();
            ToastUtils.toastLong("未找到结果");
        }
    }

    private String searchAddres;
    @Override
    public void onGetPoiResult(PoiResult result) {
        // When nothing is found, the same text is geocoded next. The county fallback is reached
        // only after that geocode fails.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            searchGeo();
            return;
        }

        // An ambiguous keyword skips the plain geocode and goes straight to the county search; the
        // suggested cities are only logged.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            LogCat.d(LOG_TAG, strInfo);
            serachCounty();
            return;
        }

        // Only the first POI of the page is used. Other error codes start no further search.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            PoiInfo poiInfo = result.getAllPoi().get(0);
            LogCat.d(LOG_TAG, "onGetPoiResult:" + poiInfo.toString());
            setAddressResult(poiInfo.location.latitude, poiInfo.location.longitude);
            return;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Highlights the tab whose index equals page and clears every other tab.
	 */
	private void changeTabStatus(int page) {
		for (int i = 0; i < tabArray.size(); i++) {
			CustomTabNewView tabView = tabArray.get(i);
			if (i == page) {
				tabView.changeFocus(true);
			} else {
				tabView.changeFocus(false);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is forwarded, and it goes to the add-address
		// fragment.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				addAddressFragment.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}
}
