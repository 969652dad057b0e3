/*
 * Shows a titled screen with photo and video switches. Their listeners take no action, so toggling
 * changes only what is on screen. newP returns null, so no presenter is created for this screen.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class PhotoVideoActivity extends BaseReturnActivity {

    @BindView(R.id.sw_photo)
    Switch mSwPhoto;
    @BindView(R.id.sw_video)
    Switch mSwVideo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.photo_and_videos);

        mSwPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

        mSwVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_video;
    }

    /**
     * No presenter is supplied. getP() is never called in this class.
     */
    @Override
    public Object newP() {
        return null;
    }
}
