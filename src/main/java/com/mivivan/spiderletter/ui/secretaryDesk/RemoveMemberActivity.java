/*
 * Lets a user pick group members and remove them. initData reads the group id and asks
 * RemoveMemberPresent for the member list, and confirm sends the selected ids for removal.
 * showList fills the adapter, and deleteSuccess requests the list again after a removal.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.RemoveMemberAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.RemoveMemberPresent;

import java.util.List;

public class RemoveMemberActivity extends BaseReturnActivity<RemoveMemberPresent> {
    private long groupId;
    private RemoveMemberAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    @Override
    public RemoveMemberPresent newP() {
        return new RemoveMemberPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remove_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, and that 0 is still sent to the presenter as the group id.
        groupId = getIntent().getLongExtra("groupId", 0L);
        adapter = new RemoveMemberAdapter();
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        getP().commonGroupMember(groupId);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        List<Long> selectData = adapter.getSelectData();
        // With nothing selected, the user only sees a prompt and no request is made.
        if (selectData.size() == 0) {
            toast(R.string.please_select);
            return;
        }
        showLoadDialog();
        // The selected ids are sent as one comma-separated string; for example, ids 12 and 40
        // become "12,40".
        getP().removeMember(groupId, TextUtils.join(",", selectData));
    }

    public void showList(List<MemberModel> data) {
        adapter.setData(data);
        // Shows the empty-state image and text whenever the new data leaves the adapter empty, for
        // example after the last member is removed.
        settingEmptyView(adapter.isEmpty(), R.string.empty_member, R.mipmap.ic_empty_people);
    }

    public void deleteSuccess() {
        // Clears the list the adapter returns as its selection, then requests the member list
        // again for the same group.
        adapter.getSelectData().clear();
        getP().commonGroupMember(groupId);
    }
}
