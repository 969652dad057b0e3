/*
 * Searches for users by a typed condition and lists the results. A search starts from the
 * keyboard's action key or the search button. Both paths reach goSearch, which rejects empty input
 * by showing the field's hint as a toast. The request goes to the presenter with scope 0, and
 * showList replaces the adapter's data and updates the empty view. The clear button empties both
 * the input and the list.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.SearchFriendAdapter;
import com.mivivan.spiderletter.ui.contact.present.SearchAddPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索、添加 好友
 */
public class SearchAddActivity extends BaseActivity<SearchAddPresent> {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private SearchFriendAdapter adapter;

    @Override
    public SearchAddPresent newP() {
        return new SearchAddPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new SearchFriendAdapter();
        recyclerView.setAdapter(adapter);

        // 搜索内容改变监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                ivClear.setVisibility(StringUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });

        // 搜索按钮监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (StringUtils.isEmpty(etSearch.getText().toString())) {
                toast(etSearch.getHint().toString());
                // Returning false with empty input leaves the key action unhandled after the hint
                // toast.
                return false;
            }
            // The keyboard is hidden before searching; goSearch checks for empty input again.
            hideKeyboard(etSearch);
            goSearch();
            return true;
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        etSearch.setText("");
        // Clears the list returned by getData, then redraws the adapter.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        // Shared by the button and the keyboard path, so the empty check must stay here.
        if (StringUtils.isEmpty(etSearch.getText().toString())) {
            toast(etSearch.getHint().toString());
            return;
        }
        showLoadDialog();
        // The text is sent as typed, with no trimming.
        String searchCondition = etSearch.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("condition", searchCondition);
        params.put("scope", 0);
        getP().search(params);
    }

    public void showList(List<UserInfoModel> data) {
        // Replaces the old results instead of appending to them.
        adapter.setData(data);

        // An empty result shows the search empty view.
        settingEmptyView(adapter.isEmpty(), R.string.empty_search, R.mipmap.ic_empty_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_add;
    }
}
