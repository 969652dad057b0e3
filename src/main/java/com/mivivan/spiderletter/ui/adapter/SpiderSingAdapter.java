/*
 * Lists music library entries as rows with a round cover, the music name, and a line combining the
 * singer with a minutes-and-seconds duration. Audition and upload taps are forwarded to
 * OnSingListener with only the row position, so the host looks up the entry itself.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderSingAdapter extends QuickAdapter<MusicLibraryModel> {

    private OnSingListener listener;

    public void setListener(OnSingListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, MusicLibraryModel item, int position) {
        Context mContext = holder.itemView.getContext();

        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        ImageUtil.showCircleAvatar(mContext, item.getSurfacePlotUrl(), ivImg);

        holder.setText(R.id.tv_name, item.getMusicName());
        holder.setText(R.id.tv_info, mContext.getString(R.string.show_music_info, item.getSingerName(), showDuration(mContext, item.getDuration())));

        holder.getView(R.id.tv_audition).setOnClickListener(v -> {
            // Does nothing until a listener is set.
            if (listener != null) listener.onAudition(position);
        });
        holder.getView(R.id.tv_upload).setOnClickListener(v -> {
            if (listener != null) listener.onUpload(position);
        });
    }

    private String showDuration(Context mContext, int duration) {
        // Splits the duration into whole minutes and the remainder, dividing by 60: 125 yields 2
        // and 5, which the string resource then formats.
        return mContext.getString(R.string.show_music_duration, duration / 60, duration % 60);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_spider_sing;
    }

    /**
     * 音乐库监听
     */
    public interface OnSingListener {
        void onAudition(int position);

        void onUpload(int position);
    }
}
