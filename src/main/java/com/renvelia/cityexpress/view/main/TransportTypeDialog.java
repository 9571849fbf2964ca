/*
 * Shows a bottom sheet where the user picks zero-carry mode or whole-car mode and, in whole-car
 * mode, one of five vehicle types whose icon and figures are displayed. The constructor builds the
 * five CarType rows, inflates the layout, binds views and listeners, attaches the list adapter and
 * fills the detail area through setCar. mCarTypes, mPosition and the adapter's getItemPosition
 * together track the chosen vehicle: the arrow buttons move the selection flag in the list and
 * call setCar. On confirm the listener set through setDialogCallback receives the choice, and the
 * sheet closes.
 */
package com.renvelia.cityexpress.view.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.CarType;
import com.renvelia.system.adapter.TransportTypeAdapter;

import java.util.ArrayList;

public class TransportTypeDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context mContext;

    private ArrayList<CarType> mCarTypes;
    private TransportTypeAdapter myAdapter;
    private RecyclerView mRv;

    private TextView mTvCancel,mTvConfirm,mTvLingDan,mTvWholeCar,mTvWeight,mTvLenght,mTvVolume;
    private ImageView mIvLeft,mIvRight,mIvCar;
    private RelativeLayout mRlZeroBear,mRlWholeCar;
    private LinearLayout mLlCar,mLlData;

    private CheckBox mCbLingDan,mCbWholeCar;

    private OnTransportDialogListener onTransportDialogListener;

    /**
     * One icon per vehicle index 0 to 4, looked up by setCar, so its length must match the five
     * CarType rows.
     */
    private int[] mIconId = {
            R.drawable.icon_minabaohce,
            R.drawable.icon_minabaohce,
            R.drawable.icon_huoche,
            R.drawable.icon_huoche,
            R.drawable.icon_pinbanche
    };

    /**
     * Passed as the CarType type flag: ONE marks the selected row and ZERO marks the others.
     */
    private int ZERO = 0;
    private int ONE = 1;

    /**
     * Index 0 to 4 of the vehicle currently shown; confirm also reads it to report the choice.
     */
    private int mPosition = 0;
    /**
     * Holds a constructor position outside 0 to 4 and otherwise stays 0; only the value 5 has an
     * effect, in initDialogView.
     */
    private int mPosition2;


    public TransportTypeDialog(@NonNull Context context,int position) {
        super(context);
        mContext = context;
        // For example, position 5 stores 5 in mPosition2 and resets mPosition to 0, so the first
        // vehicle is preselected and the sheet opens in zero-carry mode. A negative value also
        // falls back to 0 but does not hide anything.
        if (position > 4 || position < 0){
            mPosition2 = position;
            mPosition = 0;
        }else mPosition = position;
        init();
    }
    /*
    * 初始化资源
    * */
    private void init() {

        mCarTypes = new ArrayList<>();
        // Exactly one row gets ONE: the row whose index equals mPosition.
        mCarTypes.add(new CarType(mContext.getResources().getString(R.string.text_small_microbus),(mPosition == 0 ? ONE : ZERO)));
        mCarTypes.add(new CarType(mContext.getResources().getString(R.string.text_in_microbus),(mPosition == 1 ? ONE : ZERO)));
        mCarTypes.add(new CarType(mContext.getResources().getString(R.string.text_small_truck),(mPosition == 2 ? ONE : ZERO)));
        mCarTypes.add(new CarType(mContext.getResources().getString(R.string.text_in_truck),(mPosition == 3 ? ONE : ZERO)));
        mCarTypes.add(new CarType(mContext.getResources().getString(R.string.text_flat_car),(mPosition == 4 ? ONE : ZERO)));

        //自定义弹窗视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_transport_type, null);

        // Views must be bound before the listeners are attached and before setCar writes into
        // mIvCar and the text views.
        initDialogView(view);
        initDialogListener();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that the arrow handlers later mutate, and it
        // also gets this dialog.
        myAdapter = new TransportTypeAdapter(mCarTypes,mContext,this);
        mRv.setAdapter(myAdapter);


        setContentView(view);
        // Fills the icon and figures for the initial vehicle.
        setCar(mPosition);


    }

    private void initDialogView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mTvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        mTvLingDan = (TextView) view.findViewById(R.id.tv_dialog_lingdan);
        mTvWholeCar = (TextView) view.findViewById(R.id.tv_dialog_whole_car);
        mCbLingDan = (CheckBox) view.findViewById(R.id.cb_dialog_lingdan);
        mCbWholeCar = (CheckBox) view.findViewById(R.id.cb_dialog_whole_car);
        mLlCar = (LinearLayout) view.findViewById(R.id.ll_car);
        mLlData = (LinearLayout) view.findViewById(R.id.ll_data);
        mIvLeft = (ImageView) view.findViewById(R.id.iv_left);
        mIvRight = (ImageView) view.findViewById(R.id.iv_right);
        mIvCar = (ImageView) view.findViewById(R.id.iv_car);
        mTvWeight = (TextView) view.findViewById(R.id.tv_dialog_wight);
        mTvLenght = (TextView) view.findViewById(R.id.tv_length);
        mTvVolume = (TextView) view.findViewById(R.id.tv_volume);
        mRlZeroBear = (RelativeLayout) view.findViewById(R.id.rl_zero_bear);
        mRlWholeCar = (RelativeLayout) view.findViewById(R.id.rl_whole_car);

        // This runs only after every view is found, because wholeCarIsGone changes several of
        // them.
        if (mPosition2 == 5){
            wholeCarIsGone();
        }
    }

    /*
    * 设置监听
    * */
    private void initDialogListener() {
        mCbWholeCar.setOnClickListener(this);
        mCbLingDan.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mRlZeroBear.setOnClickListener(this);
        mRlWholeCar.setOnClickListener(this);
    }

    /**
     * Precondition: position is 0 to 4. Otherwise the mIconId lookup throws
     * ArrayIndexOutOfBoundsException before the switch runs. Storing position in mPosition keeps
     * confirm in step with the vehicle shown.
     */
    public void setCar(int position){
        mPosition = position;
        mIvCar.setImageResource(mIconId[position]);
        double weight = 0,lenght = 0,height = 0,width = 0,volume = 0;
        switch (position){
            case 0:
                // 微面宝驾
                weight = 0.8;
                lenght = 1.8;width = 1.1;height = 1.3;
                volume = 2.6;
                setCarText(weight, lenght, height, width, volume);
                break;
            case 1:
                // 微厢宝驾
                weight = 1.0;
                lenght = 2.7;width = 1.2;height = 1.4;
                volume = 4.5;
                setCarText(weight, lenght, height, width, volume);
                break;
            case 2:
                // 轻型货车
                weight = 1.5;
                lenght = 2.7;width = 1.7;height = 1.5;
                volume = 6.9;
                setCarText(weight, lenght, height, width, volume);
                break;
            case 3:
                // 中型货车
                weight = 1.8;
                lenght = 4.2;width = 1.8;height = 1.8;
                volume = 13.6;
                setCarText(weight, lenght, height, width, volume);
                break;
            case 4:
                // 平板车
                weight = 1.8;
                lenght = 4.2;width = 1.8;height = 1.8;
                volume = 13.6;
                // Unlike the other cases, this one builds the text itself and appends text_more
                // after each value. For example, weight 1.8 shows as "1.8" followed by text_ton
                // and then text_more.
                mTvWeight.setText(weight + mContext.getResources().getString(R.string.text_ton) + mContext.getResources().getString(R.string.text_more));
                mTvLenght.setText(lenght + mContext.getResources().getString(R.string.text_xing) + width + mContext.getResources().getString(R.string.text_xing) + height + mContext.getResources().getString(R.string.text_rice) + mContext.getResources().getString(R.string.text_more));
                mTvVolume.setText(volume + mContext.getResources().getString(R.string.text_square) + mContext.getResources().getString(R.string.text_more));
                break;
        }
    }

    /**
     * Each double is concatenated with Java's default formatting, so 1.0 displays as "1.0" and not
     * "1".
     */
    public void setCarText(double weight, double lenght, double height, double width, double volume) {
        mTvWeight.setText(weight + mContext.getResources().getString(R.string.text_ton));
        mTvLenght.setText(lenght + mContext.getResources().getString(R.string.text_xing) + height + mContext.getResources().getString(R.string.text_xing) + width + mContext.getResources().getString(R.string.text_rice));
        mTvVolume.setText(volume + mContext.getResources().getString(R.string.text_square));
    }

    public void setDialogCallback(OnTransportDialogListener onTransportDialogListener){
        this.onTransportDialogListener = onTransportDialogListener;
    }
    /*
    * 点击监听
    * */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping either the checkbox or its surrounding row selects zero-carry mode.
        if (id == R.id.cb_dialog_lingdan || id == R.id.rl_zero_bear) {
            wholeCarIsGone();
        } else if (id == R.id.cb_dialog_whole_car || id == R.id.rl_whole_car) {
            mTvWholeCar.setTextColor(mContext.getResources().getColor(R.color.black));
            mTvLingDan.setTextColor(mContext.getResources().getColor(R.color.A8AFB7));
            mLlCar.setVisibility(View.VISIBLE);
            mLlData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.VISIBLE);
            mCbWholeCar.setChecked(true);
            mCbLingDan.setChecked(false);
        } else if (id == R.id.tv_dialog_cancel) {
            dismiss();
        } else if (id == R.id.tv_dialog_confirm) {

            // The handlers keep at most one box checked. Zero-carry sends the text_zero_carry
            // string with a null index; whole-car sends the car name and mPosition + 1, so
            // mPosition 1 is reported as 2. If neither box is checked, no callback fires but the
            // sheet still closes. setDialogCallback must be called first, or this throws
            // NullPointerException.
            if (mCbLingDan.isChecked()){
                onTransportDialogListener.OnSetTransportData(mContext.getResources().getString(R.string.text_zero_carry),null);
            }else if(mCbWholeCar.isChecked()){
                onTransportDialogListener.OnSetTransportData(mCarTypes.get(mPosition).getCar(),mPosition + 1);
            }
            dismiss();
        } else if (id == R.id.iv_left) {
            // Example: if i is 2, row 1 gets type 1, row 2 gets 0, the adapter is refreshed and
            // setCar(1) runs. At i = 0 nothing changes.
            int i = myAdapter.getItemPosition();
            if (i > 0){
                mCarTypes.get(i - 1).setType(1);
                mCarTypes.get(i).setType(0);
                myAdapter.upData(mCarTypes);
                setCar(i - 1);
            }
        } else if (id == R.id.iv_right) {
            int j = myAdapter.getItemPosition();
            // 4 is the last index of the five-row list, so the right arrow stops there.
            if (j < 4){
                mCarTypes.get(j + 1).setType(1);
                mCarTypes.get(j).setType(0);
                myAdapter.upData(mCarTypes);
                setCar(j + 1);
            }
        }
    }

    /**
     * Shared by the zero-carry click and the constructor's position-5 case. It hides the vehicle
     * list and details and checks only the zero-carry box.
     */
    private void wholeCarIsGone() {
        mTvLingDan.setTextColor(mContext.getResources().getColor(R.color.black));
        mTvWholeCar.setTextColor(mContext.getResources().getColor(R.color.A8AFB7));
        mLlCar.setVisibility(View.GONE);
        mLlData.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
        mCbLingDan.setChecked(true);
        mCbWholeCar.setChecked(false);
    }

    /**
     * index is null for zero-carry and 1 to 5 for whole-car.
     */
    public interface OnTransportDialogListener{
        void OnSetTransportData(String carType,Integer index);
    }

}
