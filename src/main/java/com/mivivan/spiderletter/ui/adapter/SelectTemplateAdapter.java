/*
 * List of template thumbnails whose selection mark comes from each model's isSelected flag, not
 * from adapter state. A tap only reports the position to the listener. The mark moves only after
 * the models' flags change and the adapter is refreshed.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SelectTemplateAdapter extends QuickAdapter<TemplateModel> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_template;
    }

    @Override
    public void convert(VH holder, TemplateModel data, int position) {
        ImageUtil.showImage(holder.itemView.getContext(), data.getTemplateImgUrl(), (ImageView) holder.getView(R.id.iv_img));
        // Only the value 1 shows the mark; any other value hides it.
        holder.getView(R.id.iv_select).setVisibility(data.getIsSelected() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

}
