/*
 * Binds income detail rows for PersonalIncomeActivity's list through a custom holder that looks up
 * its five TextViews once, when the holder is created. convert fills them for each item: the
 * document number and creation time as given, and the price formatted by StringUtils.formatAmt
 * into two string templates. A loans label shows only for fee types 8 and 9.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.response.IncomeDetailBean;

import java.util.List;

public class PersonalIncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailBean,PersonalIncomeDetailAdapter.IncomeDetailHolder> {
    public PersonalIncomeDetailAdapter(int layoutResId, @Nullable List<IncomeDetailBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(IncomeDetailHolder helper, IncomeDetailBean item) {
        helper.mTvDocNo.setText(item.getInitDocNo());
        // Price and description both use the same formatted price, only in different templates.
        helper.mTvPrice.setText(mContext.getString(R.string.income_add, StringUtils.formatAmt(item.getPrice())));
        helper.mTvDesc.setText(mContext.getString(R.string.personal_income_detail_desc, StringUtils.formatAmt(item.getPrice())));
        helper.mTvDate.setText(item.getTsCreated());
        // Any other fee type hides the label, and visibility is set on every bind, so a recycled
        // row does not keep it from an earlier item.
        helper.mTvloans.setVisibility(item.getFeeType() == 8 || item.getFeeType() == 9 ? View.VISIBLE : View.GONE);
    }

    /**
     * Caching the views here means convert does no view lookups.
     */
    class IncomeDetailHolder extends BaseViewHolder {
          private TextView mTvDocNo ;
          private TextView mTvPrice  ;
          private TextView mTvDesc ;
          private TextView mTvDate  ;
          private TextView mTvloans ;
        public IncomeDetailHolder(View itemView) {
            super(itemView);
            mTvDocNo = (TextView) itemView.findViewById(R.id.tv_doc_no);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvDesc =   (TextView) itemView.findViewById(R.id.tv_desc);
            mTvDate =   (TextView) itemView.findViewById(R.id.tv_create_date);
            mTvloans = (TextView) itemView.findViewById(R.id.tv_loans);

        }
    }
}
