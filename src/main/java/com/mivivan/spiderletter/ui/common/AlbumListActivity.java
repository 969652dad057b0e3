/*
 * Lets the user tick images in a grid and returns their paths. initData reads the two extras,
 * builds an adapter whose cells read the shared selected list, and asks for storage permission
 * before querying MediaStore. Each tap goes through toggle, which edits selected, redraws the grid
 * and refreshes the confirm label through showCount. confirm then packs selected into the result.
 */
package com.mivivan.spiderletter.ui.common;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to EXTRA_PHOTO_MAX_NUM images from the device's MediaStore, newest first. Confirming
 * returns RESULT_OK with the chosen file paths as a String[] in Intent.EXTRA_TEXT, and the screen
 * finishes when EXTRA_EXIT_BY_ACTIVITY_FINISH is true.
 */
public class AlbumListActivity extends BaseReturnActivity {

    public static final String EXTRA_PHOTO_MAX_NUM = "EXTRA_PHOTO_MAX_NUM";
    public static final String EXTRA_EXIT_BY_ACTIVITY_FINISH = "EXTRA_EXIT_BY_ACTIVITY_FINISH";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Defaults to 1 when the extra is absent, and a value of 1 switches toggle into single-choice
     * mode.
     */
    private int maxNum;
    private boolean exitByFinish;
    /**
     * Kept in the order the paths were picked, so the result array follows tap order.
     */
    private final List<String> selected = new ArrayList<>();
    private QuickAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.album_title);
        maxNum = getIntent().getIntExtra(EXTRA_PHOTO_MAX_NUM, 1);
        // A missing extra means true, so by default the screen closes on confirm.
        exitByFinish = getIntent().getBooleanExtra(EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        adapter = new QuickAdapter<String>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_album_photo;
            }

            @Override
            public void convert(VH holder, String path, int position) {
                ImageUtil.showSquareImage(context, path, holder.getView(R.id.iv_photo));
                ImageView check = holder.getView(R.id.iv_check);
                // The tick icon follows the view's selected state, recomputed from selected on
                // every bind, because cells are recycled.
                check.setSelected(selected.contains(path));
                holder.itemView.setOnClickListener(v -> toggle(path));
            }
        };
        mRvList.setAdapter(adapter);
        showCount();
        // Images load only after the permission result arrives. On denial the grid stays empty, a
        // toast appears, and the confirm button stays disabled because nothing can be picked.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                adapter.setData(loadImages());
            } else {
                toast(R.string.storage_permission_album);
            }
        });
    }

    private List<String> loadImages() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested, so column 0 is the file path. try-with-resources
        // closes the cursor, and a null cursor yields an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /** A tap selects or unselects; a single-image picker swaps its choice, a full one refuses more. */
    private void toggle(String path) {
        // With maxNum 3 and two images picked, a third tap adds an image, a fourth is ignored, and
        // tapping a picked image removes it. With maxNum 1, tapping another image replaces the
        // choice.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (maxNum == 1) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() < maxNum) {
            selected.add(path);
        }
        // The whole grid is refreshed because, in single mode, the replaced image's tick sits in a
        // different cell.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // album_confirm is formatted with the picked count and then the maximum as its two
        // arguments, for example 2 and 9.
        mTvConfirm.setText(getString(R.string.album_confirm, selected.size(), maxNum));
        // Disabled at zero, so a tap cannot confirm an empty selection.
        mTvConfirm.setEnabled(!selected.isEmpty());
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        Intent data = new Intent();
        // Passing a zero-length array makes toArray allocate a String[] of exactly the selection's
        // size.
        data.putExtra(Intent.EXTRA_TEXT, selected.toArray(new String[0]));
        setResult(RESULT_OK, data);
        // When exitByFinish is false, the result is set but the activity stays open, and Android
        // delivers the result only once the activity finishes.
        if (exitByFinish) {
            finish();
        }
    }
}
