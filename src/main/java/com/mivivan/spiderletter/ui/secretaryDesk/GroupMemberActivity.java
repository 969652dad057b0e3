/*
 * Shows a group's members in a five-column grid. The group id, a delete flag and a sign-in count
 * come from the intent and are used to set up the adapter. The presenter's groupMemberList result
 * arrives in showList. When deletion is allowed, one empty MemberModel is appended after the
 * loaded members.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.GroupMemberAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.GroupMemberPresent;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseReturnActivity<GroupMemberPresent> {

    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private GroupMemberAdapter adapter;

    @Override
    public GroupMemberPresent newP() {
        return new GroupMemberPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.member);
        long groupId = getIntent().getLongExtra("groupId", 0);
        boolean isCanDelete = getIntent().getBooleanExtra("isCanDelete", false);
        // The sign count comes straight from the intent, not from the loaded list, and defaults to
        // 0.
        tvSignNum.setText(getString(R.string.show_sign_many_people, getIntent().getIntExtra("signCount", 0)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GroupMemberAdapter();
        adapter.setGroupId(groupId);
        adapter.setCanDelete(isCanDelete);
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        getP().groupMemberList(groupId);
    }

    /**
     * A null result is treated as an empty list, so with deletion allowed the adapter still
     * receives the one appended blank MemberModel.
     */
    public void showList(List<MemberModel> calllist) {
        if (calllist == null) {
            calllist = new ArrayList<>();
        }
        if (adapter.isCanDelete()) {
            // The blank MemberModel carries no member data. It is added after the loaded entries,
            // so it is always last.
            calllist.add(new MemberModel());
        }
        adapter.setData(calllist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }
}
