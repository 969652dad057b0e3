/*
 * Lists a group's members and, when one is tapped, asks the presenter to authorize that member for
 * the group. The presenter supplies the list through showList and reports success through
 * authorizedSuccess, which closes the screen.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.SelectMemberAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.AuthorizedManagerPresent;

import java.util.List;

public class AuthorizedManagerActivity extends BaseReturnActivity<AuthorizedManagerPresent> {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SelectMemberAdapter adapter;

    private long groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorized_manager;
    }

    @Override
    public AuthorizedManagerPresent newP() {
        return new AuthorizedManagerPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setNavTitle(R.string.authorized_manager);

        // 0 when no group id was passed.
        groupId = getIntent().getLongExtra("groupId",0);

        adapter = new SelectMemberAdapter();
        adapter.setListener(position -> {
            // The tapped row's member id is sent together with the group id, and a loading dialog
            // is shown while the request runs.
            MemberModel memberModel = adapter.getItem(position);
            showLoadDialog();
            getP().authorizedManager(groupId,memberModel.getMemberId());
        });
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        getP().commonGroupMemberList(groupId);
    }

    public void showList(List<MemberModel> data) {
        // Replaces the adapter's whole contents.
        adapter.setData(data);
    }

    public void authorizedSuccess() {
        Router.pop(context);
    }
}
