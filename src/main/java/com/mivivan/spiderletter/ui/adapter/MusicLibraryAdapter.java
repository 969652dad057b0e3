/*
 * Binds music library rows with cover, title, singer, a minutes:seconds duration, and collect and
 * audition controls. The current user id decides which info string is shown and hides the collect
 * button on the user's own uploads. The isCollected flag forces every collect icon into the
 * selected state, whatever each item says. Taps on collect and on both audition views are only
 * forwarded by position to the listener set through setListener; without one they do nothing.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.DurationProgress;

public class MusicLibraryAdapter extends QuickAdapter<MusicLibraryModel> {

    private boolean isCollected = false;
    /**
     * Compared with each item's member id, and 0 until setCurrentUserId is called.
     */
    private long currentUserId;
    private OnMusicListener listener;

    public boolean isCollected() {
        return isCollected;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setListener(OnMusicListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_music_library;
    }

    @Override
    public void convert(VH holder, final MusicLibraryModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getSurfacePlotUrl(), (ImageView) holder.getView(R.id.iv_img));
        DurationProgress duration = (DurationProgress) holder.getView(R.id.dp_duration);
        // The progress widget starts hidden. Its total is set in milliseconds from the duration in
        // seconds, so 95 s gives 95000.
        duration.setVisibility(View.GONE);
        duration.setTotalProgress(item.getDuration() * 1000);
        holder.setVisibility(R.id.iv_audition, false);
        holder.setVisibility(R.id.tv_audition, true);
        holder.setText(R.id.tv_name, item.getMusicName());
        // Items uploaded by the current user use the origin-music string; all others use the
        // general info string. Both get the singer and the formatted duration.
        holder.setText(R.id.tv_info, context.getString(item.getMemberId() == currentUserId ? R.string.show_origin_music : R.string.show_music_info, item.getSingerName(), showDuration(context, item.getDuration())));
        holder.getView(R.id.iv_collection).setSelected(item.getIsCollect() == 1 || isCollected);
        holder.setVisibility(R.id.iv_collection, item.getMemberId() != currentUserId);  // 自己上传的不能收藏
        holder.getView(R.id.iv_collection).setOnClickListener(view -> {
            if (listener != null) listener.onCollection(position);
        });
        holder.getView(R.id.iv_audition).setOnClickListener(view -> {
            if (listener != null) listener.onAudition(position);
        });
        holder.getView(R.id.tv_audition).setOnClickListener(view -> {
            if (listener != null) listener.onAudition(position);
        });
    }

    /**
     * Splits seconds into whole minutes and the remainder for the duration format, so 125 gives 2
     * and 5.
     */
    private String showDuration(Context context, int duration) {
        return context.getString(R.string.show_music_duration, duration / 60, duration % 60);
    }

    public interface OnMusicListener {
        void onCollection(int position);

        void onAudition(int position);
    }
}
