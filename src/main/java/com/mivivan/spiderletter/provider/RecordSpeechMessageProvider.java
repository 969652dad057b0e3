/*
 * Shows a recorded voice message as a chat list row and plays it when tapped, using the shared
 * AudioPlayManager instance. Binding fills in the duration text, the status text and a progress
 * bar. The bar's tag stores the UiMessage the row currently shows. The click handler starts or
 * stops playback. Its listener keeps the UiMessage playing flag, the listened status and the
 * burn-after-reading countdown in step with the player. While a clip plays, a background thread
 * copies the player position into the bar until the flag clears or the row is bound to another
 * message.
 */
package com.mivivan.spiderletter.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.destruct.DestructManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 录制语音消息展示模板类
 * Template class of record speech message display
 */
public class RecordSpeechMessageProvider extends BaseMessageItemProvider<RecordSpeechMessage> {

    /**
     * Holds the four views of item_record_speech_message so binding and the playback callbacks
     * reach them without new findViewById lookups.
     */
    static class RecordSpeechMessageViewHolder extends ViewHolder {
        ImageView ivImg;//语音图标
        TextView tvDuration;//语音时长
        TextView tvStatus;//语音状态
        ProgressBar pbDuration;//语音时长进度条

        public RecordSpeechMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvStatus = itemView.findViewById(R.id.tv_status);
            pbDuration = itemView.findViewById(R.id.pb_duration);
        }
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the returned view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_speech_message, parent, false);
        return new RecordSpeechMessageViewHolder(parent.getContext(), view);
    }

    /**
     * Runs on every (re)bind. It resets the progress bar to 0 and retags it with the new message,
     * so a polling loop started for an earlier message ends when the row is reused.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentViewHolder, RecordSpeechMessage recordSpeechMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // getDuration is whole seconds; a missing or non-numeric value shows as 0. Example: "75"
        // shows as 1 min 15 s and sets the progress max to 75000 ms.
        Context context = viewHolder.getContext();
        int duration;
        try {
            duration = Integer.parseInt(recordSpeechMessage.getDuration());
        } catch (NumberFormatException e) {
            duration = 0;
        }
        // The cast works because this provider's onCreateMessageContentViewHolder creates the
        // holders it binds.
        RecordSpeechMessageViewHolder recordSpeechMessageViewHolder = (RecordSpeechMessageViewHolder) viewHolder;
        //显示语音时长
        recordSpeechMessageViewHolder.tvDuration.setText(context.getString(R.string.show_time_long, showDuration(context, duration)));
        //正常语音
        recordSpeechMessageViewHolder.tvStatus.setText(R.string.click_listen);
        //设置音频总时长毫秒数
        recordSpeechMessageViewHolder.pbDuration.setMax(duration * 1000);
        //设置初始状态为0
        recordSpeechMessageViewHolder.pbDuration.setProgress(0);
        //记录进度条当前绑定的消息
        recordSpeechMessageViewHolder.pbDuration.setTag(uiMessage);
        //播放时ivImg的状态
        recordSpeechMessageViewHolder.ivImg.setSelected(uiMessage.isPlaying());
    }

    /**
     * Tap behaviour, traced. If clip A is playing and A is tapped, A stops and nothing starts, so
     * a second tap pauses. If A is playing and B is tapped, A stops, the URIs differ, and B
     * starts. Every path returns true, so the tap always counts as handled.
     */
    @Override
    protected boolean onItemClick(ViewHolder viewHolder, RecordSpeechMessage recordSpeechMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Context context = viewHolder.getContext();
        Uri uri = Uri.parse(recordSpeechMessage.getFileUrl());
        if (AudioPlayManager.getInstance().isPlaying()) {
            Uri playingUri = AudioPlayManager.getInstance().getPlayingUri();
            // Playback stops before the URIs are compared, so the tapped clip is never left
            // playing alongside another.
            AudioPlayManager.getInstance().stopPlay();
            if (playingUri.equals(uri)) {
                return true;
            }
        }
        // In VOIP audio mode playback is skipped, but the tap is still reported as handled.
        if (!AudioPlayManager.getInstance().isInNormalMode(context) && AudioPlayManager.getInstance().isInVOIPMode(context)) {
            return true;
        }
        if (uri != null) {
            AudioPlayManager.getInstance().startPlay(context, uri, new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    // The flag must be set before refreshSingleMessage runs below, because that
                    // loop exits at once while isPlaying is false.
                    uiMessage.setPlaying(true);
                    Message message = uiMessage.getMessage();
                    // Marks the message as listened locally and stores that status through
                    // RongIMClient. The null callback means the result of the store is not
                    // checked.
                    message.getReceivedStatus().setListened();
                    RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                    // For a received burn-after-reading message, the countdown is halted and the
                    // read time reset for as long as the clip plays. onStop and onComplete start
                    // it again.
                    if (message.getContent().isDestruct() && message.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        uiMessage.setReadTime(0L);
                        DestructManager.getInstance().stopDestruct(uiMessage.getMessage());
                    }
                    // Starts polling the player position into this row's progress bar.
                    refreshSingleMessage((RecordSpeechMessageViewHolder) viewHolder, uiMessage);

                    //开始播放，图标动画效果开始
                    ((RecordSpeechMessageViewHolder) viewHolder).ivImg.setSelected(true);
                    ((RecordSpeechMessageViewHolder) viewHolder).tvStatus.setText(R.string.listening);

                }

                @Override
                public void onStop(Uri uri) {
                    // Clearing the flag ends the polling loop. The bar is reset so it does not
                    // keep showing the last position.
                    uiMessage.setPlaying(false);
                    if (recordSpeechMessage.isDestruct() && uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        DestructManager.getInstance().startDestruct(uiMessage.getMessage());
                    }

                    //停止播放，图标动画效果结束
                    ((RecordSpeechMessageViewHolder) viewHolder).pbDuration.setProgress(0);
                    ((RecordSpeechMessageViewHolder) viewHolder).ivImg.setSelected(false);
                    ((RecordSpeechMessageViewHolder) viewHolder).tvStatus.setText(R.string.click_listen);
                }

                @Override
                public void onComplete(Uri uri) {
                    //播放完成，设置播放状态和重置播放图标为未播放状态
                    uiMessage.setPlaying(false);
                    // Same ending as onStop: a clip that plays to its end also restarts the
                    // countdown for a received burn-after-reading message.
                    if (recordSpeechMessage.isDestruct() && uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        DestructManager.getInstance().startDestruct(uiMessage.getMessage());
                    }

                    //停止播放，图标动画效果结束
                    ((RecordSpeechMessageViewHolder) viewHolder).pbDuration.setProgress(0);
                    ((RecordSpeechMessageViewHolder) viewHolder).ivImg.setSelected(false);
                    ((RecordSpeechMessageViewHolder) viewHolder).tvStatus.setText(R.string.click_listen);
                }
            });
        }
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof RecordSpeechMessage;
    }

    /**
     * 显示在会话列表界面的文本内容，可以根据自己的需求自定义文本显示
     * Text content displayed on the conversation list screen.
     * You can customize the text display according to your needs.
     *
     * @param context   上下文
     * @param recordSpeechMessage 消息内容
     * @return Spannable
     */
    @Override
    public Spannable getSummarySpannable(Context context, RecordSpeechMessage recordSpeechMessage) {
        // The conversation list shows one fixed label for every voice message, whatever its
        // content.
        return new SpannableString(context.getString(R.string.show_record_speech));
    }


    /**
     * 格式化时间 秒数转分钟
     * convert seconds to minutes
     *
     * @param context 上下文
     * @param second  秒数
     * @return 时间字符串
     */
    private String showDuration(Context context, int second) {
        // Splits seconds into minutes and remaining seconds for the format string. For example, 75
        // gives 1 and 15, and 0 gives 0 and 0.
        return context.getString(R.string.show_music_duration, second / 60, second % 60);
    }

    /**
     * 音频播放 进度显示
     * @param viewHolder 消息container holder
     * @param message 消息内容
     */
    private void refreshSingleMessage(RecordSpeechMessageViewHolder viewHolder, UiMessage message){
        // Polls about every 100 ms. The position it reads is in milliseconds, which matches the
        // max set during binding: a 75 s clip halfway through sets 37500 of 75000.
        new Thread(()->{
            // The playing flag or a rebind of the holder to another message ends this loop. An
            // interrupt is logged and polling continues.
            while(message.isPlaying() && viewHolder.pbDuration.getTag() == message){
                //设置音频播放进度
                viewHolder.pbDuration.setProgress(AudioPlayManager.getInstance().getCurrentPosition());
                try {
                    Thread.sleep(100);
                }catch (Exception e){
                    // A failed sleep is only logged, so the loop keeps running until its condition
                    // fails.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
