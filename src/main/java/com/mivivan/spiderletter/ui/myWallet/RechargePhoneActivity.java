/*
 * Shows a phone recharge screen whose list holds six fixed amounts, from 30 to 500, passed to a
 * PhoneBillAdapter; it has no presenter and sends no request.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.PhoneBillAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargePhoneActivity extends BaseReturnActivity {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_change_book)
    TextView mTvChangeBook;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private PhoneBillAdapter mAdapter;
    private List<String> datalist = new ArrayList<>();

    /**
     * Returns no presenter, and nothing in this class calls getP().
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.phone_recharge);
        mAdapter = new PhoneBillAdapter();
        mRvList.setAdapter(mAdapter);
        requestData();
    }

    /**
     * Adds to the existing field list rather than a new one, so a second call would append the six
     * amounts again; it runs once, from initData.
     */
    private void requestData() {
        datalist.add("30");
        datalist.add("50");
        datalist.add("100");
        datalist.add("200");
        datalist.add("300");
        datalist.add("500");
        mAdapter.appendData(datalist);
    }
}
