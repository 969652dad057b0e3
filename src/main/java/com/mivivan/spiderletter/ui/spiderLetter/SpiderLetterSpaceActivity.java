/*
 * Fills a member's space from three separate requests: the paged post list, the template
 * background and the user info. When the member is the stored user, the user info is read from the
 * cached "userInfo" instead of being requested. A row click asks to delete that post. The page
 * counter comes from the base class, and results arrive through showList, showTemplate, showUser
 * and deleteSuccess.
 */
package com.mivivan.spiderletter.ui.spiderLetter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.SpiderLetterSpaceAdapter;
import com.mivivan.spiderletter.ui.spiderLetter.present.SpiderLetterSpacePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.SpaceHeadImageView;

/**
 * 某个成员的蜘信空间（"memberId"）：空间模板、头像昵称签名、按时间排列的蜘信；自己的空间可删除。
 */
public class SpiderLetterSpaceActivity extends BaseReturnRefreshActivity<SpiderLetterSpacePresent> {

    @BindView(R.id.iv_bg)
    SpaceHeadImageView mIvBg;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private SpiderLetterSpaceAdapter adapter;
    private long memberId;

    @Override
    public SpiderLetterSpacePresent newP() {
        return new SpiderLetterSpacePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_letter_space);
        // Without the extra, memberId is 0.
        memberId = getIntent().getLongExtra("memberId", 0);
        long userId = SharePreferenceUtil.getLong(context, "userId");
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SpiderLetterSpaceAdapter();
        // The owner flag also decides below whether the header comes from the cache or from the
        // server.
        adapter.setOwner(memberId == userId);
        adapter.setOnItemClickListener(position -> showDeleteDialog(adapter.getItem(position).getId()));
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        // Starting at page 1 makes the first showList replace the list rather than append to it.
        page = 1;
        requestData();
        getP().templateInfo(memberId);
        if (adapter.isOwner()) {
            // The own profile comes from the cache; if nothing is cached, showUser leaves the
            // header empty.
            showUser((UserInfoModel) ACache.get(context).getAsObject("userInfo"));
        } else {
            getP().userInfo(memberId);
        }
    }

    @Override
    protected void requestData() {
        getP().list(memberId, page);
    }

    private void showDeleteDialog(long id) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_spider_letter))
                .setPositiveButtonText(R.string.sure, v -> {
                    showLoadDialog();
                    getP().deleteSpiderLetter(id);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 加载更多时基类已把 page 加一，这里不再加。
     */
    public void showList(BasePageModel<CircleInfoModel> model) {
        // Page 1 replaces the data and updates the empty view; later pages only append.
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_circle, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more stops once the shown count reaches total: with a total of 25 and 20 rows on
        // page 1 it goes on, and after page 2 adds 5 rows, 25 >= 25 ends it.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showTemplate(TemplateModel model) {
        // A null template leaves the layout's default background.
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), mIvBg);
        }
    }

    public void showUser(UserInfoModel model) {
        if (model != null) {
            ImageUtil.showCircleAvatar(context, model.getAvatar(), mIvAvatar);
            mTvName.setText(model.getNickName());
            mTvTip.setText(model.getSignature());
        }
    }

    public void deleteSuccess(long id) {
        // The row is removed locally by id, with no refetch.
        adapter.deleteById(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_letter_space;
    }
}
