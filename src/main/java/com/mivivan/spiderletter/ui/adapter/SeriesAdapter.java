/*
 * Row of series numbers with one highlighted index and optional delete buttons. The selection is
 * kept as a position, so tapping a number moves the highlight by rebinding just the old and new
 * rows. Deleting removes the entry from the backing list and shifts the index so it stays on a
 * valid entry. It then tells the delete listener which position was removed.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SeriesAdapter extends QuickAdapter<SeriesModel> {

    private int mSelectIndex = 0;
    private OnItemClickListener onItemClickListener;
    private boolean isCanDelete;
    private OnSeriesListener listener;

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    /**
     * Rebinds only the two rows whose highlight changes; the early return skips notifying a row
     * whose state would not change.
     */
    public void setSelectIndex(int selectIndex) {
        if (selectIndex == mSelectIndex) {
            return;
        }
        int oldIndex = mSelectIndex;
        mSelectIndex = selectIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(mSelectIndex);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListener(OnSeriesListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_series;
    }

    @Override
    public void convert(VH holder, SeriesModel data, int position) {
        TextView tvSeries = holder.getView(R.id.tv_name);
        tvSeries.setText(String.valueOf(data.getSort()));
        tvSeries.setSelected(mSelectIndex == position);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        // Visibility follows isCanDelete at bind time; setCanDelete does not refresh, so rows
        // already shown keep their old state until rebound.
        ivDelete.setVisibility(isCanDelete ? View.VISIBLE : View.GONE);
        tvSeries.setOnClickListener(v -> {
            setSelectIndex(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        ivDelete.setOnClickListener(v -> {
            getData().remove(position);
            // The index drops by one when a row before it is removed, or when it now points past
            // the end. Example: four rows, index 3, delete position 3; the size becomes 3, so the
            // index becomes 2. Deleting position 0 while index 0 is selected keeps index 0.
            boolean selectMoved = position < mSelectIndex
                    || (mSelectIndex > 0 && mSelectIndex >= getData().size());
            if (selectMoved) {
                mSelectIndex--;
            }
            notifyItemRemoved(position);
            // Rebinds every row from the removed position to the end so their click handlers
            // capture the new positions.
            notifyItemRangeChanged(position, getItemCount() - position);
            if (selectMoved) {
                notifyItemChanged(mSelectIndex);
            }
            if (listener != null) {
                listener.onDelete(position);
            }
        });
    }

    public interface OnSeriesListener {
        void onDelete(int position);
    }

}
