/*
 * Shows a row of episode buttons labelled with each item's sort number, with one highlighted,
 * starting with the first. A tap moves the highlight and then reports the position to the
 * listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class EpisodeAdapter extends QuickAdapter<SeriesModel> {

    private OnItemClickListener listener ;
    private int mSelectIndex = 0 ;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds both the old and new rows so the old one loses its highlight. A repeat tap on the
     * current row changes nothing here.
     */
    private void setSelectIndex(int selectIndex){
        if (selectIndex != mSelectIndex) {
            int oldIndex = mSelectIndex;
            mSelectIndex = selectIndex;
            notifyItemChanged(oldIndex);
            notifyItemChanged(this.mSelectIndex);
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_episode;
    }

    @Override
    public void convert(VH holder, SeriesModel item, int position) {
        Context context = holder.itemView.getContext();
        // 背景
        holder.getView(R.id.tv_index).setBackgroundResource(position == mSelectIndex ? R.drawable.btn_4db4d4_bg_r4 : R.drawable.btn_f5f7fa_bg_r4);
        // 序号
        TextView tvIndex = holder.getView(R.id.tv_index);
        // The label is the model's sort value, not the position, so episode numbers can differ
        // from list order.
        holder.setText(R.id.tv_index, String.valueOf(item.getSort()));
        tvIndex.setTextColor(context.getResources().getColor(position == mSelectIndex ? R.color.colorAccent :  R.color.color313233));
        holder.itemView.setOnClickListener(v -> {
            setSelectIndex(position);
            if (listener != null){
                listener.onItemClick(position);
            }
        });
    }
}
