/*
 * Collects free-text feedback and submits it through SuggestionPresent. initData titles the
 * screen, labels the action button and ties the button's enabled state to whether the text box is
 * empty. Tapping the button shows a loading dialog and passes a one-entry map keyed "suggestion"
 * to the presenter. editSuccess closes the screen with Router.pop.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.mine.present.SuggestionPresent;

import java.util.HashMap;
import java.util.Map;

public class SuggestionActivity extends BaseReturnActivity<SuggestionPresent> {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.customer_service);
        tvOperate.setText(R.string.send);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so clearing the box disables sending; before the first
                // edit the button keeps whatever state it already had.
                tvOperate.setEnabled(etContent.getText().length() > 0);
            }
        });
    }

    @Override
    public SuggestionPresent newP() {
        return new SuggestionPresent();
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        // The text is sent as typed, without trimming, so input made only of spaces counts as
        // non-empty above and is submitted.
        map.put("suggestion", etContent.getText().toString());
        getP().submitSuggest(map);
    }

    /**
     * Closes the screen through the router; no call to it appears in this class.
     */
    public void editSuccess() {
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }
}
