/*
 * Shows three privacy switches: private phone number, private card and paid videos. The presenter
 * loads the config and passes it to setData. The two privacy switches are inverted relative to
 * their server flags: a checked switch means the item is hidden. Each toggle sends one flag to
 * putMineConfig with an index from 0 to 2. On failure the presenter calls error(tag), which flips
 * the matching switch back.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.present.PrivacySettingsPresent;

import java.util.HashMap;

public class PrivacySettingsActivity extends BaseReturnActivity<PrivacySettingsPresent> {

    /**
     * Config record id parsed in setData and sent with every update. It stays 0 if the model was
     * null.
     */
    private long id;
    /** Set while error() flips a switch back, so its listener sends nothing. */
    private boolean isError;

    @BindView(R.id.sw_private_telephone)
    Switch mSwPrivateTelephone;
    @BindView(R.id.sw_private_card)
    Switch mSwPrivateCard;
    @BindView(R.id.sw_pay_video)
    Switch mSwPayVideo;

    @Override
    public PrivacySettingsPresent newP() {
        return new PrivacySettingsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.privacy_settings);
        showLoadDialog();
        getP().getMineConfigDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_settings;
    }

    public void setData(MineConfigModel model) {
        if (model != null) {
            id = Long.parseLong(model.getId());
            // Inverted mapping. For example, showMobile 1 leaves the switch unchecked, while 0 (or
            // any value other than 1) checks it, meaning the number is private.
            mSwPrivateTelephone.setChecked(model.getShowMobile() != 1);
            mSwPrivateCard.setChecked(model.getShowCard() != 1);
            mSwPayVideo.setChecked(model.getPaidFilms() == 1);
        } else {
            mSwPrivateTelephone.setChecked(false);
            mSwPrivateCard.setChecked(false);
            mSwPayVideo.setChecked(false);
        }

        // Listeners are registered after the initial states are set, so loading the config
        // triggers no uploads.
        mSwPrivateTelephone.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isError) return;
            HashMap<String, Object> map = new HashMap<>();
            // A checked switch sends 0 (do not show), matching the inversion in setData.
            map.put("showMobile", b ? 0 : 1);
            showLoadDialog();
            getP().putMineConfig(id, map, 0);
        });

        mSwPrivateCard.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isError) return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("showCard", b ? 0 : 1);
            showLoadDialog();
            getP().putMineConfig(id, map, 1);
        });

        mSwPayVideo.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isError) return;
            HashMap<String, Object> map = new HashMap<>();
            // The paid-videos flag is not inverted: checked sends 1.
            map.put("paidFilms", b ? 1 : 0);
            showLoadDialog();
            getP().putMineConfig(id, map, 2);
        });
    }

    /**
     * Flips the failed switch back; isError keeps its listener from sending the reverted value.
     */
    public void error(int tag) {
        isError = true;
        switch (tag) {
            case 0:
                mSwPrivateTelephone.setChecked(!mSwPrivateTelephone.isChecked());
                break;
            case 1:
                mSwPrivateCard.setChecked(!mSwPrivateCard.isChecked());
                break;
            case 2:
                mSwPayVideo.setChecked(!mSwPayVideo.isChecked());
                break;
        }
        // Cleared again so that later user taps are sent.
        isError = false;
    }
}
