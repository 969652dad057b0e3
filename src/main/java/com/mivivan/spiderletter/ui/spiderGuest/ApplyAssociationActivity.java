/*
 * Shows the apply-association screen: a title, plus an agreement line whose characters 3 to 12
 * form a colored, underline-free link that opens ProtocolActivity with articleCode
 * "associationAgreement". The agreement view starts out selected, and each tap on it flips that
 * selected state. The screen uses no presenter.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

public class ApplyAssociationActivity extends BaseReturnActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.apply_association);
        tvAgreement.setSelected(true);
        SpannableString spannableString = new SpannableString(getString(R.string.show_association_agreement));
        // Both spans cover indices 3 to 13 with the end excluded, so ten characters. The string
        // resource must be at least 13 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.newIntent(context)
                        .to(ProtocolActivity.class)
                        .putString("articleCode", "associationAgreement")
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without a movement method, the TextView would not pass taps on to the ClickableSpan.
        tvAgreement.setMovementMethod(LinkTouchMovementMethod.getInstance());
        //去掉点击后的背景色
        tvAgreement.setHighlightColor(0);
        // Selected is already true from the earlier setSelected call, so the first tap clears it
        // and the next tap sets it again.
        tvAgreement.setOnClickListener(v -> v.setSelected(!v.isSelected()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_association;
    }

    @Override
    public Object newP() {
        return null;
    }
}
