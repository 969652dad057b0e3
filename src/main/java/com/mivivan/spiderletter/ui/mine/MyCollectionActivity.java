/*
 * Menu of five collection lists, where LISTS and ROWS are parallel arrays: the row at position i
 * in ROWS opens the activity at position i in LISTS. initData jumps straight to one list when the
 * "index" extra is in range, and open matches a clicked row's id against ROWS.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.speech.RecordSpeechCollectionActivity;
import com.mivivan.spiderletter.ui.speech.VideoSpeechCollectionActivity;

/**
 * 我的收藏：文章、名片、视频演讲、录音演讲、影视五个收藏列表的入口。extra "index"（0–4，按此顺序；
 * 保存演讲后传 2 或 3）直接打开对应列表，返回时回到这里。
 */
public class MyCollectionActivity extends BaseReturnActivity {

    /**
     * Order must stay aligned with ROWS and with the index values callers pass.
     */
    private static final Class<?>[] LISTS = {ArticleCollectionActivity.class, NameCardCollectionActivity.class,
            VideoSpeechCollectionActivity.class, RecordSpeechCollectionActivity.class, SpiderMovieCollectionActivity.class};
    private static final int[] ROWS = {R.id.tv_article, R.id.tv_name_card, R.id.tv_video_speech, R.id.tv_record_speech,
            R.id.tv_movie};

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.my_collection);
        int index = getIntent().getIntExtra("index", -1);
        // The savedInstanceState check stops the jump from repeating when the activity is
        // recreated; -1 or an out-of-range index just shows the menu.
        if (savedInstanceState == null && index >= 0 && index < LISTS.length) {
            Router.newIntent(context).to(LISTS[index]).launch();
        }
    }

    @OnClick({R.id.tv_article, R.id.tv_name_card, R.id.tv_video_speech, R.id.tv_record_speech, R.id.tv_movie})
    public void open(View view) {
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == view.getId()) {
                Router.newIntent(context).to(LISTS[i]).launch();
            }
        }
    }
}
