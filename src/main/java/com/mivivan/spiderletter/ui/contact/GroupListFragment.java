/*
 * Lists the contacts of one circle group and lets the user remove a member, or pick members when
 * shown inside a selection screen. The circle id and name come from the fragment arguments.
 * requestData sends the circle id to GroupListPresent.contactList. The presenter then calls
 * showList with the result, or operateSuccess after a removal. Selection and multiple-choice
 * flags, also taken from the arguments, are passed to ContactAdapter. getSelectList and
 * settingDisable let a hosting screen read the picked members and grey out others.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.ContactAdapter;
import com.mivivan.spiderletter.ui.callback.OnContactOperate;
import com.mivivan.spiderletter.ui.contact.present.GroupListPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListFragment extends BaseRefreshFragment<GroupListPresent> {
    private ContactAdapter adapter;

    private long id;
    private String name;
    /**
     * This flag is read again after the adapter is set up, to decide whether a compere member must
     * be disabled.
     */
    private boolean isMultipleChoice;

    @Override
    public GroupListPresent newP() {
        return new GroupListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stays false when there are no arguments, so the adapter starts in plain list mode with
        // id 0 and a null name.
        boolean isSelect = false;
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            name = getArguments().getString("name");
            isSelect = getArguments().getBoolean("isSelect");
            isMultipleChoice = getArguments().getBoolean("isMultipleChoice");
            long groupId = getArguments().getLong("groupId", 0);
            // Existing group members are fetched only in a picking mode and only when a nonzero
            // "groupId" was passed; a missing groupId defaults to 0 and skips the request.
            if ((isSelect || isMultipleChoice) && groupId != 0) {
                getP().groupMemberList(groupId);
            }
        }
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new ContactAdapter();
        adapter.setSelect(isSelect);
        adapter.setMultipleChoice(isMultipleChoice);
        adapter.setCircleGroup(true);
        adapter.setOnItemClickListener(position -> {
            ContactModel model = adapter.getItem(position);
            // Item taps are forwarded only when the host is SelectFriendActivity; in any other
            // host a tap does nothing here.
            if (getActivity() instanceof SelectFriendActivity) {
                ((SelectFriendActivity) getActivity()).handleSelectContact(model);
            }
        });
        adapter.setOnContactOperate(new OnContactOperate() {
            @Override
            public void onShiftOut(int position) {
                ContactModel model = adapter.getItem(position);
                showShiftOutDialog(model);
            }

            @Override
            public void onIncludeIn(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        if (isMultipleChoice) {
            // Reaching this point means isMultipleChoice was set from the arguments, so they are
            // present when this line reads them.
            long compereMemberId = getArguments().getLong("compereMemberId", 0L);
            // A compere id of 0 means none was passed, so nothing is disabled at this point.
            if (compereMemberId != 0L) {
                List<Long> disableList = new ArrayList<>();
                disableList.add(compereMemberId);
                adapter.setDisableData(disableList);
            }
        }
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        // Uses the circle id read in initData; a pull-to-refresh and operateSuccess both call this
        // again with the same id.
        params.put("circleId", id);
        getP().contactList(params);
    }

    public void showList(List<ContactModel> list) {
        adapter.setData(list);
        // The empty view follows the adapter's contents after each load, so a circle with no
        // members shows the empty-contact message.
        settingEmptyView(adapter.isEmpty(), R.string.empty_contact, R.mipmap.ic_empty_logo);
    }

    public void operateSuccess() {
        toast(getString(R.string.shift_out_success));
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    public List<Long> getSelectList() {
        return adapter.getSelectData();
    }

    /**
     * A null list is treated as empty, which passes an empty id list to the adapter.
     */
    public void settingDisable(List<MemberModel> disableList) {
        if (disableList == null) {
            disableList = new ArrayList<>();
        }
        List<Long> disable = new ArrayList<>();
        for (MemberModel model : disableList) {
            disable.add(model.getMemberId());
        }
        adapter.setDisableData(disable);
    }

    private void showShiftOutDialog(ContactModel model) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.shift_out_circle_group)
                .setMessage(getString(R.string.tip_shift_out_circle_group, model.getNickName(), name))
                .setPositiveButtonText(R.string.sure, which -> {
                    // Confirming sends the circle id and the member's id to joinOrOutCircleGroup.
                    // The presenter reports back through operateSuccess, which shows a toast and
                    // reloads the list.
                    showLoadDialog();
                    Map<String, Object> params = new HashMap<>();
                    params.put("circleId", id);
                    params.put("memberId", model.getMemberId());
                    params.put("type", 2);
                    getP().joinOrOutCircleGroup(id, params);
                })
                .setNegativeButtonText(R.string.cancel, which -> {
                })
                .setCancelableOnTouchOutside(false)
                .create()
                .show(getChildFragmentManager(), getString(R.string.shift_out_circle_group));
    }
}
