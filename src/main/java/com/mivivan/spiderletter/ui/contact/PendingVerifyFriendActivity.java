/*
 * Shows one friend application, found by record id, and lets the user give it a remark. initData
 * reads applyRecordId from the intent and asks the presenter for that record. showData fills the
 * views from a PendingVerifyModel. Saving a remark sends the new text through the same presenter,
 * and updateSuccess requests the record again so the saved remark shows after the reload.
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
import com.mivivan.spiderletter.ui.contact.present.PendingVerifyFriendPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 等待验证界面
 */
public class PendingVerifyFriendActivity extends BaseReturnActivity<PendingVerifyFriendPresent> {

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
     * Id of the application record, 0 when the intent lacks the extra, and sent unchanged in the
     * load request and the remark update.
     */
    private long applyRecordId;

    @Override
    public PendingVerifyFriendPresent newP() {
        return new PendingVerifyFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pending_verify_friend);

        applyRecordId = getIntent().getLongExtra("applyRecordId", 0);

        showLoadDialog();
        getP().applyRecord(applyRecordId);
    }

    @OnClick(R.id.tv_update_remark)
    public void updateRemark() {
        // Opens an input dialog that starts empty and allows at most 8 characters; the callback
        // receives the entered remark.
        CommonInputDialog.showDialog(
                getSupportFragmentManager(),
                getString(R.string.update_remark),
                "",
                getString(R.string.no_more_than_eight_characters),
                8, remark -> {
                    showLoadDialog();
                    // The remark request carries the record id in the map as well as in the first
                    // argument.
                    Map<String, Object> params = new HashMap<>();
                    params.put("applyRecordId", applyRecordId);
                    params.put("remarks", remark);
                    params.put("type", 1);
                    getP().updateFriendRemark(applyRecordId, params);
                });
    }

    public void showData(PendingVerifyModel data) {
        // A null model leaves the views as they were.
        if (data == null) return;
        ImageUtil.showCircleAvatar(context, data.getAvatar(), ivAvatar);
        // With a remark set, the remark becomes the main name and the nickname moves to the second
        // line; without one, the nickname is the main name and the second line is hidden. For
        // example, remark R and nickname N show R over N.
        tvName.setText(StringUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
        tvRemark.setText(StringUtils.isEmpty(data.getRemark()) ? "" : data.getNickName());
        tvRemark.setVisibility(StringUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
        tvMobile.setText(data.getMobile());
        tvAddress.setText(data.getAddress());
        tvStatus.setText(data.getStatus());
        tvExplain.setText(data.getDescription());
    }

    public void updateSuccess() {
        // Reloads the whole record rather than patching the remark into the views.
        getP().applyRecord(applyRecordId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pending_verify_friend;
    }
}
