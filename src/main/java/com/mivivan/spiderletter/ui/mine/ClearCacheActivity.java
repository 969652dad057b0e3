/*
 * Measures the cache directory, shows its size, then deletes its contents on timers rather than
 * all at once. initData reads the size before it calls delFiles, so the figures on screen stay the
 * pre-deletion total. delFiles shows each entry's path and schedules that entry's delete 800 ms
 * later on a main-thread Handler. Folders recurse and are deleted last, with their wait sized by
 * dirDepth. A separate fixed 3000 ms timer swaps the path line for the done message and the finish
 * button.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.utils.StorageUtil;

import java.io.File;

/**
 * @Description: 清除缓存
 */
public class ClearCacheActivity extends BaseReturnActivity {

    @BindView(R.id.tv_size) TextView mTvSize; // 计算的存储大小
    @BindView(R.id.tv_unit) TextView mTvUnit; // 存储单位
    @BindView(R.id.tv_clearing) TextView mTvClearing; // 正在清除缓存
    @BindView(R.id.tv_clear_path) TextView mTvClearPath; // 清除路径
    @BindView(R.id.tv_clear_size) TextView mTvClearSize; // 清除缓存大小
    @BindView(R.id.tv_finish) TextView mTvFinish; // 完成
    @BindView(R.id.iv_back) ImageView mIvBack;
    String cacheDir;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.cache_clear);
        // Hides the title-bar back icon; the finish text, shown once the 3000 ms timer fires,
        // closes the screen.
        mIvBack.setVisibility(View.INVISIBLE);
        cacheDir = StorageUtil.getCacheDir(); // 缓存路径
        long size = StorageUtil.sizeOfDirectory(new File(cacheDir)); // 计算缓存大小 单位B
        String fileSize = StorageUtil.getFileSize1(size); // 缓存大小
        String unit = StorageUtil.getFileSizeUnit(size); // 单位
        mTvSize.setText(fileSize); // 显示计算的大小
        mTvUnit.setText(unit); // 显示单位
        mTvFinish.setVisibility(View.INVISIBLE);
        mTvClearSize.setVisibility(View.INVISIBLE);
        delFiles(cacheDir); // 删除缓存
        // This timer is fixed and independent of the delete schedule in delFiles: it runs 3000 ms
        // after initData whatever the size of the tree.
        mTvClearing.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvClearing.setText(R.string.tip_clear_cache);
                mTvClearSize.setVisibility(View.VISIBLE);
                // Repeats the measured pre-deletion figures, the same ones shown in mTvSize and
                // mTvUnit.
                mTvClearSize.setText(fileSize + unit);
                mTvFinish.setVisibility(View.VISIBLE);
                mTvClearPath.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @OnClick(R.id.tv_finish)
    public void clearFinish(){
        finish();
    }

    /**
     * 递归删除 文件/文件夹
     */
    public boolean delFiles(String dir){
        // Returns false only when the directory is absent; otherwise it returns true, though at
        // that point the deletes have only been scheduled.
        File dirFile = new File(dir);
        if (!dirFile.exists()) return false;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists() && files[i].isFile()){
                final int finalI = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvClearPath.setText(files[finalI].getAbsolutePath());
                        XLog.d("delFiles", files[finalI].getAbsolutePath());
                    }
                });
                // new Handler() binds to the calling thread's looper, here the main thread; every
                // sibling gets the same 800 ms, so siblings are deleted together rather than one
                // after another.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        files[finalI].delete();
                    }
                },800 );
            }else {
                if (files[i].exists() && files[i].isDirectory()){
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvClearPath.setText(files[finalI].getAbsolutePath());
                            XLog.d("delFiles", files[finalI].getAbsolutePath());
                        }
                    });
                    // Example: folder A holds folder B, which holds file f, starting at t=0. At
                    // 800 ms delFiles(A) schedules B. At 1600 ms delFiles(B) schedules f for 2400
                    // ms and B for 1600+1600x1=3200 ms. A was set for 800+1600x2=4000 ms, so each
                    // folder goes after what it holds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delFiles(files[finalI].getAbsolutePath());
                            // The folder waits 1600 ms, twice a level's 800 ms, for itself and each
                            // nesting level below it, so its contents are gone first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    files[finalI].delete();
                                }
                            }, 1600L * (1 + dirDepth(files[finalI])));
                        }
                    }, 800);
                }
            }
        }
       return true;
    }

    /**
     * 子文件夹的最大嵌套层数
     */
    private int dirDepth(File dir) {
        // Depth is the deepest chain of subfolders: a folder holding only files gives 0, and for
        // A/B/C, A gives 2. A null listing, as for a non-directory or an I/O error, also gives 0.
        int depth = 0;
        File[] subs = dir.listFiles();
        if (subs == null) return depth;
        for (File f : subs) {
            if (f.isDirectory()) depth = Math.max(depth, 1 + dirDepth(f));
        }
        return depth;
    }
}
