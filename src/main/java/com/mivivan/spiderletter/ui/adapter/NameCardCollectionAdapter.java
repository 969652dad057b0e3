/*
 * Lists collected name cards with avatar, real name and post, and supports two optional modes.
 * Management mode shows a delete icon that reports the row position to the listener. Select mode
 * shows a marker, and at most one card is selected at a time, tracked by selectedIndex with -1
 * meaning none. Tapping the selected marker again clears the selection, and getSelectItem returns
 * the chosen card or null.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class NameCardCollectionAdapter extends QuickAdapter<NameCardModel> {
    private OnItemClickListener onItemClickListener;
    private boolean isSelect = false;
    private boolean isManagement = false;
    private int selectedIndex = -1;

    /**
     * Unlike setManagement this does not refresh the rows, so set it before the data is shown or
     * refresh afterwards.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setManagement(boolean management) {
        isManagement = management;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rebinds only the old and new rows, so moving from 2 to 5 refreshes rows 2 and 5; passing the
     * current index does nothing.
     */
    public void setSelectIndex(int index) {
        if (index != this.selectedIndex) {
            int lastSelected = this.selectedIndex;
            this.selectedIndex = index;
            notifyItemChanged(lastSelected);
            notifyItemChanged(this.selectedIndex);
        }
    }

    public NameCardModel getSelectItem() {
        // Guards against -1 and against an index left out of range after the list shrinks.
        if (selectedIndex < 0 || selectedIndex >= getItemCount()) return null;
        return getItem(selectedIndex);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_name_card_collection;
    }

    @Override
    public void convert(VH holder, final NameCardModel item, final int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getRealName());
        holder.setText(R.id.tv_duty, context.getString(R.string.show_duty, item.getPostInfo()));
        holder.setVisibility(R.id.iv_delete, isManagement);
        holder.setVisibility(R.id.iv_select, isSelect);
        holder.getView(R.id.iv_select).setSelected(selectedIndex == position);
        holder.getView(R.id.iv_delete).setOnClickListener(vie -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
        holder.getView(R.id.iv_select).setOnClickListener(vie -> {
            if (position == selectedIndex) {
                setSelectIndex(-1);
            } else {
                setSelectIndex(position);
            }

        });
    }
}
