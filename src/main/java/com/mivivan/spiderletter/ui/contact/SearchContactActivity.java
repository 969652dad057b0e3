/*
 * Runs a contact search from a text box and lists the results. Typing only toggles the clear icon.
 * A search starts from either the search button or the keyboard's action key; both end in
 * goSearch, which sends the condition to SearchContactPresent. showList takes a result list, fills
 * SearchFriendAdapter and switches the empty view to match.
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
import com.mivivan.spiderletter.ui.contact.present.SearchContactPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索联系人（好友范围 scope 1）。isChat 为 true（会话页进入）时点结果直接私聊，否则打开资料页。
 */
public class SearchContactActivity extends BaseActivity<SearchContactPresent> {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Created in initData and shared by clear and showList, which both replace what it shows.
     */
    private SearchFriendAdapter adapter;

    @Override
    public SearchContactPresent newP() {
        return new SearchContactPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new SearchFriendAdapter();
        adapter.setChat(getIntent().getBooleanExtra("isChat", false));
        recyclerView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text, including after clear empties the
                // box.
                ivClear.setVisibility(StringUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (StringUtils.isEmpty(etSearch.getText().toString())) {
                toast(etSearch.getHint().toString());
                // Returning false leaves an action on an empty box unhandled, so the editor's
                // default handling still runs.
                return false;
            }
            // The keyboard is hidden before the search; goSearch repeats the empty check.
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
        // Setting empty text fires the watcher, which hides the clear icon.
        etSearch.setText("");
        // Emptying the adapter's own list and then notifying clears the results without a request.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        if (StringUtils.isEmpty(etSearch.getText().toString())) {
            toast(etSearch.getHint().toString());
            return;
        }
        // The load dialog covers the wait for the present's answer.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        // The condition is the box text exactly as typed.
        params.put("condition", etSearch.getText().toString());
        params.put("scope", 1);
        getP().search(params);
    }

    public void showList(List<UserInfoModel> data) {
        adapter.setData(data);
        // The empty view is decided after the new data is set, so a search with no match shows the
        // empty-search picture.
        settingEmptyView(adapter.isEmpty(), R.string.empty_search, R.mipmap.ic_empty_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact;
    }
}
