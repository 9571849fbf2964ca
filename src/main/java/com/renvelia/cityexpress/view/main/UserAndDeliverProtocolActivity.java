/*
 * Shows a titled, vertically scrolling list of protocol paragraphs chosen through two intent
 * extras. initView binds the RecyclerView, which initData then uses. initData sets the title from
 * protocol_title_name and gives ProtocolAdapter the string array that getData returns for
 * protocol_data_type.
 */
package com.renvelia.cityexpress.view.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.system.adapter.ProtocolAdapter;

/**
 * 协议
 */
public class UserAndDeliverProtocolActivity extends BaseAppTitleActivity {
    private RecyclerView mRv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_deliver_protocol;
    }

    @Override
    protected void initView() {
        mRv = (RecyclerView) findViewById(R.id.protocol_rv);
    }

    @Override
    protected void initData() {
        setTitleText(getIntent().getStringExtra("protocol_title_name"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // A missing protocol_data_type extra defaults to 0, which getData maps to an empty array.
        ProtocolAdapter adapter = new ProtocolAdapter(getData(getIntent().getIntExtra("protocol_data_type", 0)));
        mRv.setAdapter(adapter);
    }

    private String[] getData(int protocol_data_type) {
        // Starting from an empty array means every type except 1 returns a zero-length array, so
        // the adapter receives an empty list rather than null.
        String[] mDatas = {};
        switch (protocol_data_type){
            case 1:
                mDatas = new String[]{
                        getResources().getString(R.string.text_carry_billing_one),
                        getResources().getString(R.string.text_carry_billing_two),
                        getResources().getString(R.string.text_carry_billing_three),
                        getResources().getString(R.string.text_carry_billing_four),
                        getResources().getString(R.string.text_carry_billing_five),
                        getResources().getString(R.string.text_carry_billing_six)
                };
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }

        return mDatas;
    }

    /**
     * The screen has no interactive views, so no listeners are attached.
     */
    @Override
    protected void initListener() {

    }
}
