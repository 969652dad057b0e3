package com.mivivan.spiderletter.ui.common;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.base.BaseReturnActivity;

import okhttp3.HttpUrl;

/**
 * Hidden server switch (About: tap the version): edits the preference serviceAddress and rebuilds
 * the Api service on it.
 */
public class ConfigActivity extends BaseReturnActivity {

    @BindView(R.id.et_address)
    EditText mEtAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.config_service_address);
        mEtAddress.setText(SharePreferenceUtil.getString(context, "serviceAddress"));
    }

    @OnClick(R.id.tv_save)
    public void save() {
        String address = mEtAddress.getText().toString().trim();
        // Retrofit refuses an address that is not an http(s) url.
        if (HttpUrl.parse(address) == null) {
            toast(R.string.config_address_error);
            return;
        }
        SharePreferenceUtil.putString(context, "serviceAddress", address);
        Api.changeConfig();
        toast(R.string.save_success);
        Router.pop(context);
    }
}
