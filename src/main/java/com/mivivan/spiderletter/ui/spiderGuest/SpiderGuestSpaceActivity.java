/*
 * Shows an author's space: a header with cover image, avatar, name, fan and follow counts and a
 * brief, above a paged list of posts. memberId comes from the "memberId" extra or the stored
 * userId. isOwner, fixed in initData, switches between owner controls (more menu, category
 * management, brief editing) and visitor controls (follow, note, expanding the brief). requestData
 * loads the header only with page 1, and presenter results come back through showTemplate,
 * showUser, showList and showType. Categories load on the first management tap, are then cached,
 * and are quietly refreshed in onResume.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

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
import com.mivivan.spiderletter.model.SpiderGuestSpaceModel;
import com.mivivan.spiderletter.model.SpiderGuestSpaceUserModel;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.adapter.SpiderGuestSpaceAdapter;
import com.mivivan.spiderletter.ui.chat.NoteActivity;
import com.mivivan.spiderletter.ui.spiderGuest.present.SpiderGuestSpacePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.ArticleClassifyDialog;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.SheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SpiderGuestSpaceActivity extends BaseReturnRefreshActivity<SpiderGuestSpacePresent> {

    /**
     * Marks the brief editor launch, so onActivityResult reloads only after that screen returns.
     */
    private static final int REQUEST_EDIT_BRIEF_CODE = 0x010;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_management)
    TextView tvManagement;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.iv_brief)
    ImageView ivBrief;
    private SpiderGuestSpaceAdapter adapter;
    private List<String> moreFunction;
    private long memberId;
    /**
     * Null until the first management tap; from then on onResume keeps it current.
     */
    private List<SpiderGuestTypeModel> typeList;
    private boolean isOwner;

    @Override
    public SpiderGuestSpacePresent newP() {
        return new SpiderGuestSpacePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        long userId = SharePreferenceUtil.getLong(context, "userId");
        // Without the extra, the stored user's own id is used, which makes isOwner true.
        memberId = getIntent().getLongExtra("memberId", userId);
        isOwner = memberId == userId;
        if (isOwner) {
            ivMore.setVisibility(View.VISIBLE);
            tvManagement.setVisibility(View.VISIBLE);
            tvFocus.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.GONE);
            tvManagement.setVisibility(View.GONE);
            tvFocus.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.VISIBLE);
            // For visitors the brief icon becomes an arrow whose selected state means expanded; it
            // starts collapsed.
            ivBrief.setImageResource(R.drawable.ic_arrow_selector);
            ivBrief.setSelected(false);
        }
        adapter = new SpiderGuestSpaceAdapter();
        // Tapping a post asks for confirmation before deleting it by id.
        adapter.setOnItemClickListener(position -> showDeleteDialog(adapter.getItem(position).getId()));
        adapter.setOwner(isOwner);
        recyclerView.setAdapter(adapter);
        // Order matters: more() treats index 2 as the association entry and passes 0 or 1 on as
        // "type".
        moreFunction = new ArrayList<>();
        moreFunction.add(getString(R.string.draft_box));
        moreFunction.add(getString(R.string.published_articles));
        moreFunction.add(getString(R.string.add_writers_association));
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until management has loaded categories once. Passing false refreshes the cache
        // without opening the dialog.
        if (typeList != null) {
            getP().typeList(false);
        }
    }

    @Override
    protected void requestData() {
        // Header data is fetched only with the first page, so loading further pages requests posts
        // alone.
        if (page == 1) {
            getP().templateInfo(memberId);
            getP().spiderGuestUser(memberId);
        }
        getP().spiderGuestSpace(memberId, page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results and cancelled edits leave the header unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_BRIEF_CODE) {
            getP().spiderGuestUser(memberId);
        }
    }

    private void showDeleteDialog(long id) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_spider_guest))
                .setPositiveButtonText(R.string.sure, which -> {
                    showLoadDialog();
                    getP().delete(id);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showTypeDialog() {
        ArticleClassifyDialog.showDialog(getSupportFragmentManager(), typeList, () -> {
            // The dialog's add action opens a text prompt, and the entered name is sent to the
            // presenter as a new category.
            CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.new_add_category), "", getString(R.string.hint_category_name), 20, content -> {
                showLoadDialog();
                getP().addType(content);
            });
        });
    }

    @OnClick(R.id.iv_more)
    public void more() {
        SheetDialog.showDialog(getSupportFragmentManager(), moreFunction, which -> {
            // For example, the third entry (index 2) opens ApplyAssociationActivity, while index 0
            // or 1 opens SpiderGuestArticleActivity with that index as "type".
            if (which == 2) {
                Router.newIntent(context)
                        .to(ApplyAssociationActivity.class)
                        .launch();
            } else {
                Router.newIntent(context)
                        .to(SpiderGuestArticleActivity.class)
                        .putInt("type", which)
                        .launch();
            }
        });
    }

    @OnClick(R.id.tv_management)
    public void management() {
        // The first tap fetches categories with show set to true, so showType opens the dialog
        // when they arrive.
        if (typeList == null) {
            showLoadDialog();
            getP().typeList(true);
        } else {
            showTypeDialog();
        }
    }

    @OnClick(R.id.tv_focus)
    public void focus() {
        showLoadDialog();
        getP().handleFocusSpiderGuest(memberId);
    }

    @OnClick(R.id.tv_note)
    public void note() {
        Router.newIntent(context)
                .to(NoteActivity.class)
                .putLong("memberId", memberId)
                .putString("name", tvName.getText().toString())
                .launch();
    }

    @OnClick({R.id.tv_brief, R.id.iv_brief})
    public void brief() {
        if (isOwner) {
            // The shown brief is built in showUser from a format string. Its first five characters
            // are cut before the text is handed to the editor as "introduction".
            Router.newIntent(context)
                    .to(SpiderGuestBriefActivity.class)
                    .putString("introduction", tvBrief.getText().toString().substring(5))
                    .requestCode(REQUEST_EDIT_BRIEF_CODE)
                    .launch();
        } else {
            // Visitors toggle the brief between one line and ten.
            ivBrief.setSelected(!ivBrief.isSelected());
            tvBrief.setMaxLines(ivBrief.isSelected() ? 10 : 1);
        }
    }

    public void showTemplate(TemplateModel template) {
        if (template != null) {
            ImageUtil.showImage(context, template.getTemplateImgUrl(), ivHead);
        }
    }

    public void showUser(SpiderGuestSpaceUserModel model) {
        if (model != null) {
            ImageUtil.showCircleAvatar(context, model.getAvatar(), ivAvatar);
            tvName.setText(model.getSpiderBlogNickName());
            tvFansNum.setText(String.valueOf(model.getFansNum()));
            tvFocusNum.setText(String.valueOf(model.getAttentionNum()));
            // Status 1 shows the followed label; any other value shows the follow label.
            tvFocus.setText(model.getStatus() == 1 ? R.string.focused : R.string.focus);
            tvBrief.setText(getString(R.string.show_author_brief, model.getSpiderBlogIntroduction()));
            // The note button stays only if it is already visible and isBuddy is 0. For the owner
            // it stays hidden, and once this line hides it, it is not shown again.
            tvNote.setVisibility(model.getIsBuddy() == 0 && tvNote.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    public void showList(BasePageModel<SpiderGuestSpaceModel> list) {
        if (page == 1) {
            adapter.setData(list.getRecords());
            // The empty message differs between one's own space and another author's.
            settingEmptyView(adapter.isEmpty(), isOwner ? R.string.empty_spider_guest_space : R.string.empty_spider_guest,
                    R.mipmap.ic_empty_article);
        } else {
            adapter.appendData(list.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= list.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showType(List<SpiderGuestTypeModel> typeList, boolean show) {
        // show is true only for the management tap, so refreshes from onResume replace the list
        // silently.
        this.typeList = typeList;
        if (show) {
            showTypeDialog();
        }
    }

    public void deleteSuccess() {
        // Reloads the post list from page 1 without refetching header data.
        page = 1;
        getP().spiderGuestSpace(memberId, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_guest_space;
    }
}
