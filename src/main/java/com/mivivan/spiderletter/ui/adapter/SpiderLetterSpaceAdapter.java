/*
 * Shows a user's own circle posts as a timeline, using a separate share layout for posts of type 2
 * and the normal layout for the rest. Year headers follow the same rule as the other space lists:
 * the first row shows one only if its year is not the current one, and later rows show one only
 * when the year differs from the row above. Normal rows show either a video cover (type 1) or the
 * first picture with a picture count. The delete button appears for the owner, and deleteById
 * removes a row from the local list by its id.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpiderLetterSpaceAdapter extends QuickAdapter<CircleInfoModel> {

    private boolean isOwner;
    private OnItemClickListener onItemClickListener;
    /**
     * View type for share posts; other rows use the base class's view type.
     */
    private final int VIEW_TYPE_SHARE = 1;

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Type 2 posts get their own view type, so the recycler never reuses a share row for a normal
     * post or the other way round.
     */
    @Override
    public int getItemViewType(int position) {
        CircleInfoModel model = getItem(position);
        if (model.getType() == 2) {
            return VIEW_TYPE_SHARE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Maps the view type chosen above to its layout; anything other than the share type uses the
     * normal layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        if (viewType == VIEW_TYPE_SHARE) {
            return R.layout.item_spider_letter_space_share;
        }
        return R.layout.item_spider_letter_space;
    }

    @Override
    public void convert(VH holder, CircleInfoModel data, int position) {
        Context context = holder.itemView.getContext();
        TextView tvYear = holder.getView(R.id.tv_year);
        Date date = DateUtil.getDate(data.getCreateTime());
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvYear.setText(context.getString(R.string.show_year, String.valueOf(calendar.get(Calendar.YEAR))));
        boolean isShow;
        // The first row is compared with the current year, and each later row with the row above
        // it.
        if (position == 0) {
            Calendar nowCalendar = Calendar.getInstance();
            isShow = calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR);
        } else {
            CircleInfoModel last = getItem(position - 1);
            Calendar lastCalendar = Calendar.getInstance();
            // If the previous row's createTime cannot be parsed, it falls back to the current
            // moment, as for this row.
            Date lastDate = DateUtil.getDate(last.getCreateTime());
            lastCalendar.setTime(lastDate != null ? lastDate : new Date());
            isShow = lastCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR);
        }
        tvYear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, context.getString(R.string.show_date, calendar.get(Calendar.DATE)));
        // Calendar months start at 0, hence the +1.
        holder.setText(R.id.tv_month, context.getString(R.string.show_month, calendar.get(Calendar.MONTH) + 1));
        holder.setText(R.id.tv_content, data.getWord());

        // Share rows show the shared article's cover and title; tapping the article block opens it
        // by shareObjectId, not by the post's own id.
        if (getItemViewType(position) == VIEW_TYPE_SHARE) {
            ImageUtil.showImage(context, data.getFileUrl(), holder.getView(R.id.iv_img));
            holder.setText(R.id.tv_share, data.getArticleTitle());
            holder.getView(R.id.ll_article).setOnClickListener(v -> {
                Router.newIntent((Activity) context).to(ArticleActivity.class).putLong("id", data.getShareObjectId()).launch();
            });
        } else {
            // The video, picture and count views are toggled by type on every bind, because normal
            // rows of both kinds share this layout and are recycled.
            holder.setVisibility(R.id.rl_video, data.getType() == 1);
            holder.setVisibility(R.id.iv_img, data.getType() == 0);
            holder.setVisibility(R.id.tv_picture_num, data.getType() == 0);
            if (data.getType() == 1) {
                ImageUtil.showImage(context, data.getVideoUrl(), holder.getView(R.id.iv_video_img));
                // The video cover opens the video detail screen by shareObjectId.
                holder.getView(R.id.rl_video).setOnClickListener(v -> {
                    Router.newIntent((Activity) context).to(SpiderShadowDetailActivity.class).putLong("id", data.getShareObjectId()).launch();
                });
            } else {
                // fileUrl holds picture addresses joined by commas. The first address is the cover
                // and the count is the number of parts, so "a.jpg,b.jpg,c.jpg" shows a.jpg with a
                // count of 3.
                List<String> list = Arrays.asList(data.getFileUrl().split(","));
                ImageUtil.showImage(context, list.get(0), holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_picture_num, context.getString(R.string.show_total_picture, list.size()));

                // Hides the picture and the count again when fileUrl is empty, overriding the type
                // check above.
                holder.setVisibility(R.id.iv_img, StringUtils.isNotEmpty(data.getFileUrl()));
                holder.setVisibility(R.id.tv_picture_num, StringUtils.isNotEmpty(data.getFileUrl()));
            }
        }
        holder.getView(R.id.tv_delete).setVisibility(isOwner ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        // The row itself opens the post detail by the post's own id.
        holder.itemView.setOnClickListener(v -> {
            Router.newIntent((Activity) context).to(SpiderLetterDetailActivity.class).putLong("id", data.getId()).launch();
        });

    }

    /**
     * Removes the first row whose id matches; an unknown id changes nothing.
     */
    public void deleteById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId() == id) {
                getData().remove(i);
                notifyItemRemoved(i);
                // Rebinds every row after the removed one, because click listeners capture their
                // position at bind time and each year header depends on the row above.
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }
    }
}
