/*
 * Shows one member's film space: a header image from their template, their profile and follow
 * counts, a brief, and a paged list of their entries. initData reads memberId from the launching
 * intent, compares it with the stored userId to decide ownership, and starts the first requests;
 * the presenter answers through showTemplate, showUser and showList. Ownership hides the follow
 * button, turns the brief into either an editor launch or an expand toggle, and is passed to the
 * adapter.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceUserModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowSpaceAdapter;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.SpiderShadowSpacePresent;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderShadowSpaceActivity extends BaseReturnRefreshActivity<SpiderShadowSpacePresent> {
    /**
     * Tags the brief-editor launch so onActivityResult can recognise its result; other request
     * codes are ignored.
     */
    private static final int REQUEST_EDIT_BRIEF_CODE = 0x10;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.iv_brief)
    ImageView ivBrief;


    private SpiderShadowSpaceAdapter adapter;
    //用户id
    private long memberId;
    /**
     * Last profile passed to showUser; brief() will not open the editor while this is null.
     */
    private SpiderShadowSpaceUserModel spaceUser;
    /**
     * Fixed in initData; true when the viewed member is the logged-in user.
     */
    private boolean isOwner;

    @Override
    public SpiderShadowSpacePresent newP() {
        return new SpiderShadowSpacePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.movie_space);
        // A missing extra yields 0, which counts as ownership only if the stored userId is also 0.
        memberId = getIntent().getLongExtra("memberId", 0);

        long userId = SharePreferenceUtil.getLong(context, "userId");

        isOwner = memberId == userId;

        if (isOwner) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            // For visitors the brief icon becomes an arrow whose selected flag tracks the expanded
            // state; it starts unselected, matching the one-line collapsed brief.
            ivBrief.setImageResource(R.drawable.ic_arrow_selector);
            ivBrief.setSelected(false);
        }

        adapter = new SpiderShadowSpaceAdapter();

        adapter.setOwner(isOwner);

        // Item clicks are treated as delete requests and go through a confirmation dialog with the
        // item's id.
        adapter.setOnItemClickListener(position -> {
            SpiderShadowSpaceModel item = adapter.getItem(position);
            showDeleteDialog(item.getId());
        });

        recyclerView.setAdapter(adapter);

        showLoadDialog();
        page = 1;
        requestData();
    }


    private void showDeleteDialog(long id) {
        CommonAlertDialogFragment fragment =
                new CommonAlertDialogFragment.Builder(context)
                        .setTitle(R.string.delete)
                        .setMessage(getString(R.string.tip_delete_spider_shadow))
                        .setPositiveButtonText(R.string.sure, which -> {
                            showLoadDialog();
                            // Deletion starts only from the positive button; cancel does nothing.
                            getP().delete(id);
                        })
                        .setNegativeButtonText(R.string.cancel, null).create();
        fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before the request code is checked.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_EDIT_BRIEF_CODE) {
            // Only the profile is reloaded, since it carries the edited brief; the list and
            // template stay as they are.
            getP().spiderShadowUser(memberId);
        }
    }


    @Override
    protected void requestData() {
        // Template and profile are fetched only with the first page; later pages fetch entries
        // alone.
        if (page == 1) {
            getP().templateInfo(memberId);
            getP().spiderShadowUser(memberId);
        }
        getP().spiderShadowSpace(memberId, page);
    }

    @OnClick(R.id.tv_focus)
    public void focus() {
        showLoadDialog();
        getP().handleFocusSpiderShadow(memberId);
    }

    @OnClick({R.id.tv_brief, R.id.iv_brief})
    public void brief() {
        // Owners edit the brief on another screen, which gets the current text and whose RESULT_OK
        // reloads the profile; visitors expand or collapse it in place.
        if (isOwner) {
            if (spaceUser == null) return;
            Router.newIntent(context).to(SpiderShadowBriefActivity.class)
                    .putString("introduction", spaceUser.getFilmsSpaceIntro())
                    .requestCode(REQUEST_EDIT_BRIEF_CODE)
                    .launch();
        } else {
            ivBrief.setSelected(!ivBrief.isSelected());
            // Example: going from unselected to selected allows up to 10 lines, and the next tap
            // returns to 1.
            tvBrief.setMaxLines(ivBrief.isSelected() ? 10 : 1);
        }
    }

    /**
     * 显示模板
     */
    public void showTemplate(TemplateModel model) {
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), ivHead);
        }
    }

    /**
     * 显示用户
     */
    public void showUser(SpiderShadowSpaceUserModel model) {
        spaceUser = model;

        if (spaceUser != null) {
            ImageUtil.showCircleAvatar(context, spaceUser.getAvatar(), ivAvatar);
            tvName.setText(spaceUser.getNickName());
            tvFansNum.setText(String.valueOf(spaceUser.getFansNum()));
            tvFocusNum.setText(String.valueOf(spaceUser.getAttentionNum()));
            // Status 1 means the member is already followed, so the button is selected and shows
            // the followed label; any other value shows the follow label.
            tvFocus.setSelected(spaceUser.getStatus() == 1);
            tvFocus.setText(spaceUser.getStatus() == 1 ? R.string.focused : R.string.focus);
            tvBrief.setText(getString(R.string.show_author_brief, spaceUser.getFilmsSpaceIntro()));
        }
    }

    /**
     * 显示电影
     */
    public void showList(BasePageModel<SpiderShadowSpaceModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            // The empty-view text differs for owners and visitors, and emptiness is judged only on
            // page 1 because later pages append to an existing list.
            settingEmptyView(adapter.isEmpty(), isOwner ? R.string.empty_spider_shadow_space : R.string.empty_spider_shadow, R.mipmap.ic_empty_article);
        } else {
            adapter.appendData(model.getRecords());
        }

        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void refresh() {
        // Unlike requestData at page 1, this reloads only the entry list and leaves template and
        // profile untouched.
        page = 1;
        getP().spiderShadowSpace(memberId, page);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_space;
    }
}
