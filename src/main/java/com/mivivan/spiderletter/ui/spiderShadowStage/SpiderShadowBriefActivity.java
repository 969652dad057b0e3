/*
 * Edits the author brief. The text box is filled from the "introduction" extra, and the send
 * button is enabled only while the box holds text. operate() sends the text under the
 * "introduction" key through SpiderShadowBriefPresent. editSuccess() returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.app.Activity;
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
import com.mivivan.spiderletter.ui.spiderShadowStage.present.SpiderShadowBriefPresent;

import java.util.HashMap;
import java.util.Map;

public class SpiderShadowBriefActivity extends BaseReturnActivity<SpiderShadowBriefPresent> {

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public SpiderShadowBriefPresent newP() {
        return new SpiderShadowBriefPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.author_brief);
        tvOperate.setText(R.string.send);
        // Added before the setText below so the initial text passes through it too; an empty or
        // missing extra therefore leaves the send button disabled.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvOperate.setEnabled(etContent.getText().length() > 0);
            }
        });
        etContent.setText(getIntent().getStringExtra("introduction"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_brief;
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        // Sends the text as typed; the watcher keeps the button disabled while the text is empty.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("introduction", etContent.getText().toString());
        getP().editBrief(map);
    }

    /**
     * RESULT_OK tells the caller that the brief changed.
     */
    public void editSuccess() {
        setResult(Activity.RESULT_OK);
        Router.pop(context);
    }
}
