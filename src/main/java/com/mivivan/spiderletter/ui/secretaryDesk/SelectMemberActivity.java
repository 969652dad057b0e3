/*
 * Picks one member of a group and returns that member to the caller. initData reads "groupId" and
 * chooses one of two presenter loads by "type". The presenter hands the members to showList, which
 * marks the row matching "cashGiftId". A tap copies the member's id, nickname and avatar into a
 * new ContactModel, sets it as the result and pops the screen.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.SelectMemberAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.SelectMemberPresent;

import java.util.List;

/**
 * 从群成员里选一人（如礼金处）。"cashGiftId" 对应的成员预先标出；点选即以 ContactModel 放在 "data"
 * 里返回 RESULT_OK。"type" 为 selectFriend 时列全部成员，否则列可移出的成员。
 */
public class SelectMemberActivity extends BaseReturnActivity<SelectMemberPresent> {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SelectMemberAdapter adapter;

    @Override
    public SelectMemberPresent newP() {
        return new SelectMemberPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.select_member);
        adapter = new SelectMemberAdapter();
        // The listener reports only a position, so the member is read back from the adapter at
        // that index.
        adapter.setListener(position -> {
            MemberModel member = adapter.getItem(position);
            ContactModel contact = new ContactModel();
            contact.setMemberId(member.getMemberId());
            contact.setNickName(member.getNickName());
            contact.setAvatar(member.getAvatar());
            Intent intent = new Intent();
            intent.putExtra("data", contact);
            // A tap is the only place in this class that sets a result.
            setResult(RESULT_OK, intent);
            Router.pop(context);
        });
        recyclerView.setAdapter(adapter);
        // A missing groupId defaults to 0 and is passed to the presenter unchanged.
        long groupId = getIntent().getLongExtra("groupId", 0);
        showLoadDialog();
        // "selectFriend" calls groupMemberList. Any other value, including a missing type, calls
        // commentMemberList.
        if ("selectFriend".equals(getIntent().getStringExtra("type"))) {
            getP().groupMemberList(groupId);
        } else {
            getP().commentMemberList(groupId);
        }
    }

    public void showList(List<MemberModel> list) {
        adapter.setData(list);
        // Defaults to 0 when absent. The loop marks the first member whose id equals it and marks
        // none if no id matches.
        long cashGiftId = getIntent().getLongExtra("cashGiftId", 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getMemberId() == cashGiftId) {
                adapter.setSelectIndex(i);
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_member;
    }
}
