/*
 * Shows a member's posted items as a timeline, splitting each creation time into day, month and a
 * year header that appears only where the year changes. The first row's year is compared with the
 * current year, and each later row's year with the previous item's. A delete control shows only
 * after setOwner marks the viewer as owner, and it reports the row position to the listener.
 * Tapping a row opens a detail screen chosen by the item's type.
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
import com.mivivan.spiderletter.model.SpiderShadowSpaceModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.Calendar;
import java.util.Date;

public class SpiderShadowSpaceAdapter extends QuickAdapter<SpiderShadowSpaceModel> {

    /**
     * False until setOwner is called, so delete controls stay hidden by default.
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
    public int getLayoutId(int viewType) {
        return R.layout.item_spider_shadow_space;
    }

    @Override
    public void convert(VH holder, SpiderShadowSpaceModel item, int position) {
        Context mContext = holder.itemView.getContext();

        TextView tvYear = (TextView) holder.getView(R.id.tv_year);
        Date date = DateUtil.getDate(item.getCreateTime());
        // A missing or unparsable time is shown as the current date rather than failing the bind.
        if (date == null) date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The year text is always filled in; only the visibility set below decides whether it
        // appears.
        tvYear.setText(mContext.getString(R.string.show_year, String.valueOf(calendar.get(Calendar.YEAR))));

        boolean showYear;
        // A first item from an earlier year shows its header and a first item from this year does
        // not. After that, a header appears above the first item of each new year.
        if (position == 0) {
            Calendar calendarCurrent = Calendar.getInstance();
            showYear = calendar.get(Calendar.YEAR) != calendarCurrent.get(Calendar.YEAR);
        } else {
            SpiderShadowSpaceModel lastItem = getItem(position - 1);
            Calendar calendarLast = Calendar.getInstance();
            // Like the current item, the previous item's date falls back to now if it is missing
            // or fails to parse.
            Date lastDate = DateUtil.getDate(lastItem.getCreateTime());
            calendarLast.setTime(lastDate != null ? lastDate : new Date());
            // Only the directly preceding item is compared, so a header appears wherever two
            // adjacent items differ in year.
            showYear = calendarLast.get(Calendar.YEAR) != calendar.get(Calendar.YEAR);
        }
        tvYear.setVisibility(showYear ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_date, mContext.getString(R.string.show_date, calendar.get(Calendar.DAY_OF_MONTH)));
        // Calendar months count from 0, hence the +1, so January shows as 1.
        holder.setText(R.id.tv_month, mContext.getString(R.string.show_month, (calendar.get(Calendar.MONTH) + 1)));

        ImageUtil.showImage(mContext, item.getVideoImageUrl(), (ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_content, item.getTitle());
        holder.setText(R.id.tv_play_num, mContext.getString(R.string.show_play_num, item.getPlayNum()));

        holder.getView(R.id.tv_delete).setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // The listener receives the position captured at bind time. Nothing happens if no listener
        // has been set.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });

        holder.itemView.setOnClickListener(v -> {
            // Type 2 opens the shadow detail, type 1 the TV detail and any other value the news
            // detail. Each receives the item id under "id".
            Class<?> activity = item.getType() == 2 ? SpiderShadowDetailActivity.class :
                    item.getType() == 1 ? TvDetailActivity.class :
                            NewsDetailActivity.class;

            Router.newIntent((Activity) mContext)
                    .to(activity)
                    .putLong("id", item.getId())
                    .launch();
        });
    }
}
