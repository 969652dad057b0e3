/*
 * Lists collected articles and supports two independent modes. Management mode shows a delete icon
 * that reports the row position to a listener. Select mode shows a tick box that allows at most
 * one chosen row, tracked as an index. Tapping the row body always opens the article by its id.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class ArticleCollectionAdapter extends QuickAdapter<ArticleModel> {

    private OnItemClickListener listener;
    /**
     * -1 means nothing is selected; otherwise it is an adapter position.
     */
    private int selectedIndex = -1;
    private boolean isSelect = false;
    private boolean isManagement = false;

    /**
     * Unlike setManagement, this only stores the flag; rows show the change the next time they are
     * bound.
     */
    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setManagement(boolean management) {
        this.isManagement = management;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the previous and new rows are redrawn. For example, going from 2 to 5 refreshes rows 2
     * and 5, and an unchanged index refreshes nothing.
     */
    public void setSelectIndex(int index) {
        if (index != selectedIndex) {
            int oldIndex = selectedIndex;
            selectedIndex = index;
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    public ArticleModel getSelectItem() {
        // Returns null for -1 or for an index the current item count no longer covers.
        return selectedIndex >= 0 && selectedIndex < getItemCount() ? getItem(selectedIndex) : null;
    }

    @Override
    public void convert(VH vh, ArticleModel item, final int position) {
        Context context = vh.itemView.getContext();
        vh.setVisibility(R.id.iv_delete, isManagement);
        vh.setText(R.id.tv_name, item.getTitle());
        ImageUtil.showImage(context, item.getHeadImageUrl(), (ImageView) vh.getView(R.id.iv_img));

        vh.setVisibility(R.id.iv_select, isSelect);
        vh.getView(R.id.iv_select).setSelected(selectedIndex == position);
        vh.itemView.setOnClickListener(v -> Router.newIntent((Activity) context).to(ArticleActivity.class).putLong("id", item.getId()).launch());
        vh.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        vh.getView(R.id.iv_select).setOnClickListener(v -> {
            // Tapping the ticked row again clears the selection, so there is never more than one
            // choice.
            if (position == selectedIndex) {
                setSelectIndex(-1);
            } else {
                setSelectIndex(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_article_collection;
    }
}
