/*
 * Shows a timeline of guest-space articles with the day, month, cover, title and comment, read and
 * like counts. Each row parses its own creation time and compares its year with the row above, so
 * a year header appears where the year changes down the list. On the first row, the header appears
 * only when the year is not the current one. The delete button shows only for the space owner and
 * reports the position; tapping the row opens the article.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderGuestSpaceModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.Calendar;
import java.util.Date;

public class SpiderGuestSpaceAdapter extends QuickAdapter<SpiderGuestSpaceModel> {

    /**
     * When false, rows hide the delete button.
     */
    private boolean isOwner;
    private OnItemClickListener onItemClickListener;

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_guest_space;
    }

    @Override
    public void convert(VH holder, SpiderGuestSpaceModel data, int position) {
        Context context = holder.itemView.getContext();
        TextView tvYear = holder.getView(R.id.tv_year);
        // When DateUtil returns null, the row falls back to the current moment and shows today's
        // day and month.
        Date date = DateUtil.getDate(data.getCreateTime());
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvYear.setText(context.getString(R.string.show_year, String.valueOf(calendar.get(Calendar.YEAR))));
        boolean isShow;
        // For example, with rows from years Y, Y and Y-1 and a current year of Y, only the third
        // row shows a header; if the current year were later than Y, the first row would show one
        // too.
        if (position == 0) {
            Calendar nowCalendar = Calendar.getInstance();
            isShow = calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR);
        } else {
            // Only the previous row is compared, so a header marks each point where the year
            // differs from the row directly above.
            SpiderGuestSpaceModel last = getItem(position - 1);
            Calendar lastCalendar = Calendar.getInstance();
            // If the previous row's createTime cannot be parsed, it falls back to the current
            // moment, like the fallback above.
            Date lastDate = DateUtil.getDate(last.getCreateTime());
            if (lastDate == null) {
                lastDate = new Date();
            }
            lastCalendar.setTime(lastDate);
            isShow = lastCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR);
        }
        tvYear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, context.getString(R.string.show_date, calendar.get(Calendar.DATE)));
        // Calendar counts months from 0, so 1 is added to show January as 1.
        holder.setText(R.id.tv_month, context.getString(R.string.show_month, calendar.get(Calendar.MONTH) + 1));
        holder.setText(R.id.tv_content, data.getTitle());
        ImageUtil.showImage(context, data.getHeadImageUrl(), holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_comment_num, context.getString(R.string.show_comment_num, data.getCommentNum()));
        holder.setText(R.id.tv_look_num, context.getString(R.string.show_look_num, data.getReadNum()));
        holder.setText(R.id.tv_praise_num, context.getString(R.string.show_praise_num, data.getLikeNum()));

        // Delete is shown only to the owner; its tap passes the position to the listener and does
        // nothing without one.
        holder.getView(R.id.tv_delete).setVisibility(isOwner ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Tapping the row opens the article, passing its id as "id".
        holder.itemView.setOnClickListener(v -> {
            Router.newIntent((Activity) context)
                    .to(ArticleActivity.class)
                    .putLong("id", data.getId())
                    .launch();
        });
    }
}
