/*
 * Shows collected speech videos with creation time and duration, and supports two checkbox modes.
 * In single-select mode, enabled by setSelect, one position is kept in selectedIndex and read back
 * by getSelectItem. In multi-check mode, enabled by setCheck, each model keeps its own flag, and
 * getSelectedIds joins the ids of flagged models with commas. Tapping a row opens the detail
 * screen with the whole model, and a long press reports the row position to the listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.callback.OnItemLongClickListener;
import com.mivivan.spiderletter.ui.speech.VideoSpeechDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoSpeechCollectionAdapter extends QuickAdapter<SpeechCollectModel> {

    /**
     * -1 means nothing is selected. getSelectItem returns null for it and for any index outside
     * the list.
     */
    private int selectedIndex = -1;
    /**
     * When true, checkboxes follow selectedIndex instead of each model's flag, and they show even
     * if isCheck is false.
     */
    private boolean isSelect = false;
    private boolean isCheck = false;     // 是否处于选择模式
    private OnItemLongClickListener longClickListener;

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Unlike setCheck, this does not redraw, so rows already bound keep their old checkbox state
     * until the next bind or notify.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        // Returning early skips redundant notifications. Otherwise both the old and the new row
        // are redrawn, so only one row appears checked.
        if (index == selectedIndex) return;
        int lastIndex = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(lastIndex);
        notifyItemChanged(selectedIndex);
    }

    public SpeechCollectModel getSelectItem() {
        return selectedIndex >= 0 && selectedIndex < getItemCount() ? getItem(selectedIndex) : null;
    }

    @Override
    public void convert(VH holder, SpeechCollectModel item, int position) {
        Context context = holder.itemView.getContext();

        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_duration, context.getString(R.string.show_time_long, showDuration(context, item.getDuration())));

        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        ivCheck.setVisibility(isCheck || isSelect ? View.VISIBLE : View.GONE);

        // For example, in single-select mode with selectedIndex 2, only the row at position 2
        // shows as checked, whatever the models' own flags say.
        ivCheck.setSelected(isSelect ? position == selectedIndex : item.isSelect());

        ivCheck.setOnClickListener(v -> {
            if (isSelect) {
                if (position == selectedIndex) {
                    setSelectIndex(-1);
                } else {
                    setSelectIndex(position);
                }
            } else {
                item.setSelect(!item.isSelect());
                // Updates the view directly rather than notifying the adapter, since only this
                // checkbox changes.
                v.setSelected(item.isSelect());
            }
        });

        holder.itemView.setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(VideoSpeechDetailActivity.class)
                .putSerializable("data", item)
                .launch());

        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) longClickListener.onLongClick(position);
            return true;
        });
    }

    private String showDuration(Context context, int duration) {
        return context.getString(R.string.show_music_duration, duration / 60, duration % 60);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_speech_collection;
    }

    public String getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            SpeechCollectModel item = getItem(i);
            if (item.isSelect()) {
                ids.add(item.getId());
            }
        }
        // Ids appear in list order, for example "3,7,12".
        return TextUtils.join(",", ids);
    }
}
