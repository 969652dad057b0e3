/*
 * Lists the user's groups, split into one section per group type, with pull-to-refresh and a
 * reload on the create-group event. initData wires refresh, turns off load-more, installs the
 * adapter and starts the first load, and the presenter answers through showList and deleteSuccess.
 * The static sections method is also used by SelectGroupActivity, which passes all=true. Quitting
 * a group goes through a confirmation dialog before the presenter is asked to quit.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.content.Context;
import android.os.Bundle;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.GroupSectionModel;
import com.mivivan.spiderletter.ui.adapter.SecretaryDeskAdapter;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.secretaryDesk.present.SecretaryDeskPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘书台：我的群和活动按类型（0-7）分区，收起时只列有未读的群。点群进群聊，分区的新建按钮去创建，
 * 管理模式下点删除退出该群。创建完成（事件 10015）后重新加载。
 */
public class SecretaryDeskActivity extends BaseReturnRefreshActivity<SecretaryDeskPresent> {

    private SecretaryDeskAdapter adapter;

    @Override
    public SecretaryDeskPresent newP() {
        return new SecretaryDeskPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.secretary_desk);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // groupList takes no page argument, so load-more is disabled and every load fetches the
        // whole list.
        srlRefresh.setEnableLoadMore(false);
        adapter = new SecretaryDeskAdapter();
        // 非选择模式下只有管理模式的删除按钮会回调这里
        adapter.setListener(this::showQuitDialog);
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        requestData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // Registers this activity on the default RxBus. Only events tagged EventBase.CREATE_GROUP
        // reload the list, and all other tags are ignored.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.CREATE_GROUP) {
                    requestData();
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Called for the first load from initData and again whenever a create-group event arrives.
        getP().groupList();
    }

    /**
     * Asks for confirmation before quitting, with the group name inside the message. Only the
     * positive button shows the loading dialog and passes the group id to quitGroup, and cancel
     * does nothing.
     */
    private void showQuitDialog(GroupModel model) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.quit_and_delete)
                .setMessage(getString(R.string.tip_quit_and_delete, model.getGroupName()))
                .setPositiveButtonText(R.string.sure, view -> {
                    showLoadDialog();
                    getP().quitGroup(model.getId());
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showList(List<GroupModel> list) {
        // Passes all=false, so every type gets a section even when it has no groups, and a section
        // shows only the groups that have unread messages.
        adapter.setData(sections(context, list, false));
    }

    public void deleteSuccess(long id) {
        // Removes the quit group from the adapter by id instead of reloading the whole list.
        adapter.deleteGroupById(id);
    }

    /**
     * 按类型 0-7 分区。all 为 false 时每个类型都有分区、只展示有未读的群；为 true 时只保留有群的分区并全部展示。
     */
    static List<GroupSectionModel> sections(Context context, List<GroupModel> list, boolean all) {
        // Example: one group of type 0 with unreadCount 0 and one of type 2 with unreadCount 3.
        // With all=false this returns eight sections, where type 0 holds its group in list but has
        // an empty showList and type 2 shows its group. With all=true it returns two sections,
        // each showing its group.
        List<GroupSectionModel> sections = new ArrayList<>();
        for (int type = 0; type < 8; type++) {
            GroupSectionModel section = new GroupSectionModel(ConfigConstant.getGroupTypeName(context, type), type);
            // A null list still yields eight empty sections when all is false, and no sections
            // when all is true.
            if (list != null) {
                for (GroupModel model : list) {
                    // A group whose type falls outside 0 to 7 matches none of the loop values, so
                    // it lands in no section.
                    if (model.getType() == type) {
                        section.getList().add(model);
                        if (all || model.getUnreadCount() > 0) {
                            section.getShowList().add(model);
                        }
                    }
                }
            }
            if (!all || !section.getList().isEmpty()) {
                sections.add(section);
            }
        }
        return sections;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secretary_desk;
    }
}
