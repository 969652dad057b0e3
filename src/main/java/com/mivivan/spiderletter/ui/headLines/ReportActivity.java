/*
 * Collects report text and sends it for either a film or an article. A nonzero film id from the
 * filmsId extra takes priority; otherwise the id extra is reported as an article. The send button
 * stays disabled until the text field holds at least one character, and reportSuccess closes the
 * screen.
 */
package com.mivivan.spiderletter.ui.headLines;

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
import com.mivivan.spiderletter.ui.headLines.present.ReportPresent;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseReturnActivity<ReportPresent> {

    @BindView(R.id.tv_operate)
    TextView mTvOperate;
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Both ids default to 0, and operate treats a film id of 0 as absent.
     */
    private long articleId;
    private long filmsId;

    @Override
    public ReportPresent newP() {
        return new ReportPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.report);

        articleId = getIntent().getLongExtra("id", 0L);
        filmsId = getIntent().getLongExtra("filmsId", 0L);

        mEtContent.addTextChangedListener(mTextWatcher);
        mTvOperate.setText(R.string.send);
        mTvOperate.setEnabled(false);
        mTvOperate.setTextColor(getResources().getColorStateList(R.color.txt_selector));
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        showLoadDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("reportContent", mEtContent.getText().toString());

        // A nonzero filmsId wins even if an article id was passed as well.
        if (filmsId != 0L){
            getP().report(filmsId, params);
        }else {
            getP().articleReport(articleId, params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    public void reportSuccess() {
        Router.pop(context);
    }

    /**
     * Created as a field, so it already exists when initData registers it.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any character, including a space, enables sending; clearing the field disables it
            // again.
            mTvOperate.setEnabled(ReportActivity.this.mEtContent.getText().toString().length() > 0);
        }
    };
}
