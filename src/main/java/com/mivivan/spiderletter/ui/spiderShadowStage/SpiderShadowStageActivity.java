/*
 * Shows a film stage screen: a header with the cached user profile and a template image, a banner
 * for unread messages, and a paged list of entries with delete, recommend and report actions.
 * initData attaches the pull-to-refresh and load-more listeners, fills the header from the ACache
 * entry "userInfo", and requests the first page. requestData at page 1 also fetches unread
 * messages. The presenter calls back into showTemplate, showMessage, showList, refresh and the
 * success and navigation methods. The message field holds the newest unread message and drives
 * both the banner tap and the re-check in onResume.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowStageAdapter;
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.SpiderShadowStagePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.RecommendDialog;
import com.mivivan.spiderletter.widget.SpaceHeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpiderShadowStageActivity extends BaseReturnRefreshActivity<SpiderShadowStagePresent> {

    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.iv_bg)
    SpaceHeadImageView mIvBg;
    @BindView(R.id.iv_avatar1)
    ImageView mIvAvatar1;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private SpiderShadowStageAdapter adapter;
    //最新的一条消息
    private UnReadMessageModel message;


    @Override
    public SpiderShadowStagePresent newP() {
        return new SpiderShadowStagePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_shadow_stage);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        adapter = new SpiderShadowStageAdapter();
        // Each adapter action carries only the entry id, and each opens its own confirmation or
        // input dialog before any request is sent.
        adapter.setListener(new SpiderShadowStageAdapter.OnSpiderShadowListener() {
            @Override
            public void onDeleteClick(long id) {
                showDeleteDialog(id);
            }

            @Override
            public void onRecommendClick(long id) {
                showRecommendDialog(id);
            }

            @Override
            public void onReportClick(long id) {
                showReportDialog(id);
            }
        });
        recyclerView.setAdapter(adapter);
        // The header profile is read from the local cache rather than requested, so it shows
        // whatever was last stored under "userInfo".
        UserInfoModel userInfo = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        mTvName.setText(userInfo.getNickName());
        mTvTip.setText(userInfo.getSignature());
        String avatar = userInfo.getAvatar();
        ImageUtil.showCircleAvatar(context,avatar,mIvAvatar1);

        showLoadDialog();
        page = 1;
        requestData();
        // The header background uses the template of the stored userId and is requested once here,
        // not on each refresh.
        getP().templateInfo(SharePreferenceUtil.getLong(context, "userId"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread messages are re-fetched on return only while a banner is showing, so a message
        // read elsewhere can update or clear it; with no banner nothing is requested.
        if (message != null) {
            getP().unReadMessageList();
        }
    }

    private void showDeleteDialog(long id) {
        CommonAlertDialogFragment fragment =
                new CommonAlertDialogFragment.Builder(context)
                        .setTitle(R.string.delete)
                        .setMessage(getString(R.string.tip_delete_spider_shadow))
                        .setPositiveButtonText(R.string.sure, which -> {
                            showLoadDialog();
                            getP().delete(id);
                        })
                        .setNegativeButtonText(R.string.cancel, null).create();
        fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showRecommendDialog(long id) {
        // The recommend request starts only from the dialog's confirm callback.
        RecommendDialog.showDialog(getSupportFragmentManager(), () -> {
            showLoadDialog();
            getP().recommend(id);
        });
    }

    private void showReportDialog(long id) {
        CommonInputDialog.showDialog(getSupportFragmentManager(),
                getString(R.string.report),
                "",
                getString(R.string.hint_report),
                20,
                content -> {
                    showLoadDialog();
                    // The typed text is sent under the "reportContent" key along with the entry
                    // id.
                    Map params = new HashMap<>();
                    params.put("reportContent", content);
                    getP().report(id, params);
                });
    }


    @Override
    protected void requestData() {
        if (page == 1) {
            // Messages are reloaded only with the first page; loading more entries leaves the
            // banner as it is.
            getP().unReadMessageList();
        }
        getP().list(page);
    }

    @OnClick(R.id.ll_message)
    public void message() {
        // With no banner there is nothing to read; otherwise the newest message's type, business
        // type and object id identify what to mark as read.
        if (message == null) return;
        showLoadDialog();
        getP().readMessage(message.getType(), message.getBusinessType(), message.getObjectId());
    }


    /**
     * 显示模板
     */
    public void showTemplate(TemplateModel model) {
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), mIvBg);
        }
    }

    /**
     * 显示消息
     */
    public void showMessage(List<UnReadMessageModel> list) {
        // A null list is treated as empty, which hides the banner and clears message.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // Only the first entry is kept, but the banner counts all of them: with three unread
            // messages it shows the first one's handler avatar and a count of 3.
            message = list.get(0);
            llMessage.setVisibility(View.VISIBLE);
            ImageUtil.showCircleAvatar(context, message.getHandlerAvatar(), ivAvatar);
            tvMessageNum.setText(getString(R.string.show_many_new_message, list.size()));
        } else {
            message = null;
            llMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 显示影视列表
     */
    public void showList(BasePageModel<SpiderShadowModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            // Emptiness is judged only on page 1; appended pages cannot empty the list.
            settingEmptyView(adapter.isEmpty(), R.string.empty_spider_shadow_stage, R.mipmap.ic_empty_video);
        } else {
            adapter.appendData(model.getRecords());
        }

        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void refresh() {
        page = 1;
        // Going through requestData re-fetches unread messages as well as the first page of the
        // list.
        requestData();
    }


    public void reportSuccess() {
        toast(R.string.report_success);
    }

    public void recommendSuccess() {
        toast(R.string.recommend_success);
    }

    public void goDetail(int type, long id) {
        // Type 0 opens NewsDetailActivity, 1 opens TvDetailActivity, and any other value opens
        // SpiderShadowDetailActivity; the id is passed as the "id" extra.
        Class to = type == 0 ? NewsDetailActivity.class : type == 1 ? TvDetailActivity.class : SpiderShadowDetailActivity.class;
        Router.newIntent(context).to(to).putLong("id", id).launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_stage;
    }
}
