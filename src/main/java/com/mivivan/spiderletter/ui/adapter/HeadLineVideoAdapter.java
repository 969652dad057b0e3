/*
 * Binds one mixed list of headline entries to three row layouts, picked by each model's type: 1 is
 * a drama row, 2 is a stage row with owner actions, and anything else is a news row.
 * getItemViewType chooses the branch that convert fills in, and getLayoutId maps the same values 1
 * and 2 to their layouts. The keyword set by setKeyword is read at every bind to tint its first
 * match in the title. Stage-row actions go to stageListener, the news-row popup goes to listener,
 * and a tap on any row opens the detail screen that matches its type.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.NewsPopup;

public class HeadLineVideoAdapter extends QuickAdapter<SpiderShadowModel> {
    private OnItemClickListener listener;
    /**
     * Search text to highlight. When it is null or empty, titles are shown plain. Changing it
     * takes effect only when rows are bound again.
     */
    private String keyword;
    /**
     * View-type value for drama rows. getLayoutId maps it to the tv-play layout.
     */
    private final int DRAMA_VIEW_TYPE = 1;
    /**
     * View-type value for stage rows. getLayoutId maps it to the stage layout.
     */
    private final int SHADOW_VIEW_TYPE = 2;
    /**
     * Receives the report, delete and recommend taps from stage rows, always with the row's film
     * id. While it is null, those taps do nothing.
     */
    private SpiderShadowStageAdapter.OnSpiderShadowListener stageListener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setStageListener(SpiderShadowStageAdapter.OnSpiderShadowListener listener) {
        this.stageListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getType() == 1) {
            return DRAMA_VIEW_TYPE;

        } else if (getItem(position).getType() == 2) {
            return SHADOW_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void convert(VH holder, SpiderShadowModel item, int position) {
        Context context = holder.itemView.getContext();
        int viewType = getItemViewType(position);
        if (viewType == DRAMA_VIEW_TYPE) {
            holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getCreateTime()));
            holder.setText(R.id.tv_title, item.getTitle());
            // With no keyword, tv_content gets the plain title. With a keyword, tv_title is
            // overwritten with a tinted copy. Only the first match is tinted: title "Spider stage"
            // with keyword "stage" gives indexOf 7, so the span covers 7 to 12. If nothing
            // matches, indexOf returns -1 and the title is shown untinted.
            if (StringUtils.isEmpty(keyword)) {
                holder.setText(R.id.tv_content, item.getTitle());
            } else {
                SpannableString builder = new SpannableString(item.getTitle());
                int start = item.getTitle().indexOf(keyword);
                if (start > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.colorOrange));
                    builder.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(builder);
            }
            ImageUtil.showImageNoType(context, item.getVideoImageUrl(), (ImageView) holder.getView(R.id.iv_cover));
            holder.setText(R.id.tv_view_num, String.valueOf(item.getPlayNum()));
            holder.setText(R.id.tv_comment_num, String.valueOf(item.getCommentNum()));
            holder.setText(R.id.tv_score_num, String.valueOf(item.getGrade()));
        } else if (getItemViewType(position) == SHADOW_VIEW_TYPE) {
            ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, item.getNickName());
            holder.setText(R.id.tv_time, DateUtil.getShowDateToNow(item.getCreateTime()));
            // The content is set plain first, and the keyword step below may replace it with the
            // highlighted version.
            holder.setText(R.id.tv_content, item.getTitle());
            if (StringUtils.isEmpty(keyword)) {
                holder.setText(R.id.tv_content, item.getTitle());
            } else {
                SpannableString builder = new SpannableString(item.getTitle());
                int start = item.getTitle().indexOf(keyword);
                if (start > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.colorOrange));
                    builder.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) holder.getView(R.id.tv_content)).setText(builder);
            }
            ImageUtil.showImage(context, item.getVideoImageUrl(), (ImageView) holder.getView(R.id.iv_img));
            holder.setText(R.id.tv_play_num, context.getString(R.string.show_play_num, item.getPlayNum()));
            TextView tv_report = (TextView) holder.getView(R.id.tv_report);
            TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
            TextView tv_recommend = (TextView) holder.getView(R.id.tv_recommend);
            // The viewer owns the post when its member id equals the publisher id. Owners see
            // delete and recommend, and others see only report. Visibility is set both ways
            // because rows are recycled.
            boolean isSelf = item.getMemberId() == item.getPublisherId();
            tv_report.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            tv_delete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            tv_recommend.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            tv_report.setOnClickListener(view -> {
                if (stageListener != null) {
                    stageListener.onReportClick(item.getFilmsId());
                }
            });
            tv_delete.setOnClickListener(view -> {
                if (stageListener != null) {
                    stageListener.onDeleteClick(item.getFilmsId());
                }
            });
            tv_recommend.setOnClickListener(view -> {
                if (stageListener != null) {
                    stageListener.onRecommendClick(item.getFilmsId());
                }
            });
            // The cast needs the item view's context to be an Activity. The profile screen gets
            // the publisher id as "userId" and the flag "isHeadLine" set to true.
            holder.getView(R.id.rl_user).setOnClickListener(view -> {
                Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", item.getPublisherId()).putBoolean("isHeadLine", true).launch();
            });
        } else {
            // The user strip shows only when status is 1, and it is hidden again on recycled rows
            // otherwise.
            holder.setVisibility(R.id.ll_user, item.getStatus() == 1);
            ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, item.getNickName());
            holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getCreateTime()));
            holder.setText(R.id.tv_title, item.getTitle());
            if (StringUtils.isEmpty(keyword)) {
                holder.setText(R.id.tv_content, item.getTitle());
            } else {
                SpannableString builder = new SpannableString(item.getTitle());
                int start = item.getTitle().indexOf(keyword);
                if (start > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.colorOrange));
                    builder.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(builder);
            }
            ImageUtil.showImageNoType(context, item.getVideoImageUrl(), (ImageView) holder.getView(R.id.iv_cover));
            holder.getView(R.id.iv_operate).setOnClickListener(view -> {
                // The popup's callback sends this row's position to listener without a null check,
                // so setListener must be called before the popup can complete.
                NewsPopup popup = new NewsPopup(context, item.getFilmsId(), () -> {
                    listener.onItemClick(position);
                });
                popup.setBackgroundDrawable(context.getResources().getDrawable(R.color.colorTransparent));
                popup.showAsDropDown(view);
            });
        }
        holder.itemView.setOnClickListener(view -> {
            // The detail screen follows the same type split as getItemViewType: 2 opens stage, 1
            // opens drama, anything else opens news. The film id is passed under the key "id".
            Class clazz = item.getType() == 2 ? SpiderShadowDetailActivity.class :
                    item.getType() == 1 ? TvDetailActivity.class : NewsDetailActivity.class;
            Router.newIntent((Activity) context).to(clazz).putLong("id", item.getFilmsId()).launch();
        });
    }


    @Override
    public int getLayoutId(int position) {
        if (position == 1) {
            return R.layout.item_head_lines_tv_play;
        } else if (position == 2) {
            return R.layout.item_spider_shadow_stage;
        } else {
            return R.layout.item_head_lines_news;
        }
    }
}
