/*
 * Lets the user edit a friend-request message and send it through
 * InvitationMessagePresent.addFriend. The text starts with a greeting built from the cached user's
 * nickname. The send button stays enabled only while the text is non-empty. The request fields
 * come from the launching intent. When the presenter reports success through addSuccess, the
 * screen returns RESULT_OK to its caller and closes.
 */
package com.mivivan.spiderletter.ui.contact;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.contact.present.InvitationMessagePresent;

import java.util.HashMap;
import java.util.Map;

public class InvitationMessageActivity extends BaseReturnActivity<InvitationMessagePresent> {
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    public InvitationMessagePresent newP() {
        return new InvitationMessagePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The button starts disabled. The watcher is added before the default text is set, so that
        // setText fires afterTextChanged and enables the button when the greeting is non-empty.
        tvSend.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSend.setEnabled(etMessage.getText().length() > 0);
            }
        });

        // The user's info is read from the ACache entry "userInfo", and its nickname is inserted
        // into the show_i_am string.
        UserInfoModel userInfo = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        etMessage.setText(getString(R.string.show_i_am, userInfo.getNickName()));
    }

    @OnClick(R.id.tv_send)
    public void send() {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        long applyId = getIntent().getLongExtra("applyId", 0L);
        // applyId is included only when it is nonzero, so a missing extra leaves the key out. The
        // other extras are always sent with their defaults: isSpiderLetterMember 1, id 0 and
        // sourceType 0.
        if (applyId != 0) {
            params.put("applyId", applyId);
        }
        params.put("applyRemark", etMessage.getText().toString());
        params.put("isSpiderLetterMember", getIntent().getIntExtra("isSpiderLetterMember", 1));
        params.put("mobile", getIntent().getStringExtra("mobile"));
        params.put("receiveMemberId", getIntent().getLongExtra("id", 0l));
        params.put("remark", getIntent().getStringExtra("remark"));
        params.put("sourceType", getIntent().getIntExtra("sourceType", 0));
        getP().addFriend(params);
    }

    public void addSuccess() {
        // RESULT_OK tells the caller that a request was sent before this screen is popped.
        setResult(Activity.RESULT_OK);
        Router.pop(context);
    }
}
