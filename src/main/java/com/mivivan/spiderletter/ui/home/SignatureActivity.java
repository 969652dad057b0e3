/*
 * Edits the user's signature. The screen starts with the text from the "signature" extra, shows a
 * live character count, and on confirm sends the whole text to the presenter's updateUserInfo. The
 * presenter calls updateSuccess, which shows a toast, returns RESULT_OK and closes the screen.
 */
package com.mivivan.spiderletter.ui.home;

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
import com.mivivan.spiderletter.ui.home.present.SignaturePresent;

import java.util.HashMap;
import java.util.Map;

public class SignatureActivity extends BaseReturnActivity<SignaturePresent> {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @Override
    public SignaturePresent newP() {
        return new SignaturePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extra is absent this is null, and setText then shows an empty field.
        String signature = getIntent().getStringExtra("signature");
        etSignature.setText(signature);
        // Puts the cursor after the last character so typing appends to the text.
        etSignature.setSelection(etSignature.getText().length());
        // The counter is filled once here because the watcher is added after setText and so never
        // sees the initial text.
        showNumber();
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showNumber();
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        // The full text is sent, including an empty string when the field is cleared.
        map.put("signature", etSignature.getText().toString());
        getP().updateUserInfo(map);
    }

    private void showNumber() {
        // The count is the number of chars, so "hello" gives 5.
        tvNumber.setText(getString(R.string.signature_num, etSignature.getText().length()));
    }

    public void updateSuccess() {
        toast(getString(R.string.update_success));
        // Only the result code is returned, with no data intent.
        setResult(RESULT_OK);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }
}
