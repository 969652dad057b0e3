/*
 * Shows a list of picture addresses in a ViewPager, one ImageView per page, with a caption for the
 * current position. instance packs the list and the start index into the intent. initData reads
 * them back and installs an adapter that builds each page on demand. It keeps the caption in step
 * through a page-change listener, plus one direct call for the starting page.
 */
package com.mivivan.spiderletter.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to page through, starting at the tapped one; a tap on a picture closes.
 */
public class LookPictureActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    /**
     * Read from the intent in initData; both the adapter and showIndex read its size.
     */
    private List<String> urls;

    public static void instance(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra("position", position);
        // The intent extra only takes an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        // Starting an activity from a non-activity context, such as the application, requires
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_picture;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        mVpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the match is by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(ImageUtil.getFillPath(context, urls.get(position))).into(imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages beyond the neighbours the pager retains are removed here and rebuilt by
                // instantiateItem when revisited.
                container.removeView((View) object);
            }
        });
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        mVpContent.setCurrentItem(position);
        // Called directly because selecting item 0, which is already current, fires no
        // page-selected event.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown one-based: position 2 of five urls gives the arguments 3 and 5.
        mTvIndex.setText(getString(R.string.picture_index, position + 1, urls.size()));
    }
}
