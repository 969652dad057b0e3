/*
 * Lists recorded speech clips with their time, duration and an empty progress bar, and offers two
 * selection modes through a check icon. In single-choice mode (setSelect), one position is held in
 * selectedIndex and toggled by tapping the icon. In multi-choice mode (setCheck), each model's own
 * select flag is flipped, and getSelectedIds collects those flags. Clicks and long clicks on a row
 * are forwarded by position to the registered listeners.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.callback.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecordSpeechCollectionAdapter extends QuickAdapter<SpeechCollectModel> {

    /**
     * -1 means nothing is chosen in single-choice mode.
     */
    private int selectedIndex = -1;
    private boolean isSelect = false, isCheck = false;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Turns single-choice mode on or off. Unlike setCheck, it does not rebind rows.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Rebinds only the old and new rows, so just their check icons change. Passing the current
     * index does nothing, and passing -1 clears the choice.
     */
    public void setSelectIndex(int selectedIndex) {
        if (selectedIndex != this.selectedIndex) {
            int lastIndex = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            notifyItemChanged(lastIndex);
            notifyItemChanged(this.selectedIndex);
        }
    }

    /**
     * Returns null when nothing is chosen or the stored index is beyond the list end.
     */
    public SpeechCollectModel getSelectItem() {
        if (selectedIndex >= 0 && selectedIndex < getItemCount()) {
            return getItem(selectedIndex);
        } else {
            return null;
        }
    }

    @Override
    public void convert(VH holder, SpeechCollectModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_status, context.getString(R.string.click_listen));
        // Duration is in seconds and shown as minutes and seconds.
        holder.setText(R.id.tv_duration, context.getString(R.string.show_time_long, showDuration(context, item.getDuration())));
        holder.getView(R.id.iv_img).setSelected(false);
        ProgressBar pbDuration = holder.getView(R.id.pb_duration);
        // The bar's max is in milliseconds, and progress restarts at 0 on every bind.
        pbDuration.setMax(item.getDuration() * 1000);
        pbDuration.setProgress(0);
        holder.getView(R.id.ll_container).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        ImageView ivCheck = holder.getView(R.id.iv_check);
        // The icon shows in either mode. When both flags are set, single-choice rules decide its
        // state.
        ivCheck.setVisibility(isCheck || isSelect ? View.VISIBLE : View.GONE);
        if (isSelect) {
            ivCheck.setSelected(position == selectedIndex);
        } else {
            ivCheck.setSelected(item.isSelect());
        }
        ivCheck.setOnClickListener(v -> {
            if (isSelect) {
                if (position == selectedIndex) {
                    setSelectIndex(-1);
                } else {
                    setSelectIndex(position);
                }
            } else {
                // In multi-choice mode, the model and the icon are updated directly without
                // rebinding.
                item.setSelect(!item.isSelect());
                v.setSelected(item.isSelect());
            }
        });
        // Long clicks are caught on both the container and the item view. Each returns true to
        // consume the event, so no click follows.
        holder.getView(R.id.ll_container).setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(position);
            }

            return true;
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(position);
            }

            return true;
        });
    }

    /**
     * Splits seconds into minutes and remaining seconds: 125 gives 2 and 5.
     */
    private String showDuration(Context context, int duration) {
        return context.getString(R.string.show_music_duration, duration / 60, duration % 60);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_record_speech_collection;
    }

    /**
     * Reads only the multi-choice flags, so a single-choice selection is not included. It joins
     * ids with commas, as in "3,7", and returns an empty string when none are flagged.
     */
    public String getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            final SpeechCollectModel model = getItem(i);
            if (model.isSelect()) {
                ids.add(model.getId());
            }
        }

        return TextUtils.join(",", ids);
    }
}
