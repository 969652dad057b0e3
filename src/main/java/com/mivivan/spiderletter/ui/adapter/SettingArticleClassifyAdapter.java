/*
 * Article category list in which the chosen category is identified by its numeric id. Each row
 * shows the category name and its article count through a formatted string resource. A check icon
 * is visible only when the row's id equals the stored selection. A tap stores the id, rebinds all
 * rows, then reports the position.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SettingArticleClassifyAdapter extends QuickAdapter<SpiderGuestTypeModel> {

    /**
     * Defaults to 0, so a category whose id is 0 shows as selected until another value is set.
     */
    private long mSelectValue;
    private OnItemClickListener onItemClickListener;

    public void setSelectValue(long selectValue) {
        mSelectValue = selectValue;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_setting_article_classify;
    }

    @Override
    public void convert(VH holder, SpiderGuestTypeModel data, int position) {
        Context context = holder.itemView.getContext();
        holder.getView(R.id.iv_select).setVisibility((data.getId() == mSelectValue) ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_name, data.getTypeName());
        holder.setText(R.id.tv_num, context.getString(R.string.show_classify_num, data.getArticleCount()));
        holder.itemView.setOnClickListener(v -> {
            setSelectValue(data.getId());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
