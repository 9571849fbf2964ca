/*
 * Lets the user pick one registration account from a server list and returns the choice to the
 * caller. initData reads the shared request kept by RegisterActivity, starts an O2IdLayerTask for
 * its province-and-city selection, and attaches MyAdapter to the RecyclerView. onTaskSuccess fills
 * mDatas and refreshes the adapter. MyAdapter holds one selected index, starting at 0, which row
 * taps move. Confirm reads that row from mDatas and returns its account value and id as the extras
 * "text" and "accountId" with RESULT_OK.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.O2IdLayerBean;
import com.renvanix.mobilestation.system.network.request.O2IdLayerReq;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;
import com.renvanix.mobilestation.system.network.response.O2IdLayerRes;
import com.renvanix.mobilestation.system.network.task.O2IdLayerTask;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectActivity extends BaseAppTitleActivity implements View.OnClickListener{

    private Button mConfirm;
    private RecyclerView mRecyclerView;
    private MyAdapter mMyAdapter;
    private O2IdLayerTask mLayerTask;
    /**
     * Backing list shared by the adapter and the confirm handler; getData creates it empty, so it
     * is non-null before the adapter is attached.
     */
    private List<O2IdLayerBean> mDatas;
    private RegisterAccountReq mRegisterAccountReq;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_select;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_register_account_settings);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_select);
        mConfirm = (Button) findViewById(R.id.btn_register_confirm);
    }

    @Override
    protected void initListener() {
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must come before getData, which reads the province-and-city selection from this request.
        mRegisterAccountReq = RegisterActivity.getRegisterAccountReq();
        getData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMyAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mMyAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_register_confirm){
            // Reads the selected row straight from mDatas. While the list is still empty because the
            // request failed or returned nothing, no account can be returned, so the user is told
            // to retry.
            if (mDatas.isEmpty()) {
                ToastUtils.toastShort("获取注册帐号失败，请重试！");
                return;
            }
            Intent intent = new Intent(context, AccountSettingsActivity.class);
            // With the default selection 0, confirming without tapping any row returns the first
            // account.
            intent.putExtra("text",mDatas.get(mMyAdapter.getPosition()).getAccountValue());
            intent.putExtra("accountId",mDatas.get(mMyAdapter.getPosition()).getAccountId());
            // AccountSettingsActivity starts this screen with request code 2 and reads both extras
            // in its onActivityResult.
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    private void getData() {
        mDatas = new ArrayList<>();
        O2IdLayerReq layerReq = new O2IdLayerReq();
        layerReq.setProvinceAndCitySel(mRegisterAccountReq.getProvinceAndCity_sel());
        mLayerTask = new O2IdLayerTask(layerReq, this);
        excuteTask(mLayerTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Results that arrive after the screen began closing are dropped without touching views or
        // calling the base handler.
        if (isFinishing()) {
            return;
        }

        // match ties the response to the task this screen started; other responses skip the list
        // update and go straight to the base handler.
        if (mLayerTask != null && mLayerTask.match(response)) {
            // Cleared before the payload is checked, so an empty response also leaves the list
            // empty and confirm then refuses.
            mDatas.clear();
            List<O2IdLayerBean> o2IdLayerBeans = ((O2IdLayerRes) response).getData();
            if (o2IdLayerBeans == null || o2IdLayerBeans.isEmpty()) {
                ToastUtils.toastShort("获取注册帐号失败，请重试！");
                return;
            }
            mDatas.addAll(o2IdLayerBeans);
            mMyAdapter.notifyDataSetChanged();
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskCode, int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskCode, errCode, errMsg);
    }

    /**
     * 创建ViewHolder
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        private RadioButton mRadioButton;
        private TextView mTextView;

        public MyViewHolder(View view){
            super(view);
            mRadioButton = (RadioButton) view.findViewById(R.id.rb_select);
            mTextView = (TextView) view.findViewById(R.id.tv_select);
        }
    }

    /**
     * 创建Adapter
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private MyViewHolder holder;
        /**
         * Index into mDatas of the single checked row; it is not reset when the list is reloaded.
         */
        public int mSelectedItem = 0;
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_account_code, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A new listener is built on each bind so that it captures the position being bound;
            // the row and its radio button share it, so tapping either selects the row.
            MyAdapter.MyClickListener listener = new MyAdapter.MyClickListener(position);
            holder.itemView.setOnClickListener(listener);
            holder.mRadioButton.setOnClickListener(listener);
            // The checked state is recomputed on every bind, so a recycled view does not keep an
            // old check.
            holder.mRadioButton.setChecked(position==mSelectedItem);
            holder.mTextView.setText(mDatas.get(position).getAccountValue() );
        }

        class MyClickListener implements View.OnClickListener{
            private int position;
            public MyClickListener(int pos){
                this.position= pos;
            }
            @Override
            public void onClick(View v) {
                // Example: with selection 0, tapping row 2 sets mSelectedItem to 2 and rebinds
                // rows 0 and 2, which clears the old check and sets the new one.
                int lastSeletedItem = mSelectedItem;
                mSelectedItem = position;
                notifyItemChanged(lastSeletedItem);
                notifyItemChanged(mSelectedItem);
            }
        }
        @Override
        public int getItemCount(){
            return mDatas.size();
        }

        public int getPosition(){
            return mSelectedItem;
        }
    }
}
