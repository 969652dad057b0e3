/*
 * Binds a feed of quotations from many publishers and forwards row actions through
 * OnQuotationListener. Each row shows an avatar, a relative time, a like count and a
 * SeekBar-driven voice clip. Playback works as in the space timeline: every bind resets the row to
 * stopped, the SeekBar's selected flag marks the playing row, and a shared startProgress tells
 * taps from drags. Every listener callback carries the row position, while deleteById and
 * praiseById find rows by anaId. A list of unread messages can override the liked highlight, and
 * the delete button appears only on the current user's own posts.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.QuotationModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class QuotationsAdapter extends QuickAdapter<QuotationModel> {

    /**
     * Compared with each item's publisherId to decide whether delete is shown. It is 0 until set.
     */
    private long currentUserId;
    private List<UnReadMessageModel> messages = new ArrayList<>();
    private OnQuotationListener listener;
    private int startProgress;

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Replaces the list by reference and rebinds every row. If null is passed, convert keeps the
     * isLike highlight.
     */
    public void setMessages(List<UnReadMessageModel> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setListener(OnQuotationListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, QuotationModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getPublishAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getPublishNickName());
        holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getCreateTime()));
        holder.setText(R.id.tv_like, String.valueOf(item.getLikeNum()));
        holder.getView(R.id.tv_like).setSelected(item.getIsLike() == 1);
        // When any unread messages exist, the highlight shows whether one of them refers to this
        // quotation, replacing the isLike value set just above. With no messages, isLike stands.
        if (messages != null && messages.size() > 0) {
            holder.getView(R.id.tv_like).setSelected(getSelectFlag(item.getAnaId()));
        }
        // Delete is offered only when the current user published this quotation.
        holder.getView(R.id.tv_delete).setVisibility(currentUserId == item.getPublisherId() ? View.VISIBLE : View.GONE);
        final MarqueeTextView mTvContent = holder.getView(R.id.tv_content);
        mTvContent.setText(item.getAna());
        mTvContent.setDuration(item.getFrequencyTime() * 1000L);
        mTvContent.stopScroll();
        SeekBar vsVoice = holder.getView(R.id.vs_voice);
        vsVoice.setProgress(0);
        vsVoice.setSelected(false);
        // Max is the clip length in milliseconds, so a 12-second clip gives 12000, and labels show
        // progress / 1000 seconds.
        vsVoice.setMax((int) item.getFrequencyTime() * 1000);
        TextView tvProgress = holder.getView(R.id.tv_progress);
        tvProgress.setText(context.getString(R.string.show_record_duration, 0));
        holder.setText(R.id.tv_length, context.getString(R.string.show_record_duration, item.getFrequencyTime()));
        vsVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    vsVoice.setProgress(progress);
                    int duration = progress / 1000;
                    tvProgress.setText(context.getString(R.string.show_record_duration, duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Shared by all rows. It records where the drag began and is paired with
                // onInitPlay before the end-of-drag play or pause.
                startProgress = seekBar.getProgress();
                if (listener != null) {
                    listener.onInitPlay(position);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int duration = progress / 1000;
                tvProgress.setText(context.getString(R.string.show_record_duration, duration));

                // A tap toggles play and pause. A move of more than 500 ms, such as from 1000 to
                // 1800, keeps or starts playback at the new progress.
                vsVoice.setSelected(!vsVoice.isSelected() || Math.abs(progress - startProgress) > 500);
                mTvContent.stopScroll();
                if (vsVoice.isSelected() && listener != null) {
                    listener.onPlay(position, progress);
                } else if (listener != null) {
                    listener.onPause(position);
                }
            }
        });
        holder.getView(R.id.tv_play_pause).setOnClickListener(v -> {
            mTvContent.stopScroll();
            if (vsVoice.isSelected() && listener != null) {
                vsVoice.setSelected(false);
                listener.onPause(position);
            } else if (listener != null) {
                listener.onInitPlay(position);
                vsVoice.setSelected(true);
                listener.onPlay(position, 0);
            }
        });
        // Praise and delete report the position, while praiseById and deleteById take an anaId.
        holder.getView(R.id.tv_like).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPraise(position);
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(position);
            }
        });
        // The context is cast to Activity, so these rows must be inflated with an Activity
        // context.
        holder.getView(R.id.iv_avatar).setOnClickListener(v -> Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", item.getPublisherId()).launch());
    }

    /**
     * A linear scan that returns true if any unread message's objectId equals anaId. It returns
     * false for an empty list.
     */
    private boolean getSelectFlag(long anaId) {
        for (UnReadMessageModel model : messages) {
            if (model.getObjectId() == anaId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_quotations;
    }

    /**
     * Removes the first match by anaId. The range notification rebinds later rows so their
     * captured positions shift down by one.
     */
    public void deleteById(long anaId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getAnaId() == anaId) {
                getData().remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }
    }

    /**
     * Toggles the like locally: isLike 1 with 8 likes becomes isLike 0 with 7 likes.
     */
    public void praiseById(long anaId) {
        for (int i = 0; i < getItemCount(); i++) {
            final QuotationModel model = getItem(i);
            if (model.getAnaId() == anaId) {
                model.setIsLike(1 - model.getIsLike());
                model.setLikeNum(model.getIsLike() == 1 ? model.getLikeNum() + 1 : model.getLikeNum() - 1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public interface OnQuotationListener {

        void onDelete(int index);

        void onInitPlay(int index);

        void onPlay(int index, int progress);

        void onPause(int index);

        void onPraise(int index);
    }
}
