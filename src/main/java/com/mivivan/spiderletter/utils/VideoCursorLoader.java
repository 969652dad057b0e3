package com.mivivan.spiderletter.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * 用 LoaderManager + CursorLoader 在后台查询媒体库里的视频（新的在前，时长大于 0），
 * 行含 _id、_data、duration（毫秒）、_size。媒体库没有结果时给一个空 Cursor 而不是 null。
 * context 须是 FragmentActivity，加载随其生命周期。
 */
public class VideoCursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE};

    private Context context;
    private VideoLoadManager.SimpleCallback callback;

    public void load(Context context, VideoLoadManager.SimpleCallback callback) {
        this.context = context;
        this.callback = callback;
        LoaderManager.getInstance((FragmentActivity) context).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Video.Media.DURATION + " > 0", null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callback != null) {
            callback.success(data != null ? data : new MatrixCursor(PROJECTION));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
