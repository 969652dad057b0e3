/*
 * Handles a contact chosen in this picker according to the "type" string in the launching intent:
 * it may open a transfer screen, return the contact to the caller, ask the presenter to invite the
 * contact to a group, or send a RongIM private message carrying a card, article, video, news,
 * drama or speech item read from the intent's "data" extra. The tab pager starts with a single
 * common-list tab, and showList rebuilds it with one tab per circle group. Contacts can also be
 * picked through RecentChatActivity, whose result re-enters the dispatch through onActivityResult.
 * Each send method ends in shareSuccess, which opens the private chat with the chosen member and
 * closes this screen.
 */
package com.mivivan.spiderletter.ui.contact;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.provider.ArticleMessage;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.provider.GroupInviteMessage;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.provider.RecordSpeechMessage;
import com.mivivan.spiderletter.provider.SpiderDramaMessage;
import com.mivivan.spiderletter.provider.SpiderNewsMessage;
import com.mivivan.spiderletter.provider.SpiderShadowMessage;
import com.mivivan.spiderletter.provider.VideoSpeechMessage;
import com.mivivan.spiderletter.ui.adapter.ViewPagerStateAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.SelectFriendPresent;
import com.mivivan.spiderletter.ui.transferAccounts.TransferAccountsActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFriendActivity extends BaseReturnActivity<SelectFriendPresent> {

    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private ViewPagerStateAdapter adapter;
    /**
     * Kept so showList can put this same instance back as the first page instead of creating a new
     * one.
     */
    private CommonListFragment commonListFragment;
    /**
     * Selects the action in handleSelectContact and onActivityResult; it is null when the intent
     * lacks the extra, and then no branch matches.
     */
    private String type;

    /**
     * These request codes let onActivityResult tell the transfer screen's result apart from the
     * recent-chat screen's result.
     */
    private static final int REQUEST_TRANSFER_CODE=0x30;
    private static final int REQUEST_RECENT_CHAT_CODE=0x10;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_friend;
    }

    @Override
    public SelectFriendPresent newP() {
        return new SelectFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        type=getIntent().getStringExtra("type");
        List<Fragment>fragments=new ArrayList<>();
        List<String>tabTitles=new ArrayList<>();
        commonListFragment=new CommonListFragment();
        Bundle commonBundle=new Bundle();
        // The fragment gets the owner flag and the group id from the intent, which default to
        // false and 0 when absent. It is always told it is in select mode.
        commonBundle.putBoolean("hasOwner",getIntent().getBooleanExtra("hasOwner",false));
        commonBundle.putBoolean("isSelect",true);
        commonBundle.putLong("groupId",getIntent().getLongExtra("groupId",0));
        commonListFragment.setArguments(commonBundle);
        fragments.add(commonListFragment);
        tabTitles.add(getString(R.string.common_list));
        adapter=new ViewPagerStateAdapter(getSupportFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(adapter);
        // This keeps every page alive; with only the common tab the limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);
        // The pager starts with one tab so the common list can be used before the circle groups
        // are loaded. showList later rebuilds it with the group tabs.
        showLoadDialog();
        getP().circleGroupList();
    }

    /**
     * Dispatches a chosen contact by the type extra. Equality is tested from the constant side, so
     * a null or unknown type falls through every branch and nothing happens. For example, the type
     * "sendSpiderNews" sends a SpiderNewsMessage to the contact and then opens that chat. Both
     * invitation types go to inviteMember, which passes the type on to the presenter.
     */
    public void handleSelectContact(ContactModel model){
        if("transfer".equals(type)){
            // The transfer screen is started for a result so that onActivityResult can close this
            // picker once the transfer returns RESULT_OK.
            Router.newIntent(context).requestCode(REQUEST_TRANSFER_CODE).putSerializable("data",model).to(TransferAccountsActivity.class).launch();
        }else if("sendSpiderArticle".equals(type)){
            sendSpiderArticle(model);
        }else if("sendSpiderShadow".equals(type)){
            sendSpiderShadow(model);
        }else if("sendSpiderNews".equals(type)){
            sendSpiderNews(model);
        }else if("sendSpiderCard".equals(type)){
            // Card sharing asks for confirmation first. The recent-chat path in onActivityResult
            // skips this dialog.
            showSendCardDialog(model);
        }else if("selectFriend".equals(type)){
            confirmSelect(model);
        }else if("sendInvitation".equals(type)||"sendGroupInvite".equals(type)){
            inviteMember(model);
        }else if("sendSpiderDrama".equals(type)){
            sendSpiderDrama(model);
        }else if("sendRecordSpeech".equals(type)){
            sendRecordSpeech(model);
        }else if("sendVideoSpeech".equals(type)){
            sendVideoSpeech(model);
        }else if("sendNameCard".equals(type)){
            sendNameCard(model);
        }
    }

    /**
     * Passes the type, the payload in data and the group id on to RecentChatActivity. A contact
     * chosen there comes back here with RESULT_OK and the contact in the data extra.
     */
    public void goRecentChat(){
        Router.newIntent(context).to(RecentChatActivity.class).putString("type",type).putSerializable("data",getIntent().getSerializableExtra("data"))
                .putLong("groupId",getIntent().getLongExtra("groupId",0)).requestCode(REQUEST_RECENT_CHAT_CODE).launch();
    }

    /**
     * Puts the contact's member id under memberIds and sends it with the group id from the intent,
     * which defaults to 0. The loading dialog is shown while the presenter works, and the contact
     * and type go along with the request.
     */
    private void inviteMember(ContactModel model) {
        long groupId=getIntent().getLongExtra("groupId",0);
        Map<String,Object> map=new HashMap<>();
        map.put("memberIds",model.getMemberId());
        showLoadDialog();
        getP().inviteMembers(groupId,map,model,type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_TRANSFER_CODE&&resultCode==RESULT_OK){
            Router.pop(context);
        }else  if(requestCode==REQUEST_RECENT_CHAT_CODE&&resultCode==RESULT_OK){
            // With RESULT_OK, the returned intent must carry the chosen contact under data.
            ContactModel contactModel= (ContactModel) data.getSerializableExtra("data");
            // Card sharing from recent chats sends at once without the confirmation dialog. Every
            // other type runs through the normal dispatch.
            if("sendSpiderCard".equals(type)) {
                sendSpiderCard(contactModel);
            }else {
                handleSelectContact(contactModel);
            }
        }
    }

    /**
     * Rebuilds the tabs from the circle groups. The existing common-list fragment stays first,
     * followed by one GroupListFragment per group, titled with the circle name and given its id,
     * name, select mode and the intent's group id. A null list leaves only the common tab. With
     * three groups there are four pages, and the offscreen limit becomes 4 so no page is destroyed
     * while swiping.
     */
    public void showList(List<CircleGroupModel>list){
        List<Fragment>fragments=new ArrayList<>();
        List<String>tabTitles=new ArrayList<>();
        fragments.add(commonListFragment);
        tabTitles.add(getString(R.string.common_list));
        if(list!=null){
            for (CircleGroupModel item:list) {
                GroupListFragment fragment=new GroupListFragment();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isSelect",true);
                bundle.putLong("groupId",getIntent().getLongExtra("groupId",0));
                bundle.putLong("id",item.getId());
                bundle.putString("name",item.getCircleName());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                tabTitles.add(item.getCircleName());
            }
        }
        adapter.setData(fragments,tabTitles);
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab strip must be told to redraw because the adapter's pages changed underneath it.
        tlMenus.notifyDataSetChanged();
    }

    /**
     * The dialog text names the user from the data extra, which must be a UserInfoModel here. Only
     * the positive button sends; cancel just closes the dialog, and touches outside do not dismiss
     * it.
     */
    private void showSendCardDialog(final ContactModel model) {
        UserInfoModel userInfoModel= (UserInfoModel) getIntent().getSerializableExtra("data");
        new CommonAlertDialogFragment.Builder(context).setTitle(R.string.send_spider_letter_card)
                .setMessage(getString(R.string.tip_send_spider_letter_card,userInfoModel.getNickName()))
                .setPositiveButtonText(R.string.sure, which -> {
                    sendSpiderCard(model);
                }).setNegativeButtonText(R.string.cancel, which -> {
                }).setCancelableOnTouchOutside(false).create().show(getSupportFragmentManager(),getString(R.string.send_spider_letter_card));
    }

    /**
     * Returns the contact to the caller under data with RESULT_OK and closes; no message is sent.
     */
    private void confirmSelect(ContactModel model){
        Intent intent=new Intent();
        intent.putExtra("data",model);
        setResult(RESULT_OK,intent);
        Router.pop(context);
    }

    /**
     * Shares the user from the data extra as a CardMessage in a private chat with the chosen
     * member, using the nickname as both push content and push data. It passes "1" and an empty
     * last field, where sendNameCard passes "0" and the post info. No callback is given, so the
     * outcome of the send is not checked before shareSuccess runs.
     */
    private void sendSpiderCard(ContactModel model){
        UserInfoModel userInfoModel= (UserInfoModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=userInfoModel.getNickName();
        String pushData = userInfoModel.getNickName();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                CardMessage.obtain(String.valueOf(userInfoModel.getId()),
                        userInfoModel.getNickName(),userInfoModel.getAvatar(),"1",""));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * Follows the same flow as sendSpiderCard, but the card comes from a NameCardModel in the data
     * extra and the real name is the push text.
     */
    private void sendNameCard(ContactModel model){
        NameCardModel cardModel= (NameCardModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=cardModel.getRealName();
        String pushData = cardModel.getRealName();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                CardMessage.obtain(String.valueOf(cardModel.getMemberId()),
                        cardModel.getRealName(),cardModel.getAvatar(),"0",
                        cardModel.getPostInfo()));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * Sends the ArticleModel from the data extra as an ArticleMessage built from its id as a
     * string, its head image URL and its title. The title is also the push text.
     */
    private void sendSpiderArticle(ContactModel model){
        ArticleModel articleModel= (ArticleModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=articleModel.getTitle();
        String pushData = articleModel.getTitle();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                ArticleMessage.obtain(String.valueOf(articleModel.getId()),
                        articleModel.getHeadImageUrl(),articleModel.getTitle()));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * Follows the same pattern with a SpiderShadowDetailModel, using its video image URL.
     */
    private void sendSpiderShadow(ContactModel model){
        SpiderShadowDetailModel detailModel= (SpiderShadowDetailModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=detailModel.getTitle();
        String pushData = detailModel.getTitle();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                SpiderShadowMessage.obtain(String.valueOf(detailModel.getId()),
                        detailModel.getVideoImageUrl(),detailModel.getTitle()));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * The news and drama senders both read a SpiderMovieDetailModel and differ only in the message
     * type that wraps it.
     */
    private void sendSpiderNews(ContactModel model){
        SpiderMovieDetailModel detailModel= (SpiderMovieDetailModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=detailModel.getTitle();
        String pushData = detailModel.getTitle();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                SpiderNewsMessage.obtain(String.valueOf(detailModel.getId()),
                        detailModel.getVideoImageUrl(),detailModel.getTitle()));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    private void sendSpiderDrama(ContactModel model){
        SpiderMovieDetailModel detailModel= (SpiderMovieDetailModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=detailModel.getTitle();
        String pushData = detailModel.getTitle();
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                SpiderDramaMessage.obtain(String.valueOf(detailModel.getId()),
                        detailModel.getVideoImageUrl(),detailModel.getTitle()));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * Speech messages use a fixed localized push text instead of a title. The duration becomes a
     * string by concatenation, so 15 becomes "15".
     */
    private void sendRecordSpeech(ContactModel model){
        SpeechCollectModel detailModel= (SpeechCollectModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=getString(R.string.record_speech);
        String pushData = getString(R.string.record_speech);
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                RecordSpeechMessage.obtain(String.valueOf(detailModel.getId()),
                        detailModel.getFileUrl(),detailModel.getDuration()+""));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }

    /**
     * Works the same as sendRecordSpeech, but wraps the item in a VideoSpeechMessage and uses the
     * video speech push text.
     */
    private void sendVideoSpeech(ContactModel model){
        SpeechCollectModel detailModel= (SpeechCollectModel) getIntent().getSerializableExtra("data");
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(model.getMemberId());
        String pushContent=getString(R.string.video_speech);
        String pushData = getString(R.string.video_speech);
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                VideoSpeechMessage.obtain(String.valueOf(detailModel.getId()),
                        detailModel.getFileUrl(),detailModel.getDuration()+""));
        RongIM.getInstance().sendMessage(tempMessage, pushContent, pushData, null);
        shareSuccess(model.getMemberId());
    }
    /**
     * Sends two messages. The first is a group notification into the group conversation naming the
     * new member. The second is a private InvitationMessage to the member carrying the group id,
     * groupName, groupType and the beginTime and signTime extras, with the group name as push
     * text. Numbers are sent as strings, so group id 42 and type 1 become "42" and "1".
     */
    public void sendInvitation(ContactModel contactModel){
        long groupId=getIntent().getLongExtra("groupId",0);
        String title=getIntent().getStringExtra("groupName");
        int groupType=getIntent().getIntExtra("groupType",0);
        String beginTime=getIntent().getStringExtra("beginTime");
        String signTime=getIntent().getStringExtra("signTime");
        sentInviteNotification(groupId+"",contactModel);
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(contactModel.getMemberId());
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                InvitationMessage.obtain(groupId+"", title,groupType+"",beginTime,signTime));
        RongIM.getInstance().sendMessage(tempMessage, title, title, null);
        shareSuccess(contactModel.getMemberId());
    }

    /**
     * Works like sendInvitation without the two time fields, and sends a GroupInviteMessage
     * instead.
     */
    public void sendGroupInvite(ContactModel contactModel){
        long groupId=getIntent().getLongExtra("groupId",0);
        String title=getIntent().getStringExtra("groupName");
        int groupType=getIntent().getIntExtra("groupType",0);
        sentInviteNotification(groupId+"",contactModel);
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(contactModel.getMemberId());
        final io.rong.imlib.model.Message tempMessage = io.rong.imlib.model.Message.obtain(targetId, conversationType,
                GroupInviteMessage.obtain(groupId+"", title,groupType+""));
        RongIM.getInstance().sendMessage(tempMessage, title, title, null);
        shareSuccess(contactModel.getMemberId());
    }

    /**
     * Posts an "Add" GroupNotificationMessage into the group whose id is targetId, naming the
     * current user as operator and the contact as the only target. When the current user's info is
     * unavailable it returns without sending, and the caller still sends its private message
     * afterwards.
     */
    private void sentInviteNotification(String targetId,ContactModel contactModel){
        UserInfo user=RongUserInfoManager.getInstance().getCurrentUserInfo();
        if(user==null){
            return;
        }
        Map<String,Object> data=new HashMap<>();
        data.put("operatorNickname", user.getName());
        // Each list has a single entry, for example member 7 becomes [7].
        data.put("targetUserIds", Collections.singletonList(contactModel.getMemberId()));
        data.put("targetUserDisplayNames", Collections.singletonList(contactModel.getNickName()));
        String content=getString(R.string.add_group_member);
        // The data field is the map as JSON, which receivers parse.
        GroupNotificationMessage groupMessage=GroupNotificationMessage.obtain(user.getUserId(),"Add",new Gson().toJson(data),content);
        // The conversation type here is GROUP, unlike every other send in this class, so targetId
        // must be a group id rather than a member id.
        io.rong.imlib.model.Message message=io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.GROUP,groupMessage);
        RongIM.getInstance().sendMessage(message,content,content,null);
    }

    /**
     * Opens the private chat with the member first and then closes this picker, so the user ends
     * up in that chat.
     */
    private void shareSuccess(long id){
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, String.valueOf(id));
        Router.pop(context);
    }
}
