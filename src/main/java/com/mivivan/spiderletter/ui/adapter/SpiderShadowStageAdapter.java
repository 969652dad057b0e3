/*
 * Binds feed rows with the publisher's avatar, name, relative time, title, cover and play count,
 * and exposes report, delete and recommend actions through OnSpiderShadowListener. An item counts
 * as the viewer's own when its member id equals its publisher id. Own items show delete and
 * recommend; others show report and possibly a follow marker. Taps on the avatar or name open the
 * publisher's space or profile depending on the item's status, and tapping the row opens a detail
 * screen picked by type. The three action callbacks and the detail screen receive the films id
 * rather than the row position.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderShadowStageAdapter extends QuickAdapter<SpiderShadowModel> {

    /**
     * May stay null. Each button checks it, so taps are ignored until setListener is called.
     */
    private OnSpiderShadowListener listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_spider_shadow_stage;
    }

    public void setListener(OnSpiderShadowListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, SpiderShadowModel item, int position) {
        Context mContext = holder.itemView.getContext();

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtil.showCircleAvatar(mContext, item.getAvatar(), ivAvatar);

        holder.setText(R.id.tv_name, item.getNickName());

        holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getCreateTime()));

        holder.setText(R.id.tv_content, item.getTitle());
        ImageUtil.showImage(mContext, item.getVideoImageUrl(), (ImageView) holder.getView(R.id.iv_img));

        holder.setText(R.id.tv_play_num, mContext.getString(R.string.show_play_num, item.getPlayNum()));

        TextView tvReport = (TextView) holder.getView(R.id.tv_report);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        TextView tvRecommend = (TextView) holder.getView(R.id.tv_recommend);

        // Both ids come from the same item, so ownership here does not depend on any user id held
        // by the adapter.
        boolean isSelf = item.getMemberId() == item.getPublisherId();

        // The follow marker needs both a foreign item and a status of 1, so own items never show
        // it.
        holder.setVisibility(R.id.tv_focus, !isSelf && item.getStatus() == 1);

        // Report and the two owner actions exclude each other: each row shows either report, or
        // delete plus recommend.
        tvReport.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        tvRecommend.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        tvReport.setOnClickListener(v -> {
            if (listener != null) listener.onReportClick(item.getFilmsId());
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null) listener.onDeleteClick(item.getFilmsId());
        });
        tvRecommend.setOnClickListener(v -> {
            if (listener != null) listener.onRecommendClick(item.getFilmsId());
        });
        holder.getView(R.id.iv_avatar).setOnClickListener(v -> {
            // Status 1 leads to the publisher's space with the id under "memberId". Any other
            // status opens the profile screen with the id under "userId".
            if (item.getStatus() == 1) {
                Router.newIntent((Activity) mContext)
                        .to(SpiderShadowSpaceActivity.class)
                        .putLong("memberId", item.getPublisherId())
                        .launch();
            } else {
                Router.newIntent((Activity) mContext)
                        .to(InformationActivity.class)
                        .putLong("userId", item.getPublisherId())
                        .launch();
            }
        });
        holder.getView(R.id.tv_name).setOnClickListener(v -> {
            // Same routing as the avatar tap, so the two listeners should be kept in step when
            // either changes.
            if (item.getStatus() == 1) {
                Router.newIntent((Activity) mContext)
                        .to(SpiderShadowSpaceActivity.class)
                        .putLong("memberId", item.getPublisherId())
                        .launch();
            } else {
                Router.newIntent((Activity) mContext)
                        .to(InformationActivity.class)
                        .putLong("userId", item.getPublisherId())
                        .launch();
            }
        });

        // 跳转详情
        holder.itemView.setOnClickListener(v -> {
            // Here type 0 opens news, 1 the TV detail and any other value the shadow detail.
            // SpiderShadowSpaceAdapter sends unknown types to news instead.
            Class<?> activity = item.getType() == 0 ? NewsDetailActivity.class :
                    item.getType() == 1 ? TvDetailActivity.class :
                            SpiderShadowDetailActivity.class;
            Router.newIntent((Activity) mContext).to(activity)
                    .putLong("id", item.getFilmsId())
                    .launch();
        });
    }

    /**
     * Callbacks for the three row actions, each given the item's films id.
     */
    public interface OnSpiderShadowListener {
        void onReportClick(long id);

        void onDeleteClick(long id);

        void onRecommendClick(long id);
    }
}
