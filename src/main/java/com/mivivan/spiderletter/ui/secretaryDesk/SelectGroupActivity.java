/*
 * Lets the user pick a group and sends the shared item into it as a RongIM message. initData reads
 * the "type" extra, puts SecretaryDeskAdapter into select mode and asks the presenter for groups,
 * which come back to showList as sections built with all=true. A tap calls send, which builds the
 * message content from the "data" extra according to type, sends it, opens the group conversation
 * and closes this screen. A type that matches no branch makes the tap do nothing.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.provider.RecordSpeechMessage;
import com.mivivan.spiderletter.provider.SpiderDramaMessage;
import com.mivivan.spiderletter.provider.SpiderNewsMessage;
import com.mivivan.spiderletter.provider.SpiderShadowMessage;
import com.mivivan.spiderletter.provider.VideoSpeechMessage;
import com.mivivan.spiderletter.ui.adapter.SecretaryDeskAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.SelectGroupPresent;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 选一个群，把 "data" 按 "type"（send* 之一）做成分享消息发进该群，然后打开群聊。
 * 与 SelectFriendActivity 发给好友的同名分支相同，只是会话类型为 GROUP。
 */
public class SelectGroupActivity extends BaseReturnActivity<SelectGroupPresent> {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SecretaryDeskAdapter adapter;
    /**
     * The send* key is read once in initData, and send compares against it on every tap.
     */
    private String type;

    @Override
    public SelectGroupPresent newP() {
        return new SelectGroupPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.select_group);
        type = getIntent().getStringExtra("type");
        adapter = new SecretaryDeskAdapter();
        adapter.setSelect(true);
        // The adapter calls send with the tapped GroupModel.
        adapter.setListener(this::send);
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        getP().groupList();
    }

    public void showList(List<GroupModel> list) {
        // all=true keeps only the types that have groups and shows every group in them, not just
        // the ones with unread messages.
        adapter.setData(SecretaryDeskActivity.sections(context, list, true));
    }

    private void send(GroupModel group) {
        MessageContent content;
        String push;
        if ("sendSpiderShadow".equals(type)) {
            // The "data" extra must be the Serializable model that matches the type, because any
            // other class fails this cast.
            SpiderShadowDetailModel detail = (SpiderShadowDetailModel) getIntent().getSerializableExtra("data");
            // The id is sent as a string along with the cover image URL and the title, and the
            // title is also used as the push text.
            content = SpiderShadowMessage.obtain(String.valueOf(detail.getId()), detail.getVideoImageUrl(), detail.getTitle());
            push = detail.getTitle();
        } else if ("sendSpiderNews".equals(type) || "sendSpiderDrama".equals(type)) {
            SpiderMovieDetailModel detail = (SpiderMovieDetailModel) getIntent().getSerializableExtra("data");
            // News and drama share the movie detail model and differ only in which message class
            // is built.
            content = "sendSpiderNews".equals(type)
                    ? SpiderNewsMessage.obtain(String.valueOf(detail.getId()), detail.getVideoImageUrl(), detail.getTitle())
                    : SpiderDramaMessage.obtain(String.valueOf(detail.getId()), detail.getVideoImageUrl(), detail.getTitle());
            push = detail.getTitle();
        } else if ("sendRecordSpeech".equals(type) || "sendVideoSpeech".equals(type)) {
            SpeechCollectModel speech = (SpeechCollectModel) getIntent().getSerializableExtra("data");
            boolean record = "sendRecordSpeech".equals(type);
            // The duration is turned into a string by concatenating it with an empty string.
            content = record
                    ? RecordSpeechMessage.obtain(String.valueOf(speech.getId()), speech.getFileUrl(), speech.getDuration() + "")
                    : VideoSpeechMessage.obtain(String.valueOf(speech.getId()), speech.getFileUrl(), speech.getDuration() + "");
            // Speech items have no title, so the push text is a fixed string for recorded or video
            // speech.
            push = getString(record ? R.string.record_speech : R.string.video_speech);
        } else {
            // When the type matches no branch, nothing is sent and the screen stays open.
            return;
        }
        String targetId = String.valueOf(group.getId());
        // The group id is the conversation target, and the conversation type is GROUP.
        Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, content);
        // push is passed as both the push content and the push data, and the callback is null, so
        // the send result is not observed here.
        RongIM.getInstance().sendMessage(message, push, push, null);
        // The group chat opens before this screen is popped, so the user lands in the conversation
        // that received the message.
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, targetId);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_group;
    }
}
