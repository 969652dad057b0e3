/*
 * The list is rebuilt on every resume, and whenever the user-info observer fires.
 * loadConversations fetches all private conversations, bumps loadGeneration and clears the
 * adapter. It then asks for each conversation's tags separately; each answer adds its row only if
 * its generation still matches, so answers from an older load add nothing. The observer is
 * registered in initData and removed in onDestroy.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.ui.adapter.ConversationAdapter;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The encrypted conversations, reached after the password check of ConfidentialChatActivity: the
 * private conversations in tag "1" (set from ChatInfoActivity). A row opens the chat.
 */
public class ConfidentialPrivateLetterActivity extends BaseReturnActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private ConversationAdapter adapter;
    /**
     * Counts list reloads. Each tag request remembers the value at the time it was sent, and an
     * answer is kept only while the value is unchanged.
     */
    private int loadGeneration;
    // A row shows only once its user's info is known; when that arrives the list is read again.
    private final Runnable userInfoObserver = this::loadConversations;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confidential_private_letter;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.confidential_chat);
        adapter = new ConversationAdapter();
        mRvList.setAdapter(adapter);
        // Registered once per activity and removed in onDestroy, since the manager would otherwise
        // keep this activity alive.
        RongUserInfoManager.getInstance().addUserDataObserver(userInfoObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so tag changes made in other screens show when the user
        // returns.
        loadConversations();
    }

    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Bumped before any tag request is sent. For example, load 1 sends requests tagged
                // 1; a resume starts load 2 and moves the counter to 2; a late reply tagged 1 then
                // returns early instead of adding a duplicate row.
                loadGeneration++;
                adapter.setData(new ArrayList<>());
                for (Conversation conversation : conversations) {
                    addIfEncrypted(conversation);
                }
                // Right after clearing, the empty view usually shows; each row added later by a
                // tag reply updates it again.
                settingEmptyView(adapter.isEmpty(), R.string.empty_confidential_chat, R.mipmap.ic_empty_people);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                XLog.e(TAG, e.toString());
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    private void addIfEncrypted(Conversation conversation) {
        final int generation = loadGeneration;
        ConversationIdentifier identifier = new ConversationIdentifier(conversation.getConversationType(), conversation.getTargetId());
        RongCoreClient.getInstance().getTagsFromConversation(identifier, new IRongCoreCallback.ResultCallback<List<ConversationTagInfo>>() {
            @Override
            public void onSuccess(List<ConversationTagInfo> tags) {
                // A null tag list counts as "no tags".
                if (tags == null || generation != loadGeneration) {
                    return;
                }
                for (ConversationTagInfo tag : tags) {
                    // A conversation is added only if it carries the encryption tag and its user's
                    // info is already cached. Otherwise it stays hidden until the observer
                    // triggers a reload.
                    if (ConfigConstant.ENCRYPTION_TAG.equals(tag.getTagInfo().getTagId())
                            && RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()) != null) {
                        adapter.addItem(conversation);
                        // Rows arrive one at a time from separate replies, so the empty view is
                        // updated after each addition.
                        settingEmptyView(adapter.isEmpty(), R.string.empty_confidential_chat, R.mipmap.ic_empty_people);
                    }
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                XLog.e(TAG, e.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no reload reaches a destroyed activity.
        RongUserInfoManager.getInstance().removeUserDataObserver(userInfoObserver);
        super.onDestroy();
    }
}
