/*
 * Search screen with four result tabs, each a HeadLinesSearchFragment told its tab index through
 * the "index" argument. Searching by the button, the keyboard action or a tab switch sends the
 * current text to the visible fragment's searchRequest. The result area appears on search and
 * hides on clear. The clear icon shows only while text is present. newP supplies no presenter.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.ui.adapter.ViewPagerTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeadLinesSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tl_menus)
    SlidingTabLayout mTlMenus;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private ViewPagerTitleAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.spider_visitor_article));
        titles.add(getString(R.string.spider_news));
        titles.add(getString(R.string.publish_movie));
        titles.add(getString(R.string.spider_shadow_elegant));
        // Titles are built first, so the loop makes exactly one fragment per title, and each
        // fragment's index matches its tab position.
        for (int i=0;i<titles.size();i++){
            HeadLinesSearchFragment fragment=new HeadLinesSearchFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("index",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter=new ViewPagerTitleAdapter(getSupportFragmentManager(),fragments,titles);
        mVpContent.setAdapter(adapter);
        // Keeps all four fragments alive, so each keeps its own results when tabs change.
        mVpContent.setOffscreenPageLimit(fragments.size());
        mTlMenus.setViewPager(mVpContent);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs reruns the search with the current text, if there is any.
                HeadLinesSearchFragment fragment= (HeadLinesSearchFragment) adapter.getItem(i);
                if (StringUtils.isNotEmpty(mEtSearch.getText().toString())) {
                    fragment.searchRequest(mEtSearch.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is GONE when the text is empty and VISIBLE otherwise.
                mIvClear.setVisibility(StringUtils.isEmpty(mEtSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Empty text toasts the field's hint and returns false, leaving the action unconsumed.
            // Otherwise the keyboard is hidden and search() runs.
            if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
                toast(mEtSearch.getHint().toString());
                return false;
            }
            hideKeyboard(mEtSearch);
            search();
            return true;
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
            toast(mEtSearch.getHint().toString());
        } else {
            llResult.setVisibility(View.VISIBLE);
            // Only the fragment of the tab currently shown is queried. The other tabs search when
            // selected.
            HeadLinesSearchFragment fragment= (HeadLinesSearchFragment) adapter.getItem(mVpContent.getCurrentItem());
            fragment.searchRequest(mEtSearch.getText().toString());
        }
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        // INVISIBLE keeps the result area's space in the layout. Setting empty text also fires
        // afterTextChanged, which hides the clear icon.
        llResult.setVisibility(View.INVISIBLE);
        mEtSearch.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_lines_search;
    }

}
