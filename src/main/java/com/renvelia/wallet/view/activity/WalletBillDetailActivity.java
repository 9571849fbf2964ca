/*
 * An activity on the wallet base class whose layout hook returns 0 and whose view, listener and
 * data hooks are empty.
 */
package com.renvelia.wallet.view.activity;

import com.renvelia.wallet.system.base.BaseWalletActivity;

public class WalletBillDetailActivity extends BaseWalletActivity {
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
