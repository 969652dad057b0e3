/*
 * Edits an author introduction. initData prefills the text box from the "introduction" extra, and
 * the send button is enabled only while the box holds text. Sending passes the text to the
 * presenter under "spiderBlogIntroduction". Once the save succeeds, editSuccess returns RESULT_OK
 * to the caller and pops this screen.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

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
import com.mivivan.spiderletter.ui.spiderGuest.present.SpiderGuestBriefPresent;

import java.util.HashMap;
import java.util.Map;

public class SpiderGuestBriefActivity extends BaseReturnActivity<SpiderGuestBriefPresent> {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    @Override
    public SpiderGuestBriefPresent newP() {
        return new SpiderGuestBriefPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.author_brief);
        tvOperate.setText(R.string.send);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so clearing the box disables sending and typing any
                // character enables it again.
                tvOperate.setEnabled(etContent.getText().length() > 0);
            }
        });
        // The watcher is attached before this setText, so prefilling also runs afterTextChanged
        // and the button state matches the initial text.
        etContent.setText(getIntent().getStringExtra("introduction"));
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("spiderBlogIntroduction", etContent.getText().toString());
        getP().editSpiderBlog(params);
    }

    public void editSuccess() {
        // SpiderGuestSpaceActivity checks for RESULT_OK before it reloads its user header.
        setResult(RESULT_OK);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_guest_brief;
    }
}
