/*
 * Shows numbered scores where row n is score n + 1, and keeps exactly one selected. Items carry no
 * data, so their count alone sets how many scores appear. Tapping a row moves the selection and
 * rebinds the old and new rows, and getSelectScore turns the selected position back into a score.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class ScoreAdapter extends QuickAdapter<Object> {

    /**
     * Starts at 0, so score 1 is selected before any tap.
     */
    private int mSelectIndex = 0;

    /**
     * Does nothing when the same row is tapped again. Otherwise only the two affected rows are
     * rebound.
     */
    private void setSelectIndex(int selectIndex) {
        if (selectIndex != this.mSelectIndex) {
            int lastIndex = this.mSelectIndex;
            this.mSelectIndex = selectIndex;
            notifyItemChanged(lastIndex);
            notifyItemChanged(this.mSelectIndex);
        }
    }

    /**
     * Position 0 is score 1, so position 4 gives 5.
     */
    public int getSelectScore() {
        return mSelectIndex + 1;
    }

    @Override
    public void convert(VH holder, Object item, int position) {
        Context context = holder.itemView.getContext();
        // The selected row gets the highlighted background and orange text, and every other row
        // gets the plain ones.
        holder.getView(R.id.tv_score).setBackgroundResource(position == mSelectIndex ? R.drawable.bg_4dff6632_r1 : R.drawable.bg_f2f4f7_r1);
        TextView tvScore = holder.getView(R.id.tv_score);
        holder.setText(R.id.tv_score, position + 1 + "");
        tvScore.setTextColor(context.getResources().getColor(position == mSelectIndex ? R.color.colorOrange : R.color.colorTip));
        holder.itemView.setOnClickListener(v -> setSelectIndex(position));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_score;
    }

}
