/*
 * A centered dialog for answering a group invitation message. showDialog stores the message, group
 * id and type on a new instance before showing it. onViewCreated fills the title, name and times
 * from the message's InvitationMessage content and wires accept and refuse to their group
 * requests, both through send. send subscribes to a request and, if it succeeds while the fragment
 * is still added, runs that button's follow-up and then dismisses.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.provider.InvitationMessage;

import io.reactivex.Flowable;
import io.rong.imkit.IMCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 秘书台邀请（群组活动）的应邀弹窗。显示邀请的活动名、类型、开始和签到时间：
 * 接受 = 签到（groupSign）后进入群聊；拒绝 = 退出该群（quitGroup），并把消息的 extra 记为 "reject"，
 * 气泡随之显示为已拒绝。
 */
public class SecretaryDeskSignDialog extends CommonDialog {
    /**
     * Set only by showDialog and never saved, so a recreated dialog has a null message and closes
     * itself in onViewCreated.
     */
    private UiMessage message;
    private long groupId;
    /**
     * Picks the title and the type name used in both the title and the refusal toast.
     */
    private int type;

    public static SecretaryDeskSignDialog showDialog(FragmentManager fragmentManager, UiMessage message, long groupId, int type) {
        SecretaryDeskSignDialog dialog = new SecretaryDeskSignDialog();
        dialog.message = message;
        dialog.groupId = groupId;
        dialog.type = type;
        dialog.show(fragmentManager, SecretaryDeskSignDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = window.getAttributes();
                // Screen width minus 40 dp on each side.
                params.width = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dip2px(getContext(), 40) * 2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_secretary_desk_sign, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers recreation, where the fields from showDialog were not restored.
        if (message == null) {
            dismissAllowingStateLoss();
            return;
        }
        String typeName = ConfigConstant.getGroupTypeName(getContext(), type);
        // Types 5, 3 and 1 get their own title strings. Any other type uses the generic invitation
        // string filled with the type name.
        String title = type == 5 ? getString(R.string.funeral_obituary)
                : type == 3 ? getString(R.string.wedding_invitation)
                : type == 1 ? getString(R.string.spider_letter_meeting)
                : getString(R.string.group_invitation, typeName);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // The message content must be an InvitationMessage, otherwise this cast throws
        // ClassCastException.
        InvitationMessage content = (InvitationMessage) message.getMessage().getContent();
        ((TextView) view.findViewById(R.id.tv_name)).setText(content.getName());
        TextView tvBeginTime = view.findViewById(R.id.tv_begin_time);
        tvBeginTime.setText(getString(R.string.dlg_show_begin_time, content.getBeginTime()));
        // Each time line is hidden when its value is empty, so a label is never shown with a blank
        // time.
        tvBeginTime.setVisibility(TextUtils.isEmpty(content.getBeginTime()) ? View.GONE : View.VISIBLE);
        TextView tvSignTime = view.findViewById(R.id.tv_sign_time);
        tvSignTime.setText(getString(R.string.dlg_show_sign_time, content.getSignTime()));
        tvSignTime.setVisibility(TextUtils.isEmpty(content.getSignTime()) ? View.GONE : View.VISIBLE);

        // Accept signs in to the group, and on success opens that group's conversation, keyed by
        // the id as a string.
        view.findViewById(R.id.tv_accept).setOnClickListener(v -> send(Api.getService().groupSign(groupId), () -> {
            RouteUtils.routeToConversationActivity(requireContext(), Conversation.ConversationType.GROUP, String.valueOf(groupId));
        }));
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> send(Api.getService().quitGroup(groupId), () -> {
            // The extra is set on the in-memory message and stored through RongIMClient, then
            // refreshMessage redraws the bubble so it shows as refused.
            message.getMessage().setExtra("reject");
            RongIMClient.getInstance().setMessageExtra(message.getMessage().getMessageId(), "reject", null);
            IMCenter.getInstance().refreshMessage(message.getMessage());
            // typeName is captured from onViewCreated, so the toast names the same type as the
            // title.
            ToastManager.showToastInCenter(getContext(), getString(R.string.reject_invitation, typeName));
        }));
    }

    /**
     * 发出请求；成功时执行 onSuccess 再关闭，失败时提示错误、弹窗保留。
     */
    private void send(Flowable<BaseModel<Object>> request, Runnable onSuccess) {
        // Applies the library's API transformer and scheduler; the request itself starts when
        // subscribe is called.
        request.compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // isAdded guards both callbacks, so a response that arrives after the
                        // dialog is gone shows nothing and runs no follow-up.
                        if (isAdded()) {
                            ToastManager.showToastInCenter(getContext(), error.getMessage());
                        }
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> model) {
                        if (isAdded()) {
                            // The follow-up runs before the dismiss, so the requireContext call in
                            // the accept path still finds the fragment attached.
                            onSuccess.run();
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }
}
