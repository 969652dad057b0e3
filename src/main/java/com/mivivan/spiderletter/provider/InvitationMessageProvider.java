/*
 * Renders invitation messages as rows whose look and text depend on the invite's type string and
 * on its state. The state is normal, rejected when the message extra is "reject", or expired when
 * the begin time has passed, with type "0" never expiring. Binding sets the background and name
 * colors per type and enables the container, name and relay views only for a normal invite. It
 * then picks the label. The relay button forwards the invite to friend selection, and tapping a
 * normal row opens a sign dialog. isExpire and the two parse helpers are shared by binding, tap
 * handling and the summary.
 */
package com.mivivan.spiderletter.provider;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.SecretaryDeskSignDialog;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.Date;
import java.util.List;

/**
 * 邀请消息
 */
public class InvitationMessageProvider extends BaseMessageItemProvider<InvitationMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list adapter attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation_message, parent, false);
        return new InvitationMessageViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, InvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Context context = holder.getContext();
        InvitationMessageViewHolder headerHolder = (InvitationMessageViewHolder) holder;
        // Rejection is kept in the message extra, not in the content, so it is read from the
        // UiMessage.
        boolean isReject = "reject".equals(message.getExtra());
        boolean isExpire = isExpire(content);
        // Example: extra "reject" with a future begin time gives isReject true and isNormal false,
        // so the row is disabled and shows the reject label.
        boolean isNormal = !isReject && !isExpire;
        // Only type "5" and type "3" get their own background and text color selector; other types
        // get the layout's own look back.
        if ("5".equals(content.getType())) {
            //白纸黑字
            headerHolder.llContainer.setBackgroundResource(R.drawable.bg_janaza_message);
            headerHolder.tvName.setTextColor(context.getColorStateList(R.color.txt_janaza_selector));
        } else if ("3".equals(content.getType())) {
            //婚礼
            headerHolder.llContainer.setBackgroundResource(R.drawable.bg_wedding_message);
            headerHolder.tvName.setTextColor(context.getColorStateList(R.color.txt_wedding_selector));
        } else {
            // A recycled row of type 5 or 3 would otherwise keep that look.
            headerHolder.llContainer.setBackground(null);
            headerHolder.tvName.setTextColor(headerHolder.nameColors);
        }
        // setEnabled(false) switches any state-list background or text color on these views to its
        // disabled state, so the look follows the invite's state.
        headerHolder.llContainer.setEnabled(isNormal);
        //组群名称
        headerHolder.tvName.setEnabled(isNormal);
        //转发
        headerHolder.tvRelay.setEnabled(isNormal);
        // A type that is not a whole number maps to -1 before the type name lookup; "x" gives -1,
        // while "3" gives 3.
        Integer groupType = parseIntOrNull(content.getType());
        String typeName = ConfigConstant.getGroupTypeName(context, groupType == null ? -1 : groupType);
        // Types "5", "3" and "1" have fixed labels; any other type, null included, uses the
        // generic label with the type name filled in.
        if (isNormal) {
            if ("5".equals(content.getType())) {
                //白纸黑字
                headerHolder.tvName.setText(R.string.funeral_obituary);
            } else if("3".equals(content.getType())) {
                //婚礼
                headerHolder.tvName.setText(R.string.wedding_invitation);
            } else if("1".equals(content.getType())) {
                //蜘蛛信会议
                headerHolder.tvName.setText(R.string.spider_letter_meeting);
            } else {
                headerHolder.tvName.setText(context.getString(R.string.group_invitation, typeName));
            }
        } else if (isReject) {
            headerHolder.tvName.setText(context.getString(R.string.reject_invitation, typeName));
        }else {
            headerHolder.tvName.setText(context.getString(R.string.invitation_expire, typeName));
        }
        // The listener is replaced on every bind, so a recycled row forwards the invite it
        // currently shows.
        headerHolder.tvRelay.setOnClickListener(view -> {
            //转发给他人，选择好友
            Long relayGroupId = parseLongOrNull(content.getGroupId());
            Integer relayGroupType = parseIntOrNull(content.getType());
            // The next screen takes the id as a long and the type as an int extra, so a
            // non-numeric id or type ends the click without navigating.
            if (relayGroupId == null || relayGroupType == null) {
                return;
            }
            // The context is cast to Activity, so the list must be hosted in an Activity.
            Router.newIntent((Activity) context)
                    .to(SelectFriendActivity.class)
                    .putString("type", "sendInvitation")
                    .putLong("groupId", relayGroupId)
                    .putString("groupName", content.getName())
                    .putInt("groupType", relayGroupType)
                    .putString("beginTime", content.getBeginTime())
                    .putString("signTime", content.getSignTime())
                    .launch();
        });
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, InvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Rejected or expired invites leave the tap unhandled by returning false, which matches
        // their disabled look.
        if ("reject".equals(message.getExtra()) || isExpire(content)) {
            return false;
        }
        Long groupId = parseLongOrNull(content.getGroupId());
        Integer groupType = parseIntOrNull(content.getType());
        if (groupId == null || groupType == null) {
            return false;
        }
        // The context must be a FragmentActivity to supply the fragment manager; the dialog gets
        // the whole message along with the parsed id and type.
        SecretaryDeskSignDialog.showDialog(((FragmentActivity) holder.getContext()).getSupportFragmentManager(),
                message, groupId, groupType);
        return true;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, for non-digits such as "3a", and for
     * values outside the int range, and each of these becomes null.
     */
    private static Integer parseIntOrNull(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same contract for long values: null or unparseable text gives null.
     */
    private static Long parseLongOrNull(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof InvitationMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, InvitationMessage message) {
        // Only the content is available here, not the message extra, so the summary checks expiry
        // but not rejection.
        boolean isExpire = isExpire(message);
        Integer groupType = parseIntOrNull(message.getType());
        String typeName = ConfigConstant.getGroupTypeName(context, groupType == null ? -1 : groupType);
        // Labels are chosen in the same order as in binding: expired first, then types "5", "3"
        // and "1", then the generic label.
        String name = isExpire ? context.getString(R.string.invitation_expire, typeName) : 
                ("5".equals(message.getType()) ? context.getString(R.string.funeral_obituary) :
                ("3".equals(message.getType()) ? context.getString(R.string.wedding_invitation) : 
                ("1".equals(message.getType()) ? context.getString(R.string.spider_letter_meeting) : context.getString(R.string.group_invitation, typeName))));
        return new SpannableString(context.getString(R.string.show_invitation_message, name));
    }

    /**
     * 判断消息是否过期
     */
    private boolean isExpire(InvitationMessage message) {
        //是否过期
        boolean isExpire = false;
        // With type "0", or an empty or null begin time, the invite never expires.
        String beginTime = message.getBeginTime();
        //（类型为 "0" 的除外）如果当前时间晚于开始时间，则视为过期
        if (!"0".equals(message.getType()) && !StringUtils.isEmpty(beginTime)) {
            // ":00" is appended so a begin time without seconds gets a seconds field before
            // parsing. A null result, for example from unparseable text, counts as not expired,
            // and the check compares against the device clock in milliseconds.
            Date date = DateUtil.getDateTime(beginTime + ":00");
            isExpire = date != null && date.getTime() < new Date().getTime();
        }
        return isExpire;
    }
    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    static class InvitationMessageViewHolder extends ViewHolder {
        //整体背景
        LinearLayout llContainer;
        //转发
        TextView tvRelay;
        //组群名称
        TextView tvName;
        //查看详情
        TextView tvLook;
        //名称的默认颜色
        ColorStateList nameColors;

        public InvitationMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvRelay = itemView.findViewById(R.id.tv_relay);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLook = itemView.findViewById(R.id.tv_look);
            // The layout's default name colors are captured before any bind changes them, so
            // binding a non-5, non-3 type can restore them on a recycled row.
            nameColors = tvName.getTextColors();
        }
    }
}
