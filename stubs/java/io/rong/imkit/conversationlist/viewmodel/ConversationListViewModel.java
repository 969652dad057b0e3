// Stand-in for the RongCloud IM SDK class ConversationListViewModel: the current user's conversations, newest first,
// read again when user or group info arrives.
package io.rong.imkit.conversationlist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListViewModel extends ViewModel {
    private final MutableLiveData<List<BaseUiConversation>> conversations = new MutableLiveData<>();
    private final Runnable reload = () -> getConversationList(false);

    public ConversationListViewModel() {
        RongUserInfoManager.getInstance().addUserDataObserver(reload);
    }

    /** 一次读出全部，loadMore 无需分页 */
    public void getConversationList(boolean loadMore) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                List<BaseUiConversation> result = new ArrayList<>();
                for (Conversation conversation : list) result.add(new BaseUiConversation(conversation));
                conversations.setValue(result);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                conversations.setValue(new ArrayList<>());
            }
        });
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversations;
    }

    @Override
    protected void onCleared() {
        RongUserInfoManager.getInstance().removeUserDataObserver(reload);
    }
}
