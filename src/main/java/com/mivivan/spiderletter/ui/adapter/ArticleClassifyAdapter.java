/*
 * Lists article categories, showing each name with its article count through a format string. A
 * tap passes the row position to an optional listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class ArticleClassifyAdapter extends QuickAdapter<SpiderGuestTypeModel> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(VH vh, SpiderGuestTypeModel item, int position) {
        Context context = vh.itemView.getContext();
        vh.setText(R.id.tv_name, item.getTypeName());
        vh.setText(R.id.tv_num, context.getString(R.string.show_classify_num, item.getArticleCount()));
        // Only the position is reported, so the listener must look the category up in the
        // adapter's own data. Nothing happens if no listener is set.
        vh.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_article_classify;
    }
}
