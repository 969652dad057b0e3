/*
 * Edits the remark name and three visibility settings for one friend, then submits them. initData
 * takes the user id and current remark from the launching intent and asks the presenter for the
 * friend's apply record, which comes back through showData. Each setting is held only as the
 * selected state of an ImageView. submit turns those states into 1 or 0 flags and sends them with
 * the remark. settingSuccess then broadcasts a friend-change event, returns RESULT_OK and closes
 * the screen.
 */
package com.mivivan.spiderletter.ui.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.FriendApplyRecordModel;
import com.mivivan.spiderletter.ui.contact.present.ModifyRemarkAndSettingPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.HashMap;
import java.util.Map;

public class ModifyRemarkAndSettingActivity extends BaseReturnActivity<ModifyRemarkAndSettingPresent> {
    @BindView(R.id.et_remark_name)
    EditText etRemarkName;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_verify_message)
    TextView tvVerifyMessage;
    @BindView(R.id.iv_not_let_see)
    ImageView ivNotLetSee;
    @BindView(R.id.iv_not_see)
    ImageView ivNotSee;
    @BindView(R.id.iv_not_open)
    ImageView ivNotOpen;

    /**
     * Falls back to 0 when the intent has no "userId" extra; the same id is used for both the
     * record fetch and the update.
     */
    private long userId;
    /**
     * Set by showData and may be null; fillingIn copies its apply remark into the name field.
     */
    private FriendApplyRecordModel friendApplyRecord;

    @Override
    public ModifyRemarkAndSettingPresent newP() {
        return new ModifyRemarkAndSettingPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("userId", 0);
        String remark = getIntent().getStringExtra("remark");
        etRemarkName.setText(remark);
        showLoadDialog();
        getP().friendApplyRecord(userId);
    }

    /**
     * Sends whatever the field holds, including an empty string. Flags are 1 when selected and 0
     * otherwise: if only the "not open" row is selected, friendLookMyCardFlag is 1 and the other
     * two flags are 0.
     */
    @OnClick(R.id.tv_finish)
    public void submit() {
        showLoadDialog();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("remark", etRemarkName.getText().toString());
        paramMap.put("friendLookMeFlag", ivNotLetSee.isSelected() ? 1 : 0);
        paramMap.put("friendLookMyCardFlag", ivNotOpen.isSelected() ? 1 : 0);
        paramMap.put("meLookFriendFlag", ivNotSee.isSelected() ? 1 : 0);
        getP().updateFriendSetting(userId, paramMap);
    }

    @OnClick(R.id.tv_filling_in)
    public void fillingIn() {
        etRemarkName.setText(friendApplyRecord.getApplyRemark());
    }

    /**
     * The toggle changes local state only; nothing is sent until submit.
     */
    @OnClick(R.id.rl_not_let_see)
    public void notLetSee() {
        ivNotLetSee.setSelected(!ivNotLetSee.isSelected());
    }

    @OnClick(R.id.rl_not_see)
    public void notSee() {
        ivNotSee.setSelected(!ivNotSee.isSelected());
    }

    @OnClick(R.id.rl_not_open)
    public void notOpen() {
        ivNotOpen.setSelected(!ivNotOpen.isSelected());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_remark_and_setting;
    }

    /**
     * The event is posted and the result set before popping, so listeners and the caller learn of
     * the change even though this screen is leaving.
     */
    public void settingSuccess() {
        toast(R.string.setting_success);
        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));
        setResult(Activity.RESULT_OK);
        Router.pop(context);
    }

    /**
     * The verification row is shown only for a non-empty apply remark; otherwise it keeps its
     * layout visibility. A flag selects its toggle only when it is exactly 1, so 0 or 2 both leave
     * it unselected. Null data leaves every view untouched.
     */
    public void showData(FriendApplyRecordModel data) {
        friendApplyRecord = data;
        if (friendApplyRecord != null) {
            if (StringUtils.isNotEmpty(friendApplyRecord.getApplyRemark())) {
                tvVerifyMessage.setText(getString(R.string.show_verify_message, friendApplyRecord.getApplyRemark()));
                llRemark.setVisibility(View.VISIBLE);
            }
            ivNotLetSee.setSelected(friendApplyRecord.getFriendLookMeFlag() == 1);
            ivNotSee.setSelected(friendApplyRecord.getMeLookFriendFlag() == 1);
            ivNotOpen.setSelected(friendApplyRecord.getFriendLookMyCardFlag() == 1);
        }
    }
}
