/*
 * Shows one friend application record and lets the user change its remark. initData reads the
 * record id from the intent and asks the presenter for the record, which comes back through
 * showData. updateRemark opens an input dialog and sends the new remark. updateSuccess fetches the
 * record again, so the screen reflects the saved value.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.PendingVerifyModel;
import com.mivivan.spiderletter.ui.contact.present.NearestPassFriendPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

public class NearestPassFriendActivity extends BaseReturnActivity<NearestPassFriendPresent> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_telephone)
    TextView tvMobile;
    @BindView(R.id.tv_area)
    TextView tvAddress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    /**
     * Falls back to 0 when the intent has no "applyRecordId" extra.
     */
    private long applyRecordId;

    @Override
    public NearestPassFriendPresent newP() {
        return new NearestPassFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.nearest_pass_friend);
        applyRecordId = getIntent().getLongExtra("applyRecordId", 0);
        showLoadDialog();
        getP().applyRecord(applyRecordId);
    }

    @OnClick(R.id.tv_update_remark)
    public void updateRemark() {
        // The dialog starts empty and caps input at 8 characters. The record id goes both as the
        // call argument and in the map, under "applyRecordId" beside "remarks" and "type" 0.
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.update_remark), "", getString(R.string.no_more_than_eight_characters), 8, (text) -> {
            showLoadDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("applyRecordId", applyRecordId);
            params.put("remarks", text);
            params.put("type", 0);
            getP().updateFriendRemark(applyRecordId, params);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearest_pass_friend;
    }

    public void showData(PendingVerifyModel data) {
        if (data != null) {
            ImageUtil.showCircleAvatar(context, data.getAvatar(), ivAvatar);
            // With a remark "Ann" and nickname "ann88", the title shows "Ann" and the second line
            // shows "ann88". Without a remark, the title shows the nickname and the second line is
            // hidden.
            tvName.setText(StringUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
            tvRemark.setText(StringUtils.isEmpty(data.getRemark()) ? "" : data.getNickName());
            tvRemark.setVisibility(StringUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
            tvMobile.setText(data.getMobile());
            tvAddress.setText(data.getAddress());
            tvStatus.setText(data.getStatus());
            tvExplain.setText(data.getDescription());
        }
    }

    public void updateSuccess() {
        // Refetches the record so showData redraws with the new remark.
        getP().applyRecord(applyRecordId);
    }
}
