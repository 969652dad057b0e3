/*
 * Shows five switches for the ways others may add the user, and saves each change to the server.
 * initData sets the title, shows a loading dialog and asks the presenter for the current config.
 * setData then fills the switches and attaches a listener to each one. Every toggle sends a map
 * holding only that one flag, as 1 or 0, together with the config id kept by setData.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.present.AddTypePresent;

import java.util.HashMap;

public class AddTypeActivity extends BaseReturnActivity<AddTypePresent> {
    @BindView(R.id.sw_spider)
    Switch mSwSpider;
    @BindView(R.id.sw_phone)
    Switch mSwPhone;
    @BindView(R.id.sw_group)
    Switch mSwGroup;
    @BindView(R.id.sw_qr_code)
    Switch mSwQrCode;
    @BindView(R.id.sw_card)
    Switch mSwCard;

    /**
     * Config id taken from the loaded model; it stays 0 when setData receives null, and every
     * toggle then sends that 0.
     */
    private long id;

    @Override
    public AddTypePresent newP() {
        return new AddTypePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.type_for_add_me);
        showLoadDialog();
        getP().getMineConfigDetails();
    }

    /**
     * A flag counts as on only when it equals 1, so 0, 2 or any other value shows the switch off;
     * a null model turns all five off. Long.parseLong throws NumberFormatException when the id
     * string is not numeric.
     */
    public void setData(MineConfigModel model) {
        if (model != null) {
            id = Long.parseLong(model.getId());
            mSwSpider.setChecked(model.getZhiXinFlag() == 1);
            mSwPhone.setChecked(model.getMobileFlag() == 1);
            mSwGroup.setChecked(model.getGroupFlag() == 1);
            mSwQrCode.setChecked(model.getQrFlag() == 1);
            mSwCard.setChecked(model.getCardFlag() == 1);
        } else {
            mSwSpider.setChecked(false);
            mSwPhone.setChecked(false);
            mSwGroup.setChecked(false);
            mSwQrCode.setChecked(false);
            mSwCard.setChecked(false);
        }

        // The listeners are attached only after the checked states are set, so filling the
        // switches does not itself send updates.
        mSwSpider.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: turning this switch on sends {"zhiXinFlag": 1} for the stored id, and
                // the other four flags are left out of the request.
                HashMap<String, Object> params = new HashMap<>();
                params.put("zhiXinFlag", isChecked ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, params);
                XLog.d(TAG, "mSwSpider=" + isChecked);
            }
        });
        mSwPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobileFlag", isChecked ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, params);
                XLog.d(TAG, "mSwPhone=" + isChecked);
            }
        });
        mSwGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("groupFlag", isChecked ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, params);
                XLog.d(TAG, "mSwGroup=" + isChecked);
            }
        });
        mSwQrCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("qrFlag", isChecked ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, params);
                XLog.d(TAG, "mSwQrCode=" + isChecked);
            }
        });
        mSwCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("cardFlag", isChecked ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, params);
                XLog.d(TAG, "mSwCard=" + isChecked);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_type;
    }


}
