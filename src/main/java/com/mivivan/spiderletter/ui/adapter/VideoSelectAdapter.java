/*
 * Adapts a video Cursor to grid cells. newView inflates an empty cell. bindView reads the path, id
 * and duration from the current row, loads the thumbnail through Glide from the row's content URI,
 * and sets a click listener that captures those values. The listener field is read at click time,
 * so setting it after binding still takes effect.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.utils.DateUtil;

/**
 * 本机视频网格（VideoCursorLoader 查出的行）：每格显示首帧和时长，点一格回调其文件路径和时长（秒）。
 */
public class VideoSelectAdapter extends CursorAdapter {

    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemListener onItemListener;

    public interface OnItemListener {
        void onItem(String path, int duration);
    }

    public VideoSelectAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off auto-requery and register no content observer, so the grid changes only
        // when a new cursor is swapped in.
        super(context, cursor, 0);
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    /**
     * 该行视频的时长，单位秒（四舍五入）。
     */
    public int getDuration(Cursor cursor) {
        long ms = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        // Adding 500 before integer division rounds to the nearest second: 1499 ms gives 1 and
        // 1500 ms gives 2. getColumnIndexOrThrow throws if the cursor lacks the duration column.
        return (int) ((ms + 500) / 1000);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.vw_item_video_select, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        int duration = getDuration(cursor);
        // The thumbnail comes from a content URI built from the row's _ID, not from the file path.
        // For example, id 42 is appended to the external video URI.
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        Glide.with(context).load(uri).centerCrop().into((ImageView) view.findViewById(R.id.iv_thumb));
        ((TextView) view.findViewById(R.id.tv_duration)).setText(DateUtil.convertSecondsToTime(duration));
        // Cells are recycled, so each bind replaces the previous listener, and a click reports the
        // row last bound to this view.
        view.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onItem(path, duration);
            }
        });
    }
}
