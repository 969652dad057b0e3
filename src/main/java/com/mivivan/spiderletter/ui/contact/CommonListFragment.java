/*
 * Shows the common-contacts list, either as a plain contacts tab or as a picker inside selection
 * screens. Without arguments it shows the navigation menu and preloads the circle groups. With
 * arguments it reads the select, multiple-choice and owner flags, hides the menu and shows the
 * recent-chat entry. In that mode it can also disable members already in a group or the compere.
 * The presenter sends results back through the public callback methods, and bus events from other
 * screens trigger reloads.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.ContactAdapter;
import com.mivivan.spiderletter.ui.callback.OnContactOperate;
import com.mivivan.spiderletter.ui.contact.present.CommonListPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.secretaryDesk.ChoiceMemberActivity;
import com.mivivan.spiderletter.widget.SelectGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonListFragment extends BaseRefreshFragment<CommonListPresent> {
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_new_friend)
    TextView tvNewFriend;
    @BindView(R.id.tv_recent_chat)
    TextView tvRecentChat;
    @BindView(R.id.v_divider)
    View vDivider;

    private boolean hasOwner;//是否把自己加在列表首位
    private ContactAdapter adapter;
    private boolean isMultipleChoice;
    /**
     * The cached circle groups stay null until the presenter delivers them. When arguments were
     * passed, they are loaded the first time onIncludeIn needs them.
     */
    private List<CircleGroupModel> circleGroupList;

    @Override
    public CommonListPresent newP() {
        return new CommonListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean isSelect = false;
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // Keys missing from the bundle read as false or 0.
            isSelect = getArguments().getBoolean("isSelect");
            hasOwner = getArguments().getBoolean("hasOwner", false);
            isMultipleChoice = getArguments().getBoolean("isMultipleChoice");
            long groupId = getArguments().getLong("groupId", 0);
            if ((isSelect || isMultipleChoice) && groupId != 0) {//选择联系人的页面，需要排除已加入群组的人员
                getP().groupMemberList(groupId);
            }
        } else {
            hasOwner = false;
            // Circle groups are preloaded with a null contact, so setCircleGroupList only caches
            // them and shows no dialog.
            getP().circleGroupList(null);
        }
        vDivider.setVisibility(hasOwner ? View.VISIBLE : View.GONE);//有主持人之后下边出现分隔

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ContactAdapter();
        adapter.setSelect(isSelect);
        adapter.setMultipleChoice(isMultipleChoice);

        adapter.setOnItemClickListener(position -> {
            ContactModel contactModel = adapter.getItem(position);
            // Item taps do something only when the host is SelectFriendActivity; in any other host
            // they are ignored.
            if (getActivity() instanceof SelectFriendActivity) {
                ((SelectFriendActivity) getActivity()).handleSelectContact(contactModel);
            }
        });
        adapter.setOnContactOperate(new OnContactOperate() {
            @Override
            public void onIncludeIn(int position) {
                ContactModel model = adapter.getItem(position);

                // With no cached groups, the contact is passed along with the load so that
                // setCircleGroupList can open the include dialog once the groups arrive. With
                // cached groups, the dialog opens at once.
                if (circleGroupList == null || circleGroupList.size() == 0) {
                    showLoadDialog();
                    getP().circleGroupList(model);
                } else {
                    showIncludeDialog(model);
                }
            }

            @Override
            public void onShiftOut(int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        // Selection modes hide the navigation menu and show the recent-chat entry in its place;
        // the plain tab does the opposite.
        llMenu.setVisibility(isSelect || isMultipleChoice ? View.GONE : View.VISIBLE);
        tvRecentChat.setVisibility(isSelect || isMultipleChoice ? View.VISIBLE : View.GONE);

        if (isMultipleChoice) {
            // The compere's id is disabled so that the compere cannot be picked again in multiple
            // choice. A value of 0 or no value disables nobody.
            long compereMemberId = getArguments().getLong("compereMemberId", 0);
            if (compereMemberId != 0) {
                List<Long> list = new ArrayList<>();
                list.add(compereMemberId);
                adapter.setDisableData(list);
            }
        }
        showLoadDialog();
        requestData();
    }

    //把人加入圈子
    private void showIncludeDialog(ContactModel model) {
        // The cached groups are offered, and the chosen group's id, the contact's member id and a
        // type of 1 are sent to joinOrOutCircleGroup.
        SelectGroupDialog.showDialog(getChildFragmentManager(), getString(R.string.include_circle_group), this.circleGroupList, 0L, circleGroupModel -> {
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("circleId", circleGroupModel.getId());
            map.put("memberId", model.getMemberId());
            map.put("type", 1);
            getP().joinOrOutCircleGroup(circleGroupModel.getId(), map);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new-friend badge is checked again on every resume as well as on each MESSAGE_CHANGE
        // event.
        getP().hasNewMessage();
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("commonUseFlag", 1);//只显示常用联系人
        getP().contactList(map);
    }

    /**
     * 新的朋友
     */
    @OnClick(R.id.ll_new_friend)
    public void newFriend() {
        Router.newIntent(context)
                .to(NewFriendActivity.class)
                .launch();
    }

    /**
     * 蜘蛛朋友
     */
    @OnClick(R.id.ll_spider_friend)
    public void spiderFriend() {
        Router.newIntent(context)
                .to(SpiderFriendActivity.class)
                .launch();
    }

    /**
     * 电影朋友
     */
    @OnClick(R.id.ll_movie_friend)
    public void movieFriend() {
        Router.newIntent(context)
                .to(MovieFriendActivity.class)
                .launch();
    }

    /**
     * 圈子分组
     */
    @OnClick(R.id.ll_circle_group)
    public void circleGroup() {
        Router.newIntent(context)
                .to(CircleGroupActivity.class)
                .launch();
    }

    /**
     * 最近聊天
     */
    @OnClick({R.id.tv_recent_chat})
    public void recentChat() {
        if (getActivity() instanceof SelectFriendActivity) {
            ((SelectFriendActivity) getActivity()).goRecentChat();
        } else if (getActivity() instanceof ChoiceMemberActivity) {
            ((ChoiceMemberActivity) getActivity()).goRecentChat();
        }
    }

    public void showList(List<ContactModel> list) {
        // A null result becomes an empty list, so the owner row can still be added and the empty
        // view computed.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (hasOwner) {//有主持人的时候要把自己加上
            UserInfoModel user = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
            if (user != null) {
                ContactModel model = new ContactModel();
                model.setMemberId(user.getId());
                model.setNickName(user.getNickName());
                model.setAvatar(user.getAvatar());
                model.setSpiderBlogFlag(user.getSpiderBlogFlag());
                // The owner entry gets circle id -1 and is inserted at position 0, ahead of the
                // returned contacts.
                model.setCircleId(-1L);
                list.add(0, model);
            }
        }

        adapter.setData(list);

        // The empty view shows when the adapter is empty, or when the owner row is on and there
        // are fewer than two rows. Example: with hasOwner and no contacts there is one row, the
        // owner, and since 1 < 2 the empty view stays visible; with one contact there are two rows
        // and it hides.
        llEmpty.setVisibility((!adapter.isEmpty() && (!hasOwner || adapter.getItemCount() >= 2)) ? View.GONE : View.VISIBLE);
    }

    public void setCircleGroupList(List<CircleGroupModel> list, ContactModel model) {
        this.circleGroupList = list;
        // A non-null model means this load came from onIncludeIn, so the groups are used at once;
        // a null model only caches them.
        if (model != null) {
            if (circleGroupList != null && circleGroupList.size() > 0) {
                showIncludeDialog(model);
            } else {
                new CommonAlertDialogFragment.Builder(context)
                        .setTitle(R.string.dialog_tip)
                        .setMessage(R.string.tip_empty_circle_group)
                        .setPositiveButtonText(R.string.sure, which -> {
                            // With no groups to join, confirming opens CircleGroupActivity so that
                            // a group can be created.
                            circleGroup();
                        })
                        .setNegativeButtonText(R.string.cancel, null)
                        .create()
                        .show(getChildFragmentManager(), getString(R.string.dialog_tip));
            }
        }
    }

    public List<Long> getSelectList() {
        // Host activities call this to read the chosen member ids.
        return adapter.getSelectData();
    }

    public void operateSuccess() {
        toast(getString(R.string.include_success));
        // The contact list is reloaded after a successful operation.
        requestData();
    }

    public void hasNewMessage(Boolean hasNew) {
        tvNewFriend.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }

    public void settingDisable(List<MemberModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        List<Long> idList = new ArrayList<>();
        // Members are reduced to their ids, which is the form the adapter's disable list takes.
        for (MemberModel model:list){
            idList.add(model.getMemberId());
        }
        adapter.setDisableData(idList);
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                // AddFriendActivity posts MESSAGE_CHANGE after an import, and CircleGroupActivity
                // posts CIRCLE_GROUP on close after a change. FRIEND_CHANGE reloads the contact
                // list.
                if (event.getTag() == EventBase.MESSAGE_CHANGE) {
                    getP().hasNewMessage();
                } else if (event.getTag() == EventBase.CIRCLE_GROUP) {//圈子有变化
                    // The groups are reloaded with a null contact, so they are cached without
                    // opening a dialog.
                    getP().circleGroupList(null);
                } else if (event.getTag() == EventBase.FRIEND_CHANGE) {
                    requestData();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
