/*
 * Loads one agreement article from the server through ProtocolPresent and renders its rich text
 * into a single TextView.
 */
package com.mivivan.spiderletter.ui.common;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.ui.common.present.ProtocolPresent;
import com.zzhoujay.richtext.RichText;

/**
 * Shows an agreement (extra articleCode: userAgreement, privacyPolicy or associationAgreement) as
 * the server's rich text, under its title.
 */
public class ProtocolActivity extends BaseReturnActivity<ProtocolPresent> {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public ProtocolPresent newP() {
        return new ProtocolPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The load dialog opens before the request, so it covers the wait until the present
        // answers.
        showLoadDialog();
        getP().articleDetail(getIntent().getStringExtra("articleCode"));
    }

    /**
     * Called with the fetched article; a null model leaves the title and text as they were.
     */
    public void showData(ArticleModel model) {
        if (model != null) {
            setNavTitle(model.getTitle());
            // RichText parses the content markup and draws it into mTvContent, replacing its text.
            RichText.from(model.getContent()).into(mTvContent);
        }
    }
}
