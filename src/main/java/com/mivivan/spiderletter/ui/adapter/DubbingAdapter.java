/*
 * Lists subtitle lines to be voiced, numbered from 1. Each line shows either a record button or,
 * once a recording path is set, its duration with a delete button. All three actions go to
 * OnDubbingListener by position, and the host then calls cancelByPosition or update to change the
 * row.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.DubbingModel;

public class DubbingAdapter extends QuickAdapter<DubbingModel> {

    private OnDubbingListener listener ;

    public void setListener(OnDubbingListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dubbing;
    }

    @Override
    public void convert(VH holder, DubbingModel item, int position) {
        Context context = holder.itemView.getContext();
        // 序号
        holder.setText(R.id.tv_sort, String.valueOf(position + 1));
        // 内容
        holder.setText(R.id.tv_content, item.getSubTitle());
        // 录制时间、录制、删除
        TextView tvDuration = holder.getView(R.id.tv_duration);
        TextView tvDubbing = holder.getView(R.id.tv_dubbing);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        // A non-empty dubbing path marks a line as recorded. Record and delete follow the duration
        // label, so a row shows either record alone or duration with delete.
        tvDuration.setVisibility(StringUtils.isEmpty(item.getDubbingPath()) ? View.GONE : View.VISIBLE);
        tvDubbing.setVisibility(tvDuration.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(tvDuration.getVisibility());
        tvDuration.setText(context.getString(R.string.show_duration, item.getDuration()));
        tvDubbing.setOnClickListener(v -> {
            if (listener != null){
                listener.onDubbing(position);
            }
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null){
                listener.onCancel(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row plays only a recorded line.
            if (listener != null && StringUtils.isNotEmpty(item.getDubbingPath())){
                listener.onPlay(position);
            }
        });
    }

    /**
     * Clears the recording fields on the model in place and rebinds that row, which brings the
     * record button back.
     */
    public void cancelByPosition(int position){
        DubbingModel item = getItem(position);
        item.setDubbingPath("");
        item.setDuration(0);
        notifyItemChanged(position);
    }

    /**
     * Swaps the model at this position in the backing list and rebinds only that row.
     */
    public void update(int position , DubbingModel item){
        mData.set(position, item);
        notifyItemChanged(position);
    }


    public interface OnDubbingListener{

        void onDubbing(int position);

        void onCancel(int position);

        void onPlay(int position);
    }
}
