/*
 * Shows the profile of the user whose id arrives in the "userId" extra, either the signed-in user
 * or someone else, and links out to that user's spaces, note, chat, calls and friend actions.
 * initData reads the extras and builds the two sheet menus, and each onResume asks the presenter
 * to load the profile by friendId. friendInfo keeps the last model passed to showData, and the
 * click handlers read it. showData decides which controls are visible from isOwner, isHot and the
 * model's flags. The public methods showData, deleteSuccess, handleSuccess and changeCommonSuccess
 * are never called inside this class and take results from outside it.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.provider.AsyncMessage;
import com.mivivan.spiderletter.ui.chat.ChatInfoActivity;
import com.mivivan.spiderletter.ui.chat.NoteActivity;
import com.mivivan.spiderletter.ui.contact.InvitationMessageActivity;
import com.mivivan.spiderletter.ui.contact.ModifyRemarkAndSettingActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.home.present.InformationPresent;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;
import com.mivivan.spiderletter.ui.mine.PrivacySettingsActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationSpaceActivity;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterSpaceActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.SheetDialog;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseReturnActivity<InformationPresent> {
    /**
     * onActivityResult reloads the profile only when one of these two request codes comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_UPDATE_FRIEND_CODE = 128;
    private static final int REQUEST_ADD_FRIEND_CODE = 144;


    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_telephone)
    LinearLayout llTelephone;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_space)
    LinearLayout llSpace;
    @BindView(R.id.tv_name_card)
    TextView tvNameCard;
    @BindView(R.id.tv_spider_letter)
    TextView tvSpiderLetter;
    @BindView(R.id.tv_spider_visitor)
    TextView tvSpiderVisitor;
    @BindView(R.id.tv_record_space)
    TextView tvRecordSpace;
    @BindView(R.id.tv_movie_space)
    TextView tvMovieSpace;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_add_contact)
    Button btnAddContact;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.tv_call)
    TextView tvCall;


    /**
     * The order matters: more() maps sheet positions 0 to 3 onto these entries, so reordering them
     * in initData needs the same change in that switch.
     */
    private List<String> menuList;
    /**
     * Position 0 must stay video and 1 voice, matching the switch in call().
     */
    private List<String> callList;

    /**
     * This is 0 when the "userId" extra is absent, and it is passed as-is to every load, route and
     * call.
     */
    private long friendId;
    private boolean isChat;//判断是会话进入
    private boolean isHot;//判断是热点话题进入
    /**
     * True when the profile shown is the one stored under "userId" in shared preferences. It hides
     * the nickname line, the add button and the call entry.
     */
    private boolean isOwner;

    /**
     * nameCard, spiderVisitor and chat read flags from this model. They depend on showData having
     * already stored a non-null model.
     */
    private UserInfoModel friendInfo;

    @Override
    public InformationPresent newP() {
        return new InformationPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        friendId = getIntent().getLongExtra("userId", 0);
        isChat = getIntent().getBooleanExtra("isChat", false);
        // The extra named "isHeadLine" fills isHot. showData uses it only to decide whether the
        // note entry is shown.
        isHot = getIntent().getBooleanExtra("isHeadLine", false);
        long ownerId = SharePreferenceUtil.getLong(context, "userId");
        isOwner = (friendId == ownerId);
        // Only the owner's own page gets this title here. For other users showData may later set
        // the add-friend title.
        if (isOwner) {
            setNavTitle(R.string.person_information);
        }
        menuList = new ArrayList<>();
        menuList.add(getString(R.string.modify_remark_and_setting_permission));
        menuList.add(getString(R.string.join_in_blacklist));
        menuList.add(getString(R.string.send_spider_letter_card));
        menuList.add(getString(R.string.delete_friend));

        callList = new ArrayList<>();
        callList.add(getString(R.string.video_call));
        callList.add(getString(R.string.voice_call));

        // Shown before the first profile load, which onResume starts.
        showLoadDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made on screens opened from here show up when the user
        // comes back.
        getP().friendInfo(friendId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled remark edit or friend invitation leaves the page as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_FRIEND_CODE || requestCode == REQUEST_UPDATE_FRIEND_CODE) {
                getP().friendInfo(friendId);
            }
        }
    }

    @OnClick(R.id.iv_more)
    public void more() {
        // Opening from a conversation always leads to the chat info screen, even on the owner's
        // own page.
        if (isChat) {
            Router.newIntent(context)
                    .to(ChatInfoActivity.class)
                    .putLong("userId",friendId)
                    .launch();
        } else {
            if (isOwner) {
                Router.newIntent(context)
                        .to(PrivacySettingsActivity.class)
                        .launch();
            } else {
                // The lambda gets the index of the chosen menuList entry.
                SheetDialog.showDialog(getSupportFragmentManager(), menuList, position -> {
                    switch (position) {
                        case 0:
                            // The remark passed on is the displayed name, which is the nickname
                            // when the user has no remark (see showData).
                            Router.newIntent(context)
                                    .to(ModifyRemarkAndSettingActivity.class)
                                    .putString("remark", tvName.getText().toString())
                                    .putLong("userId", friendId)
                                    .requestCode(REQUEST_UPDATE_FRIEND_CODE)
                                    .launch();
                            break;
                        case 1:
                            showJoinInBlacklistDialog();
                            break;
                        case 2:
                            // Passes the whole loaded model as serializable data, tagged with the
                            // "sendSpiderCard" type.
                            Router.newIntent(context)
                                    .to(SelectFriendActivity.class)
                                    .putString("type", "sendSpiderCard")
                                    .putSerializable("data", friendInfo)
                                    .launch();
                            break;
                        case 3:
                            showDeleteFriendDialog();
                            break;
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_name_card)
    public void nameCard() {
        // Only a cardFlag of exactly 1 opens the card. 0 or any other value shows the toast
        // instead.
        if (friendInfo.getCardFlag() != 1) {
            toast(R.string.not_edit_name_card);
            return;
        }
        Router.newIntent(context)
                .to(MyNameCardActivity.class)
                .putLong("userId", friendId)
                .launch();
    }

    @OnClick(R.id.tv_spider_letter)
    public void spiderLetter() {
        Router.newIntent(context)
                .to(SpiderLetterSpaceActivity.class)
                .putLong("memberId", friendId)
                .launch();
    }

    @OnClick(R.id.tv_spider_visitor)
    public void spiderVisitor() {
        // Same gate as nameCard, but on spiderBlogFlag.
        if (friendInfo.getSpiderBlogFlag() != 1) {
            toast(R.string.not_open_spider_guest);
            return;
        }
        Router.newIntent(context)
                .to(SpiderGuestSpaceActivity.class)
                .putLong("memberId", friendId)
                .launch();
    }

    @OnClick(R.id.tv_record_space)
    public void recordSpace() {
        Router.newIntent(context)
                .to(QuotationSpaceActivity.class)
                .putLong("memberId", friendId)
                .launch();
    }

    @OnClick(R.id.tv_movie_space)
    public void movieSpace() {
        Router.newIntent(context)
                .to(SpiderShadowSpaceActivity.class)
                .putLong("memberId", friendId)
                .launch();
    }

    @OnClick(R.id.tv_note)
    public void note() {
        Router.newIntent(context)
                .to(NoteActivity.class)
                .putLong("memberId", friendId)
                .putString("name", tvName.getText().toString())
                .launch();
    }

    @OnClick(R.id.btn_add_contact)
    public void addContact() {
        // The invitation returns with REQUEST_ADD_FRIEND_CODE, so a successful add reloads this
        // profile.
        Router.newIntent(context)
                .to(InvitationMessageActivity.class)
                .putLong("id", friendId)
                .putInt("sourceType", getIntent().getIntExtra("type", 4))
                .putInt("isSpiderLetterMember", 1)
                .putString("mobile", tvTelephone.getText().toString())
                .putString("remark", tvName.getText().toString())
                .requestCode(REQUEST_ADD_FRIEND_CODE)
                .launch();
    }


    @OnClick(R.id.btn_send_message)
    public void chat() {
        // A friend not yet marked common is marked with the signed-in id and friendId.
        // changeCommonSuccess then posts FRIEND_CHANGE.
        if (friendInfo.getCommonUseFlag() != 1) {
            long userId = SharePreferenceUtil.getLong(context, "userId");
            getP().friendChangeCommon(userId, friendId);
        }
        // The tag lookup runs asynchronously, so the conversation screen opens without waiting for
        // its result.
        handleFriendFlag();//处理是否添加到会话列表
        RouteUtils.routeToConversationActivity(context,
                Conversation.ConversationType.PRIVATE, String.valueOf(friendId));
    }

    @OnClick(R.id.tv_call)
    public void call() {
        SheetDialog.showDialog(getSupportFragmentManager(), callList, position -> {
            switch (position) {
                case 0:
                    // Both choices start a one-to-one call with friendId as the target, and only
                    // the media type differs.
                    RongCallKit.startSingleCall(context,String.valueOf(friendId),
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                    break;
                case 1:
                    RongCallKit.startSingleCall(context, String.valueOf(friendId),
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                    break;
            }
        });
    }

    /**
     * Confirming shows the loading dialog and asks the presenter to blacklist friendId. Cancel or
     * a touch outside does nothing, because outside touches do not close the dialog.
     */
    private void showJoinInBlacklistDialog() {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.join_in_blacklist)
                .setMessage(R.string.tip_join_in_blacklist)
                .setPositiveButtonText(R.string.sure, v -> {
                    showLoadDialog();
                    getP().handleBlack(friendId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .setCancelableOnTouchOutside(false)
                .create()
                .show(getSupportFragmentManager(),
                        getString(R.string.join_in_blacklist));
    }

    /**
     * Built like the blacklist dialog. deleteSuccess handles the cleanup once the deletion is
     * reported.
     */
    private void showDeleteFriendDialog() {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete_friend)
                .setMessage(R.string.tip_delete_friend)
                .setPositiveButtonText(R.string.sure, v -> {
                    showLoadDialog();
                    getP().deleteFriend(friendId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .setCancelableOnTouchOutside(false)
                .create()
                .show(getSupportFragmentManager(),
                        getString(R.string.delete_friend));
    }

    //处理会话中是否存在该好友，不存在把会话添加到会话列表
    private void handleFriendFlag() {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        ConversationIdentifier friendIdentifier = new ConversationIdentifier(
                conversationType, String.valueOf(friendId));
        // Asks for the tags on the PRIVATE conversation with friendId.
        RongCoreClient.getInstance().getTagsFromConversation(friendIdentifier,
                new IRongCoreCallback.ResultCallback<List<ConversationTagInfo>>() {
                    @Override
                    public void onSuccess(List<ConversationTagInfo> conversationTagInfos) {
                        // Only a null result adds the conversation to COMMON_TAG. An empty list,
                        // like a non-empty one, leaves the tags unchanged.
                        if (conversationTagInfos == null) {
                            List<ConversationIdentifier> list = new ArrayList<>();
                            list.add(friendIdentifier);
                            RongCoreClient.getInstance().addConversationsToTag(ConfigConstant.COMMON_TAG, list, new IRongCoreCallback.OperationCallback() {

                                @Override
                                public void onSuccess() {
                                    // Posts FRIEND_CHANGE on the shared bus once the conversation
                                    // is tagged.
                                    BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));
                                }

                                // Errors here are not reported, and the chat opened by chat() is
                                // unaffected.
                                @Override
                                public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

                                }
                            });
                        }
                    }

                    // A failed lookup skips the tagging entirely.
                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {

                    }
                });
    }

    /**
     * A null model is stored in friendInfo but leaves the screen unchanged.
     */
    public void showData(UserInfoModel model) {
        this.friendInfo = model;
        if (model != null) {
            ImageUtil.showCircleAvatar(context, model.getAvatar(), ivAvatar);
            // Without a remark, the name line shows the nickname and the secondary line the user
            // name. With a remark "Bob" and nickname "Rob", it shows "Bob" over "Rob".
            if (StringUtils.isEmpty(model.getRemark())) {
                tvName.setText(model.getNickName());
                tvNickname.setText(model.getUserName());
            } else {
                tvName.setText(model.getRemark());
                tvNickname.setText(model.getNickName());
            }
            tvNickname.setVisibility(isOwner?View.GONE:View.VISIBLE);
            tvTelephone.setText(model.getMobile());
            tvArea.setText(model.getAddress());

            // A stranger's page is titled as an add-friend page.
            if (!isOwner && model.getFriendFlag() != 1) {
                setNavTitle(R.string.add_friend);
            }

            // Shown for the owner or when friendFlag is exactly 1. The note rule below depends on
            // this result.
            llSpace.setVisibility(isOwner || model.getFriendFlag()==1?View.VISIBLE:View.GONE);
            tvNameCard.setVisibility(model.getFriendFriendLookMyCardFlag() == 1 ? View.GONE : View.VISIBLE);
            // Visible only when neither friendFriendLookMeFlag nor meLookFriendFlag is 1. If
            // either is 1, the letter entry and the three entries copied from it are hidden.
            tvSpiderLetter.setVisibility(model.getFriendFriendLookMeFlag() != 1
                    && model.getMeLookFriendFlag() != 1 ? View.VISIBLE : View.GONE);

            // Two-step rule: first the owner/friend gate, then showMobile must be 1. A friend with
            // showMobile 0 ends GONE, and a stranger with showMobile 1 stays GONE.
            llTelephone.setVisibility(isOwner || model.getFriendFlag()==1?View.VISIBLE:View.GONE);
            llTelephone.setVisibility(model.getShowMobile() == 1 ? llTelephone.getVisibility() : View.GONE);
            // The divider follows the final telephone visibility, so it has to come after both
            // steps above.
            vDivider.setVisibility(llTelephone.getVisibility());

            // This narrows the rule set earlier for tvNameCard: the entry shows only when showCard
            // is 1 and friendFriendLookMyCardFlag is not 1.
            tvNameCard.setVisibility(model.getShowCard() == 1 ? tvNameCard.getVisibility() : View.GONE);
            // These three entries copy the letter entry's visibility, so they must stay after it
            // is set.
            tvSpiderVisitor.setVisibility(tvSpiderLetter.getVisibility());
            tvRecordSpace.setVisibility(tvSpiderLetter.getVisibility());
            tvMovieSpace.setVisibility(tvSpiderLetter.getVisibility());

            // The note is shown only when the space block is hidden and the page came from a hot
            // topic. For example, a stranger opened from a hot topic sees it, but a friend never
            // does.
            tvNote.setVisibility(llSpace.getVisibility()==View.VISIBLE || !isHot?View.GONE:View.VISIBLE);
            // The owner and friends get the more menu and the message button. Strangers get only
            // the add button.
            ivMore.setVisibility(isOwner || model.getFriendFlag()==1?View.VISIBLE:View.GONE);
            btnAddContact.setVisibility(isOwner || model.getFriendFlag()==1?View.GONE:View.VISIBLE);
            btnSendMessage.setVisibility(isOwner || model.getFriendFlag()==1?View.VISIBLE:View.GONE);
            // The call entry appears only for a friend, never on the owner's own page.
            tvCall.setVisibility(isOwner || model.getFriendFlag()!=1?View.GONE:View.VISIBLE);

            // Refreshes the IM library's cached name and avatar for this user. A null avatar
            // becomes an empty string before parsing.
            UserInfo userInfo = new UserInfo(String.valueOf(model.getId()),
                    model.getShowName(), Uri.parse(model.getAvatar() == null ? "" : model.getAvatar()));
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    public void deleteSuccess() {
        // Clears local messages and removes the PRIVATE conversation with friendId, then tells bus
        // subscribers that friends changed.
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE
                , String.valueOf(friendId), null);
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE
                , String.valueOf(friendId), null);
        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));

        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = String.valueOf(friendId);
        String pushTitle = getString(R.string.delete_friend);
        String pushContent = getString(R.string.delete_friend);
        // Sends an AsyncMessage built from "deleteFriend" to the removed friend. The push title
        // and content both use the delete-friend string.
        AsyncMessage asyncMessage = AsyncMessage.obtain("deleteFriend");
        Message message = Message.obtain(targetId, conversationType, asyncMessage);
        RongIM.getInstance().sendMessage(message,pushTitle,pushContent,null);

        // Closes this screen last, after the cleanup calls that use friendId.
        Router.pop(context);
    }

    public void handleSuccess() {
        // Reloads so the page reflects the new state, for example after the blacklist action.
        getP().friendInfo(friendId);
    }

    public void changeCommonSuccess() {
        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));
    }
}
