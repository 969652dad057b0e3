/*
 * Shows one friend application record that still needs the user's add step, lets the user change
 * its remark, and hands off to InvitationMessageActivity to send the invitation. initData reads
 * the record id and source type from the intent and asks the presenter for the record; showData
 * stores and displays it. After a remark update, updateSuccess loads the record again. When the
 * invitation screen returns RESULT_OK, this screen closes.
 */
package com.mivivan.spiderletter.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ApplyRecordModel;
import com.mivivan.spiderletter.ui.contact.present.PendingAddFriendPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

public class PendingAddFriendActivity extends BaseReturnActivity<PendingAddFriendPresent> {

    /**
     * Request code that ties the invitation screen's result back to this activity in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_FRIEND_CODE = 0x90;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_area)
    TextView tvArea;

    private long applyRecordId;//好友申请记录id
    /**
     * Source type from the intent extra "type", passed on unchanged as sourceType to the
     * invitation screen; it is 0 when the extra is absent.
     */
    private int sourceType;
    private ApplyRecordModel applyRecord;

    @Override
    public PendingAddFriendPresent newP() {
        return new PendingAddFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pending_add_friend);
        applyRecordId = getIntent().getLongExtra("applyRecordId", 0);
        sourceType = getIntent().getIntExtra("type", 0);
        showLoadDialog();
        getP().applyRecord(applyRecordId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_FRIEND_CODE) {
                Router.pop(context);
            }
        }
    }

    @OnClick(R.id.tv_update_remark)
    public void updateRemark() {
        // The dialog starts empty and caps input at 8 characters; the lambda runs with the entered
        // text.
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.update_remark), "", getString(R.string.no_more_than_eight_characters), 8, content -> {
            showLoadDialog();

            Map<String, Object> params = new HashMap<>();
            params.put("applyRecordId", applyRecordId);
            params.put("remarks", content);
            // Type 1 marks this remark update; PendingHandleFriendActivity sends 0 for the same
            // call.
            params.put("type", 1);
            getP().updateFriendRemark(applyRecordId, params);

        });
    }

    @OnClick(R.id.btn_add_contact)
    public void addContact() {
        // Clicks before the record has loaded, or after a null load, do nothing.
        if (applyRecord == null) {
            return;
        }
        Router.newIntent(context)
                .to(InvitationMessageActivity.class)
                .putLong("id", applyRecord.getMemberId())
                .putLong("applyId", applyRecordId)
                .putInt("sourceType", sourceType)
                .putInt("isSpiderLetterMember", 1)
                .putString("mobile", tvTelephone.getText().toString())
                .putString("remark", tvName.getText().toString())
                .requestCode(REQUEST_ADD_FRIEND_CODE)
                .launch();
    }

    public void showData(ApplyRecordModel data) {
        this.applyRecord = data;
        if (data != null) {
            ImageUtil.showCircleAvatar(context, data.getAvatar(), ivAvatar);
            // With remark "A" and nickname "B", the name reads "A" and a second line shows "B".
            // With no remark, the name reads "B" and the second line is hidden.
            tvName.setText(StringUtils.isEmpty(applyRecord.getRemark()) ? applyRecord.getNickName() : applyRecord.getRemark());
            tvRemark.setText(StringUtils.isEmpty(applyRecord.getRemark()) ? "" : applyRecord.getNickName());
            tvRemark.setVisibility(StringUtils.isEmpty(applyRecord.getRemark()) ? View.GONE : View.VISIBLE);
            tvTelephone.setText(data.getMobile());
            tvArea.setText(data.getAddress());
        }
    }

    public void updateSuccess() {
        getP().applyRecord(applyRecordId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pending_add_friend;
    }
}
