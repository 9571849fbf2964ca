/*
 * Lets the user enter goods details for an order and hands them back to the calling screen as a
 * result. initData sets default units, reads the optional extras (remarks, quote item code, an
 * existing GoodsInfo) and queries goods-type dictionary entries from the shared Realm. getData
 * keeps only the top-level entries for the grid, and a change listener on the query reruns it
 * whenever the results change. Tapping a grid cell updates info and shows or hides the dimension
 * box through initLHW. Save validates the input, then returns GoodsInfo and remarks through
 * setResult.
 */
package com.renvelia.order.view.make;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.BanEmojiTextWatcher;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.global.utils.StringUtil;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MakeOrderGoodsInfoEditActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * These keys are read from the incoming intent and written to the result intent, so the caller
     * uses the same names in both directions.
     */
    public static final String GOODS_INFO = "goods_info";
    public static final String REMARKS_INFO = "remarks_info";


    private EditText et_goods_weight;
    private GridView gv_goods_info_type;
    private EditText et_goods_length;
    private EditText et_remarks;
    private EditText et_goods_name;
    private EditText et_goods_width;
    private EditText et_goods_height;
    private TextView tv_pay_tip;
    private View ll_lwh_box;
    private View v_line1;
    private View til_goods_num;
    private TextInputEditText et_goods_num;
    private Button btn_save;
    private GoodsTypeAdapter adapter;
    private TextView tv_lab_say;
    private TextView tv_volume_explain;
    /**
     * This object is replaced by the caller's GoodsInfo when a GOODS_INFO extra is present, so the
     * defaults set at the start of initData only survive when no extra was passed.
     */
    private GoodsInfo info = new GoodsInfo();
    /**
     * These two lists run in parallel: getData fills them together, so index i in the names list
     * is the name of entry i here, and grid positions index both.
     */
    private ArrayList<DataDictionary> mGoodsTypeDic;
    private ArrayList<String> mGoodsTypeNames;
    private RealmResults<DataDictionary> mGoodsTypeList;
    private Realm realm;

    /**
     * Reruns getData and redraws the grid whenever the Realm query results change, and does
     * nothing once the activity is finishing.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (isFinishing()) {
                return;
            }
            getData();
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Stays null unless the quote_item_code extra is present; it picks the dictionary query
     * filter, the OTCYSEX layout changes, and whether initLHW may show the dimension box.
     */
    private String itemCode;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_make_order_goods_info_edit;
    }

    /**
     * Removes trailing zeros after a decimal point, then a trailing dot, e.g. "12.500" becomes
     * "12.5" and "3.0" becomes "3." and then "3"; text with no dot such as "100" is left
     * unchanged, so integer zeros are kept.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.goods_info);
        et_goods_weight = (EditText) findViewById(R.id.et_goods_weight);
        gv_goods_info_type = (GridView) findViewById(R.id.gv_goods_info_type);
        et_goods_length = (EditText) findViewById(R.id.et_goods_length);
        et_goods_width = (EditText) findViewById(R.id.et_goods_width);
        et_goods_height = (EditText) findViewById(R.id.et_goods_height);
        tv_pay_tip = (TextView) findViewById(R.id.tv_pay_tip);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        et_goods_name = (EditText) findViewById(R.id.et_goods_name);
        btn_save = (Button) findViewById(R.id.btn_save);
        ll_lwh_box = findViewById(R.id.ll_lwh_box);
        v_line1 = findViewById(R.id.v_line1);
        til_goods_num = findViewById(R.id.til_goods_num);
        et_goods_num = (TextInputEditText) findViewById(R.id.et_goods_num);
        tv_lab_say = (TextView) findViewById(R.id.tv_lab_say);
        tv_volume_explain = (TextView) findViewById(R.id.tv_volume_explain);
    }

    @Override
    protected void initListener() {
        btn_save.setOnClickListener(this);
        tv_pay_tip.setOnClickListener(this);
        // Takes the name and the code from the same position of the two parallel lists, marks that
        // cell as selected, redraws the grid and re-evaluates the dimension box.
        gv_goods_info_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                info.setGoodsTypeName(mGoodsTypeNames.get(position));
                info.setGoodsType(mGoodsTypeDic.get(position).getCode());
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                initLHW();
            }
        });
        et_goods_name.addTextChangedListener(new BanEmojiTextWatcher(et_goods_name));
        et_remarks.addTextChangedListener(new BanEmojiTextWatcher(et_remarks));
    }

    @Override
    protected void initData() {
        // These are defaults for a new entry; the later GOODS_INFO branch replaces info, and save
        // writes the weight unit again anyway.
        info.setWeightUnit("035");
        info.setWeightName("kg");
        info.setQtyUnitName("件");
        info.setQtyUnit("011");

        if (getIntent().hasExtra(REMARKS_INFO)) {
            et_remarks.setText(getIntent().getStringExtra(REMARKS_INFO));
        }
        if (getIntent().hasExtra("quote_item_code")) {
            itemCode = getIntent().getStringExtra("quote_item_code");
        }
        realm = AppContext.getGlobalRealm();
        // Uses the unfiltered query when no item code was passed and the item-code-filtered query
        // otherwise.
        if (TextUtils.isEmpty(itemCode)) {
            mGoodsTypeList = DictionaryUtils.queryDictionary(this, realm, 3);
        } else {
            mGoodsTypeList = DictionaryUtils.queryDictionary(this, realm, 3, itemCode);
        }
        // For this item code the pay tip and volume explanation are hidden and the label text is
        // swapped.
        if (TextUtils.equals(itemCode,"OTCYSEX")){
            tv_pay_tip.setVisibility(View.GONE);
            tv_lab_say.setText(R.string.i_said_to_the_driver_master);
            tv_volume_explain.setVisibility(View.GONE);
        }
        // The listener is registered before the first fill; getData runs right away only when
        // results already exist, and otherwise it is left to the listener.
        mGoodsTypeList.addChangeListener(realmChangeListener);
        mGoodsTypeNames = new ArrayList<String>();
        mGoodsTypeDic = new ArrayList<DataDictionary>();
        if (!mGoodsTypeList.isEmpty()) {
            getData();
        }
        adapter = new GoodsTypeAdapter(this);
        gv_goods_info_type.setAdapter(adapter);
        // Fields are filled only for positive values, and the grid selection is restored by
        // matching the type name; with no match the selection stays at 0, the first entry.
        if (getIntent().hasExtra(GOODS_INFO)) {
            info = (GoodsInfo) getIntent().getSerializableExtra(GOODS_INFO);
            if (info.getHeight() != null && info.getHeight() > 0) {
                et_goods_height.setText(subZeroAndDot(String.valueOf(info.getHeight())));
            }
            if (info.getWidth() != null && info.getWidth() > 0) {
                et_goods_width.setText(subZeroAndDot(String.valueOf(info.getWidth())));
            }
            if (info.getWeight() > 0) {
                et_goods_weight.setText(subZeroAndDot(String.valueOf(info.getWeight())));
            }
            if (info.getLength() != null && info.getLength() > 0) {
                et_goods_length.setText(subZeroAndDot(String.valueOf(info.getLength())));
            }
            if (info.getQty() > 0) {
                et_goods_num.setText(String.valueOf(info.getQty()));
            }
            if (!TextUtils.isEmpty(info.getGoodsName())) {
                et_goods_name.setText(info.getGoodsName());
            }
            for (int i = 0; i < mGoodsTypeNames.size(); i++) {
                if (TextUtils.equals(mGoodsTypeNames.get(i), info.getGoodsTypeName())) {
                    adapter.setSeclection(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Runs after the restore so the dimension box matches the restored type.
        initLHW();
    }

    /**
     * 初始化长宽高
     */
    private void initLHW() {
        // The box is shown only when the type code equals this fixed code and the item code is one
        // of these three; a null item code always hides it.
        if (TextUtils.equals(info.getGoodsType(), "00300000000000000000") && (TextUtils.equals(itemCode, "OTCKD") || TextUtils.equals(itemCode, "OTCYSEX") || TextUtils.equals(itemCode, "OTCZS"))) {
            ll_lwh_box.setVisibility(View.VISIBLE);
            v_line1.setVisibility(View.VISIBLE);
        } else {
            ll_lwh_box.setVisibility(View.GONE);
            v_line1.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance taken from AppContext in initData.
        realm.close();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The type is taken from the adapter's selection rather than from info, so if the
                // user never taps a cell the first entry is saved.
                if (mGoodsTypeDic != null && mGoodsTypeDic.size() > 0) {
                    info.setGoodsTypeName(adapter.getSeclectionName());
                    info.setGoodsType(mGoodsTypeDic.get(adapter.getSeclection()).getCode());
                    // Quantity is checked for empty before zero, and weight is checked the same
                    // way; each failure shows a toast and returns without a result.
                    if (TextUtils.isEmpty(et_goods_num.getText().toString())) {
                        ToastUtils.toastShort(getString(R.string.enter_good_num));
                        return;
                    }
                    if (Integer.valueOf(et_goods_num.getText().toString()) == 0) {
                        ToastUtils.toastShort(getString(R.string.good_num_not_zero));
                        return;
                    }
                    info.setQty(Integer.valueOf(et_goods_num.getText().toString()));
                    if (TextUtils.isEmpty(et_goods_weight.getText())) {
                        ToastUtils.toastShort(getString(R.string.enter_weight));
                        return;
                    }
                    if (Double.valueOf(et_goods_weight.getText().toString()) == 0) {
                        ToastUtils.toastShort(getString(R.string.weight_can_not_be_zero));
                        return;
                    }
                    if (!TextUtils.isEmpty(et_goods_weight.getText()))
                        info.setWeight(Double.valueOf(et_goods_weight.getText().toString()));
                    // Overwrites any units carried in a restored GoodsInfo with kilograms.
                    info.setWeightUnit("035");
                    info.setWeightName("kg");
                    // The volume check compares the selected display name with a string resource,
                    // while initLHW compares the type code with fixed item codes. The two can
                    // disagree, so dimensions are required only while the box is also shown.
                    if (isShowVolume() && ll_lwh_box.getVisibility() == View.VISIBLE) {
                        // Height, width and length are checked and stored in that order; an early
                        // return can leave earlier dimensions set on info, but nothing is returned
                        // until save succeeds.
                        if (StringUtil.isNullOrZero(et_goods_height.getText().toString())) {
                            ToastUtils.toastLong(getString(R.string.no_null_or_zero));
                            return;
                        }
                        info.setHeight(Integer.valueOf(et_goods_height.getText().toString()));
                        if (StringUtil.isNullOrZero(et_goods_width.getText().toString())) {
                            ToastUtils.toastLong(getString(R.string.no_null_or_zero));
                            return;
                        }
                        info.setWidth(Integer.valueOf(et_goods_width.getText().toString()));

                        if (StringUtil.isNullOrZero(et_goods_length.getText().toString())){
                            ToastUtils.toastLong(getString(R.string.no_null_or_zero));
                            return;
                        }
                        info.setLength(Integer.valueOf(et_goods_length.getText().toString()));

                    } else {
                        // Clears the dimensions so that values restored from a previous entry are
                        // not sent back when dimensions do not apply.
                        info.setHeight(null);
                        info.setWidth(null);
                        info.setLength(null);
                    }
                    // An empty name is stored as an empty string, not null.
                    if (!TextUtils.isEmpty(et_goods_name.getText()))
                        info.setGoodsName(et_goods_name.getText().toString());
                    else
                        info.setGoodsName("");

                    // Returns the edited info and the current remarks text to the caller with
                    // RESULT_OK, then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra(GOODS_INFO, info);
                    intent.putExtra(REMARKS_INFO, et_remarks.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.toastShort(getString(R.string.get_good_type_error));
                }
                break;
            case R.id.tv_pay_tip:
                startActivity(new Intent(this, PriceAboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps only entries whose code has "0000" at characters 4 to 7; for example
     * "00300000000000000000" gives "0000" there and is kept.
     */
    private void getData() {
        mGoodsTypeDic.clear();
        mGoodsTypeNames.clear();
        for (DataDictionary dictionary : mGoodsTypeList) {
            if (dictionary.getCode().substring(4, 8).equals("0000")) {
                mGoodsTypeDic.add(dictionary);
                mGoodsTypeNames.add(dictionary.getName());
            }
        }
    }

    /**
     * Decides by display name, comparing the selected name with a string resource, unlike initLHW,
     * which decides by type code.
     */
    private boolean isShowVolume() {
        return getString(R.string.cmd_big_piece).equals(adapter.getSeclectionName());
    }


    /**
     * Reads the outer activity's name list directly and holds a single selected index, starting at
     * 0; setSeclection does not redraw the grid, so callers follow it with notifyDataSetChanged.
     */
    class GoodsTypeAdapter extends BaseAdapter {

        private Context mContext;
        private int seclection = 0;

        public GoodsTypeAdapter(Context context) {
            super();
            mContext = context;
        }

        public int getSeclection() {
            return seclection;
        }

        public void setSeclection(int seclection) {
            this.seclection = seclection;
        }

        public String getSeclectionName() {
            return getItem(seclection);
        }

        @Override
        public int getCount() {
            // Reports zero cells while the name list has not been created yet.
            return mGoodsTypeNames != null ? mGoodsTypeNames.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return mGoodsTypeNames != null ? mGoodsTypeNames.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                // Size, text size and gravity are set only when a cell is first inflated, because
                // a recycled view keeps them.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_1, null);
                holder = new ViewHolder();
                holder.text1 = (TextView) convertView
                        .findViewById(R.id.text1);
                holder.text1.setMinHeight(DisplayUtils.dip2px(mContext, 30));
                holder.text1.setHeight(DisplayUtils.dip2px(mContext, 30));
                holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.text1.setGravity(Gravity.CENTER);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text1.setText(getItem(position));

            // Background and text colour are set on every bind, because a recycled view may still
            // show the other state.
            if (position == seclection) {
                holder.text1.setBackgroundResource(R.drawable.radiobutton_background_checked);
                holder.text1.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.text1.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
                holder.text1.setTextColor(getResources().getColor(R.color.gray));
            }
            return convertView;
        }
    }

    /**
     * Caches the cell's text view so recycled cells skip findViewById.
     */
    class ViewHolder {
        public TextView text1;
    }
}
