/*
 * initData builds a fixed menu list once and keeps a separate reference to the note entry. Each
 * time the fragment starts (onStartLazy), it fills the header from the cached profile and asks the
 * presenter for the unread note count. The count comes back through noteUnReadCount, which updates
 * that entry and redraws the list. Tapping the header opens ProfileActivity.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseFragment;
import com.mivivan.spiderletter.model.MineMenuModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.MineMenuAdapter;
import com.mivivan.spiderletter.ui.expression.ExpressionShopActivity;
import com.mivivan.spiderletter.ui.home.ProfileActivity;
import com.mivivan.spiderletter.ui.mine.present.MinePresent;
import com.mivivan.spiderletter.ui.myWallet.WalletActivity;
import com.mivivan.spiderletter.ui.speech.RecordSpeechActivity;
import com.mivivan.spiderletter.ui.speech.VideoSpeechActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”标签：缓存的 "userInfo" 资料头（点开个人资料），和一行行的菜单（钱包、收藏、名片、备忘、
 * 访客、表情商店、演讲、音乐库和各项设置）。备忘一行显示未读数，每次显示时刷新。
 */
public class MineFragment extends BaseFragment<MinePresent> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    private MineMenuAdapter adapter;
    /**
     * The same object that sits in the menu list, so setNum on it shows up on the next redraw
     * without searching the list.
     */
    private MineMenuModel noteMenu;

    @Override
    public MinePresent newP() {
        return new MinePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the list so the same instance can be inserted at its place between the
        // business card and visitor rows.
        noteMenu = new MineMenuModel(getString(R.string.note), MyNoteActivity.class);
        List<MineMenuModel> menus = new ArrayList<>();
        menus.add(new MineMenuModel(getString(R.string.my_wallet), WalletActivity.class));
        menus.add(new MineMenuModel(getString(R.string.my_collection), MyCollectionActivity.class));
        menus.add(new MineMenuModel(getString(R.string.name_card), MyNameCardActivity.class));
        menus.add(noteMenu);
        menus.add(new MineMenuModel(getString(R.string.my_visitor), MyVisitorActivity.class));
        menus.add(new MineMenuModel(getString(R.string.expression_shop), ExpressionShopActivity.class));
        menus.add(new MineMenuModel(getString(R.string.speech_record_title), RecordSpeechActivity.class));
        menus.add(new MineMenuModel(getString(R.string.speech_video_title), VideoSpeechActivity.class));
        menus.add(new MineMenuModel(getString(R.string.music_library), MusicLibraryActivity.class));
        menus.add(new MineMenuModel(getString(R.string.account_and_safe), AccountAndSafeActivity.class));
        menus.add(new MineMenuModel(getString(R.string.new_message_tip), NewMsgTipActivity.class));
        menus.add(new MineMenuModel(getString(R.string.privacy_settings), PrivacySettingsActivity.class));
        menus.add(new MineMenuModel(getString(R.string.currency), CurrencyActivity.class));
        menus.add(new MineMenuModel(getString(R.string.cache_clear), ClearCacheActivity.class));
        menus.add(new MineMenuModel(getString(R.string.clear_chat_history), ClearChatActivity.class));
        menus.add(new MineMenuModel(getString(R.string.blacklist), BlacklistActivity.class));
        menus.add(new MineMenuModel(getString(R.string.confidential_chat), ConfidentialChatActivity.class));
        menus.add(new MineMenuModel(getString(R.string.about), AboutActivity.class));
        // Menu order is the insertion order above; each entry names the activity its row opens.
        adapter = new MineMenuAdapter();
        adapter.setData(menus);
        rvMenu.setAdapter(adapter);
    }

    @Override
    protected void onStartLazy() {
        // Reads the profile from the on-disk cache; if nothing is cached, the header keeps
        // whatever it showed before.
        UserInfoModel info = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        if (info != null) {
            ImageUtil.showCircleAvatar(context, info.getAvatar(), ivAvatar);
            tvName.setText(info.getNickName());
            // The account text comes from a format string filled with the user name.
            tvAccount.setText(getString(R.string.show_account, info.getUserName()));
            tvSignature.setText(info.getSignature());
        }
        // The unread count is requested even when no profile is cached.
        getP().noteUnReadCount();
    }

    public void noteUnReadCount(Integer count) {
        // A null count is shown as 0.
        noteMenu.setNum(count == null ? 0 : count);
        // The whole list is redrawn, because the note row's position is not stored.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_user)
    public void profile() {
        Router.newIntent(context).to(ProfileActivity.class).launch();
    }
}
