/*
 * Lists education options by text as a single-choice list, marking the chosen option through the
 * view's selected state. A row tap stores that option's value as the selection and redraws every
 * row. It then reports the position to OnItemClickListener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SelectEducationAdapter extends QuickAdapter<EducationModel> {

    private String mSelectedValue;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedValue(String selectedValue) {
        mSelectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_simple_select;
    }

    @Override
    public void convert(VH holder, EducationModel data, int position) {
        holder.setText(R.id.tv_name, data.getItemText());
        // Selection is matched by item value, so every row whose value equals the stored one shows
        // as selected.
        holder.getView(R.id.tv_name).setSelected(data.getItemValue().equals(mSelectedValue));
        holder.itemView.setOnClickListener((v) -> {
            // The selection is stored before the listener runs, so the redraw is already requested
            // when the listener is called.
            setSelectedValue(data.getItemValue());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
