/*
 * Edits a group's announcement. The current text and the group id come from the intent, and a live
 * counter shows the text's length. confirm sends the text to the presenter's editGroup as an
 * "announcement" map entry. editSuccess closes the screen once the presenter reports success.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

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
import com.mivivan.spiderletter.ui.secretaryDesk.present.GroupAnnouncementPresent;

import java.util.HashMap;
import java.util.Map;

public class GroupAnnouncementActivity extends BaseReturnActivity<GroupAnnouncementPresent> {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.et_announcement)
    EditText etAnnouncement;

    /**
     * 0 when the intent carries no group id.
     */
    private long groupId;

    @Override
    public GroupAnnouncementPresent newP() {
        return new GroupAnnouncementPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getLongExtra("groupId", 0);
        String data = getIntent().getStringExtra("data");
        etAnnouncement.setText(data);
        // Called once before the watcher is attached, so the counter and confirm state match the
        // preloaded text.
        showNumber();

        etAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showNumber();
            }
        });
    }

    private void showNumber() {
        // Shows the character count of the current text. An empty field shows 0 and disables
        // confirm.
        tvNumber.setText(getString(R.string.announcement_num, etAnnouncement.getText().length()));
        tvConfirm.setEnabled(etAnnouncement.getText().length() > 0);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        showLoadDialog();
        // Only the announcement key is put in the map, so this edit sends that single field.
        Map<String, Object> data = new HashMap<>();
        data.put("announcement", etAnnouncement.getText().toString());
        getP().editGroup(groupId, data);
    }

    /**
     * Callback the presenter uses after editGroup succeeds; it pops this screen through Router.
     */
    public void editSuccess() {
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_announcement;
    }
}
