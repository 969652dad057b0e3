/*
 * Shows one user's name card and offers a single action whose meaning depends on whether that user
 * is the signed-in one. initData fixes userId and isSelf from the intent and the stored "userId",
 * onResume loads the card through the presenter, and the result arrives in showData. The operate
 * button either opens the editor or asks the presenter to collect the card; collectSuccess and
 * showData both lock the button through collected.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.home.EditNameCardActivity;
import com.mivivan.spiderletter.ui.mine.present.MyNameCardPresent;
import com.mivivan.spiderletter.utils.ImageUtil;

/**
 * 名片：extra "userId"（long，缺省为自己）。自己的名片可去编辑（EditNameCardActivity type 1），
 * 回来时重新加载；别人的名片可收藏（collectId 大于 0 表示已收藏）。
 */
public class MyNameCardActivity extends BaseReturnActivity<MyNameCardPresent> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_depart)
    TextView tvDepart;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    private long userId;
    private boolean isSelf;

    @Override
    public MyNameCardPresent newP() {
        return new MyNameCardPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_name_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.name_card);
        long currentUserId = SharePreferenceUtil.getLong(context, "userId");
        // With no extra the default equals currentUserId, so isSelf is true and the user's own
        // card is shown.
        userId = getIntent().getLongExtra("userId", currentUserId);
        isSelf = userId == currentUserId;
        tvOperate.setText(isSelf ? R.string.card_edit : R.string.card_collect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the card after returning from the editor.
        showLoadDialog();
        getP().nameCardInfo(userId);
    }

    public void showData(NameCardModel card) {
        // A null card leaves the previous content and button state untouched.
        if (card == null) {
            return;
        }
        ImageUtil.showCircleAvatar(context, card.getAvatar(), ivAvatar);
        tvName.setText(card.getRealName());
        tvPost.setText(card.getPostInfo());
        tvCompany.setText(card.getCompany());
        tvDepart.setText(card.getDepart());
        tvTelephone.setText(card.getTelephone());
        tvMobile.setText(card.getMobile());
        tvAccount.setText(card.getUserName());
        tvIntroduction.setText(card.getIntroduction());
        // Collected state applies only to other people's cards; the own card keeps its edit
        // button.
        if (!isSelf && card.getCollectId() > 0) {
            collected();
        }
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        if (isSelf) {
            Router.newIntent(context).to(EditNameCardActivity.class).putInt("type", 1).launch();
        } else {
            showLoadDialog();
            getP().addCollection(userId);
        }
    }

    public void collectSuccess() {
        toast(R.string.collect_success);
        collected();
    }

    private void collected() {
        // Disabling makes the collected state one-way on this screen: nothing here enables the
        // button again.
        tvOperate.setText(R.string.card_collected);
        tvOperate.setEnabled(false);
    }
}
