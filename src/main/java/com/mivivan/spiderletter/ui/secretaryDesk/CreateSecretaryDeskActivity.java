/*
 * First step of creating a group: collects a name and a description for the group type given by
 * the intent. It forwards them, with the type, to CreateNoticeActivity. One shared text watcher on
 * both fields enables the next button only when both are non-empty. A CREATE_GROUP event on RxBus
 * closes the screen once the group flow finishes.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.ui.event.EventBase;

public class CreateSecretaryDeskActivity extends BaseReturnActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_explain)
    EditText etExplain;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Passed through unchanged to the next screen; it also fills the name hint with the type's
     * display name.
     */
    private int type;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.create);
        type = getIntent().getIntExtra("type", 0);
        etName.setHint(getString(R.string.hint_secretary_desk_name,
                ConfigConstant.getGroupTypeName(context, type)));
        // The same watcher is attached to both fields because its check reads both of them on
        // every change.
        etName.addTextChangedListener(textWatcher);
        etExplain.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.btn_next)
    public void next() {
        Router.newIntent(context)
                .to(CreateNoticeActivity.class)
                .putInt("type", type)
                .putString("name", etName.getText().toString())
                .putString("explain", etExplain.getText().toString())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_secretary_desk;
    }

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // Closes this screen on CREATE_GROUP, so the user is not returned here after the group is
        // created.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.CREATE_GROUP) {
                    onBackPressed();
                }
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence chars, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence chars, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluated after every edit to either field, so clearing either one disables the
            // button again.
            btnNext.setEnabled(StringUtils.isNotEmpty(etName.getText().toString()) &&
                    StringUtils.isNotEmpty(etExplain.getText().toString()));
        }
    };
}
