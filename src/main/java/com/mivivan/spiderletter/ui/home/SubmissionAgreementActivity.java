/*
 * Shows the submission agreement and reports the user's choice. Both buttons finish with RESULT_OK
 * and a boolean "isAgreement" extra, true for agree and false for disagree. The screen uses no
 * presenter.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class SubmissionAgreementActivity extends BaseReturnActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.submission_agreement);
    }

    @OnClick(R.id.tv_disagree)
    public void disagree() {
        // Both choices use RESULT_OK, so the caller can tell them apart only by isAgreement.
        Intent intent = new Intent();
        intent.putExtra("isAgreement", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_agree)
    public void agree() {
        Intent intent = new Intent();
        intent.putExtra("isAgreement", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_agreement;
    }

    @Override
    public Object newP() {
        // Returns null because the screen has no presenter.
        return null;
    }
}
