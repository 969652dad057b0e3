/*
 * Screen in the forgot-payment-password flow. It shows a RecyclerView backed by BankAdapter and a
 * row that opens InputBankInfoActivity to verify a bank card. It creates no presenter, because
 * newP returns null.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForgetPayPwdActivity extends BaseReturnActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_verify_bank_card)
    LinearLayout mLlVerifyBankCard;

    private BankAdapter mAdapter;
    private List<String> dataList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.forget_payment_pwd);
        // The adapter is attached before any data exists; the list fills once requestData hands
        // dataList to it.
        mAdapter = new BankAdapter();
        mRvList.setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        for (int i = 0; i < 5; i++) {
            dataList.add("中国银行信用卡(1234)");
        }
        mAdapter.setData(dataList);
    }

    @OnClick(R.id.ll_verify_bank_card)
    public void verifyBank() {
        // ButtonUtils adds a second debounce on top of the binding's click filter. A fast repeat
        // tap is dropped instead of launching a second InputBankInfoActivity.
        if (!ButtonUtils.isFastDoubleClick()) {
            Router.newIntent(context).to(InputBankInfoActivity.class).launch();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public Object newP() {
        return null;
    }
}
