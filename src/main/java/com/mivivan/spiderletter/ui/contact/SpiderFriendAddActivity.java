/*
 * Lets the user pick contacts and add them as friends. requestData issues two presenter calls:
 * disableList, whose answer lands in settingDisable and marks existing friends as not selectable,
 * and contactList, whose answer lands in showList. The confirm button is enabled only while the
 * adapter's selection is non-empty. affirm sends one add request per selected id, and addSuccess
 * counts the replies and reloads the screen once every one has arrived.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.adapter.AddSpiderGuestAdapter;
import com.mivivan.spiderletter.ui.contact.present.SpiderFriendAddPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加好友
 *
 */

public class SpiderFriendAddActivity extends BaseReturnRefreshActivity<SpiderFriendAddPresent>{
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    private AddSpiderGuestAdapter adapter;
    /**
     * Replies counted in the current confirm batch; affirm resets it to 0 and addSuccess compares
     * it to the selection size.
     */
    private int count;

    @Override
    public SpiderFriendAddPresent newP() {
        return new SpiderFriendAddPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_friend_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.add_spider_friend);
        tvOperate.setText(R.string.affirm);
        tvOperate.setEnabled(false);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);

        adapter = new AddSpiderGuestAdapter();
        // Re-evaluated on every row tap, so the button turns off again when the last selected
        // contact is deselected.
        adapter.setListener(pos -> tvOperate.setEnabled(adapter.getSelectData().size() > 0));
        recyclerView.setAdapter(adapter);
        //请求网络数据
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        // The two requests run independently, and either answer may arrive first.
        getP().disableList();
        Map<String, Object> params = new HashMap<>();
        params.put("commonUseFlag", 1);
        getP().contactList(params);
    }

    @OnClick(R.id.tv_operate)
    public void affirm(){
        showLoadDialog();
        // The counter is reset so this batch is measured from zero. For example, with three ids
        // selected, three requests go out and the screen reloads only on the third addSuccess.
        count = 0;
        List<Long> selectedData = adapter.getSelectData();
        for (long id : selectedData) {
            // 调用添加蜘蛛粉接口
            getP().handleFocusSpiderGuest(id);
        }
    }

    public void showList(List<ContactModel> list){
        // Selection is cleared and the button disabled before new data goes in, so ids picked from
        // the old list do not carry over.
        adapter.getSelectData().clear();
        tvOperate.setEnabled(false);
        adapter.setData(list);
        settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
    }

    public void addSuccess(){
        count ++;
        // The comparison uses the live selection size, so the selection must not change while add
        // requests are in flight. showList clears it, which happens only after the reload this
        // line triggers.
        if(count == adapter.getSelectData().size()) {
            requestData();
        }
    }

    /**
     * 设置已添加的蜘蛛粉，将禁止点击，发生在刷新或初始化列表时
     * @param list 已添加的蜘蛛粉(好友)
     */
    public void settingDisable(List<FriendModel> list){
        // A null list is treated as empty, so the adapter then gets an empty set of disabled ids.
        if(list == null) {
            list = new ArrayList<>();
        }
        List<Long> ids = new ArrayList<>();
        for (FriendModel item : list) {
            ids.add(item.getMemberId());
        }
        adapter.setDisableData(ids);
    }
}
