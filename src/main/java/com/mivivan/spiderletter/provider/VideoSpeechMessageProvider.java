/*
 * Shows a VideoSpeechMessage in the Rong IM conversation list as a duration label and opens a
 * detail screen on tap. Binding and clicking both turn the string duration into whole seconds
 * through parseDuration, so bad input is shown and passed on as zero rather than failing. The
 * click builds a SpeechCollectModel from the message and hands it to the detail screen as a
 * serializable extra.
 */
package com.mivivan.spiderletter.provider;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.speech.VideoSpeechDetailActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VideoSpeechMessageProvider extends BaseMessageItemProvider<VideoSpeechMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new VideoSpeechMessageViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_video_speech_message, parent, false));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, VideoSpeechMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Context context = holder.getContext();
        VideoSpeechMessageViewHolder viewHolder = (VideoSpeechMessageViewHolder) holder;
        // The duration is formatted in two steps: showDuration builds the minutes-and-seconds
        // text, and that text is then placed into the show_time_long string. For "125" the inner
        // format receives 2 and 5.
        viewHolder.tvDuration.setText(context.getString(R.string.show_time_long, showDuration(context, parseDuration(content.getDuration()))));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, VideoSpeechMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Context context = holder.getContext();
        long id;
        try {
            // A null or non-numeric speech id throws NumberFormatException; the click then returns
            // false and nothing opens.
            id = Long.parseLong(content.getVideoSpeechId());
        } catch (NumberFormatException e) {
            return false;
        }
        SpeechCollectModel model = new SpeechCollectModel();
        model.setId(id);
        model.setDuration(parseDuration(content.getDuration()));
        model.setFileUrl(content.getFileUrl());
        // The context must be an Activity for this cast; the detail screen receives the model
        // under the key "data".
        Router.newIntent((Activity) context)
                .to(VideoSpeechDetailActivity.class)
                .putSerializable("data", model)
                .launch();
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VideoSpeechMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, VideoSpeechMessage videoSpeechMessage) {
        return new SpannableString(context.getString(R.string.show_video_speech));
    }

    static class VideoSpeechMessageViewHolder extends ViewHolder {

        TextView tvDuration;

        public VideoSpeechMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Integer.parseInt also throws NumberFormatException on null, so a missing duration yields 0
     * as well; negatives clamp to 0, e.g. "-3" gives 0 and "abc" gives 0, while "125" gives 125.
     */
    private int parseDuration(String duration) {
        try {
            return Math.max(0, Integer.parseInt(duration));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Splits seconds into whole minutes and the remainder: 125 gives 2 and 5, and 59 gives 0 and
     * 59. Every caller in this class passes the output of parseDuration, so the input here is
     * never negative.
     */
    private String showDuration(Context context, int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        return context.getString(R.string.show_music_duration, minutes, seconds);
    }
}
