/*
 * Lists the user's guest articles with their title and date. The edit button opens the publishing
 * screen for that article. The delete button only reports the row position to the listener, so the
 * screen decides how the deletion happens.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.publish.PublishSpiderGuestActivity;

public class SpiderGuestArticleAdapter extends QuickAdapter<ArticleModel> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_guest_article;
    }

    @Override
    public void convert(VH holder, ArticleModel data, int position) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_date, data.getCreateTime());
        // The article id is passed as "articleId"; the row's context is cast to Activity, so the
        // list must live in an Activity.
        holder.getView(R.id.tv_edit).setOnClickListener(v -> {
            Router.newIntent((Activity) context)
                    .to(PublishSpiderGuestActivity.class)
                    .putLong("articleId", data.getId())
                    .launch();
        });
        // Nothing happens if no listener has been set.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
