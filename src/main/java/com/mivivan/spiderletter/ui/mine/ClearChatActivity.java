/*
 * Lists the IM kit's conversations so the user can tick which chat histories to clear. The
 * ConversationListViewModel pushes each new list through LiveData. onChanged stores that list in
 * datalist, hands it to ClearChatAdapter and toggles the empty view and the bottom bar. Row ticks
 * reach this class as the adapter's list of checked ids, and the select-all row compares counts
 * against datalist to pick its icon.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.ClearChatAdapter;

import io.rong.common.RLog;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;

import java.util.ArrayList;
import java.util.List;

// 清除聊天记录
public class ClearChatActivity extends BaseReturnActivity {
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.iv_select_all) ImageView mIvSelectAll;
    @BindView(R.id.ll_select_all) LinearLayout mLlSelectAll;
    @BindView(R.id.tv_remove) TextView mTvRemove;
    @BindView(R.id.ll_view) LinearLayout mLlView;

    ClearChatAdapter mAdapter;
    private ConversationListViewModel mConversationListViewModel;
    /**
     * Each LiveData list replaces this wholesale; it starts empty so size checks work before the
     * first delivery.
     */
    private List<BaseUiConversation> datalist = new ArrayList<BaseUiConversation>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.personal_chat_info);
        mAdapter = new ClearChatAdapter();
        mRvList.setAdapter(mAdapter);
        mConversationListViewModel = new ViewModelProvider(ClearChatActivity.this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false);
        mConversationListViewModel.getConversationListLiveData()
                .observe(ClearChatActivity.this, new Observer<List<BaseUiConversation>>() {
                    @Override
                    public void onChanged(List<BaseUiConversation> uiConversations) {
                        RLog.d(TAG, "conversation list onChanged.");
                        datalist = uiConversations;
                        mAdapter.setData(uiConversations);
                        settingEmptyView(mAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
                        mLlView.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
        mAdapter.OnItemCheckClickListener(new ClearChatAdapter.OnItemCheckClickListener() {
            @Override
            public void onItemClick(ArrayList<String> list) {
                // All rows count as ticked when the adapter's checked list is as long as datalist:
                // 3 of 3 shows the checked icon, and 2 of 3 shows the unchecked one.
                if (datalist.size() == list.size()) {
                    mIvSelectAll.setImageResource(R.mipmap.ic_check_select);
                } else {
                    mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
                }
            }
        });
        // Applied once before the observer has delivered a list; onChanged repeats the same check
        // for each list.
        settingEmptyView(mAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        mLlView.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Ids chosen through the select-all row; only selectAll fills it.
     */
    ArrayList<String> isCheck = new ArrayList<>();

    @OnClick({R.id.ll_select_all})
    public void selectAll() {
        // Toggles by count. With 3 conversations and isCheck empty, 0 is not 3, so it fills
        // isCheck with all 3 target ids; the next tap finds 3==3 and clears. With no conversations
        // both counts are 0, so a tap takes the clearing branch.
        if (isCheck.size() == datalist.size()) {
            mAdapter.clearAll();
            mAdapter.setIsCheck(isCheck);
            mIvSelectAll.setImageResource(R.mipmap.ic_un_choice);
        } else {
            isCheck.clear();
            for (int i = 0; i < datalist.size(); i++) {
                isCheck.add(datalist.get(i).mCore.getTargetId());
            }
            mAdapter.setIsCheck(isCheck);
            mIvSelectAll.setImageResource(R.mipmap.ic_check_select);
        }
    }
}
