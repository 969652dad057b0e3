/*
 * Lists the messages of one Rong conversation that match seven message object names, groups them
 * into day sections, and lets the user select and delete them. initData reads the conversation,
 * sets the title and calls requestData, which sends one paged getHistoryMessages query per object
 * name. Each batch that comes back is appended to datas, then sort() orders datas newest first and
 * getResultArray splits it into per-day groups for HistoryMsgGroupAdapter. The selection is kept
 * as message UIds in isCheck, which the adapter reports through its callback and which selectAll
 * and clear read. After a confirmed deletion the screen resets and loads the newest messages
 * again.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.common.utils.TimeUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.ui.adapter.HistoryMsgGroupAdapter;
import com.mivivan.spiderletter.widget.CurrencyDialog;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天资料
 */
public class HistoryMsgActivity extends BaseReturnRefreshActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout mLlSelectAll;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;

    HistoryMsgGroupAdapter adapter;
    /**
     * Flat list of every message loaded by all seven queries. After each sort() it is ordered by
     * sent time, newest first, and it is the source for paging anchors, select-all and deletion.
     */
    private List<Message> datas = new ArrayList<>();
    /**
     * Day groups built from datas by getResultArray. It is replaced by a new list on every sort(),
     * so the adapter must be handed it again through setData.
     */
    private List<List<Message>> dataList = new ArrayList<>();
    /**
     * UIds of the selected messages. The adapter's check callback replaces this reference, and
     * select-all compares its size with datas.size() to decide whether everything is selected.
     */
    ArrayList<String> isCheck = new ArrayList<>();
    /**
     * Conversation passed in the intent extra "data"; its type and target id scope every query and
     * the deletion.
     */
    private Conversation mConversation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_msg;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is used right away, so the activity needs a Conversation under "data" in order
        // to start.
        mConversation = getIntent().getParcelableExtra("data");
        if (mConversation.getConversationType() == Conversation.ConversationType.GROUP){
            // Group chats take their title from RongUserInfoManager's group info and fall back to
            // the generic group chat string when no Group is returned; other conversation types
            // use the conversation's own title.
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mConversation.getTargetId());
            setNavTitle(groupInfo == null ? getString(R.string.group_chat) : groupInfo.getName());
        }else{
            setNavTitle(mConversation.getConversationTitle());
        }
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        // Page 1 makes requestData clear the old state and start from the newest messages.
        page = 1;
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        adapter = new HistoryMsgGroupAdapter();
        mRvList.setAdapter(adapter);
        adapter.setData(dataList);
        // Whenever the adapter invokes this callback, the select-all icon shows checked only when
        // the number of selected UIds equals the number of loaded messages. For example, 5 of 5
        // checked shows ic_check_select and 4 of 5 shows ic_un_choice.
        adapter.setCheckCallBack(new HistoryMsgGroupAdapter.checkCallBack() {
            @Override
            public void callBack(ArrayList<String> isCheck) {
                HistoryMsgActivity.this.isCheck = isCheck;
                if (datas.size() == isCheck.size()) {
                    mIvSelectAll.setImageResource(R.mipmap.ic_check_select);
                } else {
                    mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
                }
            }
        });
    }

    /**
     * Sends seven independent queries, one per object name, each for up to 20 messages and each
     * paged from that type's anchor. The callbacks can arrive in any order, so each one appends to
     * datas and re-sorts the whole list instead of relying on arrival order.
     */
    @Override
    protected void requestData() {
        finishLoad();
        // -1 asks the SDK for the newest messages. Later pages pass the messageId of each type's
        // oldest loaded message as its paging anchor, falling back to this value.
        int anchorMessageId = -1;
        // On the first page all loaded messages, groups and the select-all icon are reset before
        // any query is sent, so results from earlier loads don't mix in.
        if (page == 1) {
            adapter.clearAll();
            adapter.setIsCheck(isCheck);
            datas.clear();
            dataList.clear();
            mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
        } else {
            // The fallback anchor is the last element of datas, which after sort() is the oldest
            // loaded message of any type; with an empty list it stays -1.
            if (datas.size() > 0){
                anchorMessageId = datas.get(datas.size() - 1).getMessageId();
            }
        }
        final int finalAnchorMessageId = anchorMessageId;
        // anchorFor picks this type's own oldest loaded message when one exists, so each type
        // pages on from where its own results stopped.
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:GIFMsg", anchorFor("RC:GIFMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:GIFMsg",messages.toString());
                    // Appending and then calling sort() keeps datas ordered and grouped whichever
                    // of the seven queries answers first.
                    datas.addAll(messages);
                    sort();
                }else {
                    // The empty view is updated only when a query returns null or fails, not when
                    // it returns an empty list.
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failure is logged with its object name and then runs the same empty-view check
                // as a null result.
                XLog.e("HistoryMsgActivity--"+"RC:GIFMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VcMsg", anchorFor("RC:VcMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VcMsg",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:VcMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:HQVCMsg", anchorFor("RC:HQVCMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:HQVCMsg",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:HQVCMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:SightMsg", anchorFor("RC:SightMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:SightMsg",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:SightMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:ImgMsg", anchorFor("RC:ImgMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:ImgMsg",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:ImgMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VCSummary", anchorFor("RC:VCSummary", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VCSummary",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:VCSummary", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VSTMsg", anchorFor("RC:VSTMsg", finalAnchorMessageId), 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VSTMsg",messages.toString());
                    datas.addAll(messages);
                    sort();
                }else {
                    settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                    mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("HistoryMsgActivity--"+"RC:VSTMsg", String.valueOf(errorCode));
                settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                mLlView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        // This runs right after the queries are sent, not when they finish, so the next load-more
        // builds its anchors from whatever datas holds at that moment.
        page++;
    }

    /**
     * Scans datas from the end toward the front and returns the messageId of the first message
     * whose object name matches. Because datas is sorted newest first, that is the oldest loaded
     * message of that type. Example: datas = [ImgMsg id 50, GIFMsg id 48, ImgMsg id 45] gives 45
     * for "RC:ImgMsg", 48 for "RC:GIFMsg" and the fallback for "RC:VcMsg". An empty datas always
     * returns the fallback.
     */
    private int anchorFor(String objectName, int fallback) {
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (objectName.equals(datas.get(i).getObjectName())) {
                return datas.get(i).getMessageId();
            }
        }
        return fallback;
    }

    /**
     * Orders datas by sent time descending, newest first, then rebuilds the day groups and hands
     * the new list to the adapter. Long.compare avoids the overflow risk of subtracting two long
     * timestamps and narrowing the result to int.
     */
    private void sort() {
        datas.sort(new Comparator<Message>() {
            @Override
            public int compare(Message msg1, Message msg2) {
                return Long.compare(msg2.getSentTime(), msg1.getSentTime());
            }
        });
        adapter.notifyDataSetChanged();
        // dataList gets a fresh list here, so the field and the adapter stay in step only because
        // setData follows.
        dataList = getResultArray(datas);
        adapter.setData(dataList);
    }

    /**
     * Splits an already sorted list into runs of consecutive messages whose sent times give the
     * same string from TimeUtil.getDefaultDate, comparing each message with the first of the
     * current run. The input must be sorted so that same-day messages sit next to each other; with
     * day keys A, A, B, A the result is [A, A], [B], [A]. An empty list yields an empty result.
     */
    public static List<List<Message>> getResultArray(List<Message> dataList) {
        List<List<Message>> resultArray = new ArrayList<>();
        int len = dataList.size();
        if (len <= 0) {
            return new ArrayList<>();
        }
        List<Message> tempArray = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            Message info = dataList.get(i);
            if (tempArray.size() == 0) {
                tempArray.add(info);
                // The run is added to the result as soon as it is created, so messages added to
                // tempArray later appear in that same group without adding it again.
                resultArray.add(tempArray);
            } else {
                if (TimeUtil.getDefaultDate(tempArray.get(0).getSentTime()).equals(TimeUtil.getDefaultDate(info.getSentTime()))) {
                    tempArray.add(info);
                } else {
                    tempArray = new ArrayList<>();
                    tempArray.add(info);
                    resultArray.add(tempArray);
                }
            }

        }
        return resultArray;
    }

    private void getData() {
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:GIFMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:GIFMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VcMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VcMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:HQVCMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:HQVCMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:SightMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:SightMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:ImgMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:ImgMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VCSummary", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VCSummary",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getHistoryMessages(mConversation.getConversationType(), mConversation.getTargetId(), "RC:VSTMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages!=null){
                    XLog.d("HistoryMsgActivity--"+"RC:VSTMsg",messages.toString());
                    datas.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Toggles the selection of every loaded message. When the selected count equals datas.size(),
     * it clears the selection through the adapter and shows the unchecked icon. Otherwise it
     * refills isCheck with the UId of each message in datas and shows the checked icon. The test
     * compares sizes only, so with no messages and nothing selected it takes the clearing branch.
     */
    @OnClick(R.id.ll_select_all)
    public void selectAll() {
        if (isCheck.size() == datas.size()) {
            adapter.clearAll();
            adapter.setIsCheck(isCheck);
            mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
        } else {
            // After the adapter callback, isCheck refers to the list the adapter passed in, and it
            // is cleared and refilled in place before setIsCheck is called.
            isCheck.clear();
            for (int i = 0; i < datas.size(); i++) {
                isCheck.add(datas.get(i).getUId());
            }
            adapter.setIsCheck(isCheck);
            mIvSelectAll.setImageResource(R.mipmap.ic_check_select);
        }
    }

    /**
     * Does nothing when nothing is selected. Otherwise it asks for confirmation and, on confirm,
     * maps the selected UIds to message ids and deletes those messages from the conversation.
     */
    @OnClick(R.id.tv_remove)
    public void clear() {
        if (isCheck.size() == 0) {
            return;
        }
        CurrencyDialog.showCurrencyDialog(this, "删除聊天资料", "确定删除选中的聊天资料？", new CurrencyDialog.onSureListener() {
            @Override
            public void onSureClick() {
                List<Integer> ids = new ArrayList<>();
                // When everything is selected, each messageId is taken from datas directly and the
                // UId match is skipped. Otherwise each selected UId is looked up in datas, which
                // costs selected × loaded comparisons; for example, 3 selected among 100 loaded is
                // 300 equals checks.
                if (isCheck.size() == datas.size()) {
                    for (Message message : datas) {
                        ids.add(message.getMessageId());
                    }
                }else {
                    for (String uid : isCheck) {
                        for (Message message : datas) {
                            if (uid.equals(message.getUId())){
                                ids.add(message.getMessageId());
                            }
                        }
                    }
                }
                // deleteMessages takes an int array, so the boxed ids are unboxed here.
                int[] messageIds = ids.stream().mapToInt((Integer x) -> x).toArray();
                IMCenter.getInstance().deleteMessages(mConversation.getConversationType(), mConversation.getTargetId(), messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Only a true result resets the loaded messages, the adapter selection and
                        // the select-all icon before the reload.
                        if (aBoolean){
                            datas.clear();
                            adapter.clearAll();
                            adapter.setIsCheck(isCheck);
                            mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
                            // datas was just emptied, so anchorMessageId stays -1 and the newest messages
                            // are fetched again, even though page is past 1. sort() then rebuilds
                            // dataList from what arrives.
                            requestData();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }
}
