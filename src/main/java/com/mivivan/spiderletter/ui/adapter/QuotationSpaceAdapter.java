/*
 * Binds a timeline of quotation entries and forwards user actions through OnQuotationListener.
 * Each entry shows a date, a like count and a voice clip scrubbed with a SeekBar. convert rebuilds
 * each row from its model and always resets the playback widgets to a stopped state. After that,
 * the only playing state is the SeekBar's selected flag, until the row is bound again. Play, pause
 * and seek report the row position, while delete and like report the model id. deleteById and
 * praiseById then update the list locally by that id.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.QuotationSpaceModel;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.MarqueeTextView;

import java.util.Calendar;
import java.util.Date;

public class QuotationSpaceAdapter extends QuickAdapter<QuotationSpaceModel> {

    private OnQuotationListener onQuotationListener;
    private boolean isOwner;
    /**
     * The progress at the moment a drag began. It is held in the adapter rather than per row, so
     * every row shares one value. onStopTrackingTouch reads it to tell a tap from a drag.
     */
    private int startProgress;

    /**
     * Controls whether rows show their delete button. It does not refresh rows that are already
     * bound.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOnQuotationListener(OnQuotationListener onQuotationListener) {
        this.onQuotationListener = onQuotationListener;
    }

    @Override
    public void convert(VH holder, QuotationSpaceModel item, int position) {
        Context context = holder.itemView.getContext();
        TextView mTvYear = holder.getView(R.id.tv_year);
        // When DateUtil yields null, the current time is used, so the row shows today's date.
        Date date = DateUtil.getDate(item.getCreateTime());
        if (date == null) {
            date = new Date();
        }
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(date);
        mTvYear.setText(context.getString(R.string.show_year, String.valueOf(currentCalendar.get(Calendar.YEAR))));
        // The year header is shown only when the year differs from the previous item (or from this year for the first item)
        boolean showYear;
        if (position == 0) {
            Calendar todayCalendar = Calendar.getInstance();
            showYear = todayCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR);
        } else {
            QuotationSpaceModel lastModel = getItem(position - 1);
            Calendar lastCalendar = Calendar.getInstance();
            // An unparsable previous createTime falls back to now, as for the current item.
            Date lastDate = DateUtil.getDate(lastModel.getCreateTime());
            lastCalendar.setTime(lastDate != null ? lastDate : new Date());
            showYear = lastCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR);
        }
        mTvYear.setVisibility(showYear ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, context.getString(R.string.show_date, currentCalendar.get(Calendar.DAY_OF_MONTH)));
        // Calendar.MONTH is zero-based, so March (2) is shown as 3.
        holder.setText(R.id.tv_month, context.getString(R.string.show_month, currentCalendar.get(Calendar.MONTH) + 1));
        holder.setText(R.id.tv_time, item.getAnaTime());
        holder.setText(R.id.tv_like, String.valueOf(item.getLikeNum()));
        // The like view's selected state mirrors isLike == 1.
        holder.getView(R.id.tv_like).setSelected(item.getIsLike() == 1);
        holder.getView(R.id.tv_delete).setVisibility(isOwner ? View.VISIBLE : View.GONE);
        final MarqueeTextView mTvContent = holder.getView(R.id.tv_content);
        mTvContent.setText(item.getAna());
        // frequencyTime is in seconds and the marquee duration takes milliseconds, so 12 becomes
        // 12000.
        mTvContent.setDuration(item.getFrequencyTime() * 1000L);
        // A recycled view may still hold another item's scroll or progress, so scrolling,
        // progress, the playing flag and the progress label are reset on every bind.
        mTvContent.stopScroll();
        SeekBar vsVoice = holder.getView(R.id.vs_voice);
        vsVoice.setProgress(0);
        vsVoice.setSelected(false);
        // The SeekBar works in milliseconds, so its max is the clip length times 1000. The cast
        // applies to frequencyTime before the multiplication.
        vsVoice.setMax((int) item.getFrequencyTime() * 1000);
        TextView tvProgress = holder.getView(R.id.tv_progress);
        tvProgress.setText(context.getString(R.string.show_record_duration, 0));
        holder.setText(R.id.tv_length, context.getString(R.string.show_record_duration, item.getFrequencyTime()));
        vsVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    vsVoice.setProgress(progress);
                    // Labels show whole seconds: a progress of 4500 shows 4.
                    int duration = progress / 1000;
                    tvProgress.setText(context.getString(R.string.show_record_duration, duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // onInitPlay comes before the onPlay or onPause sent when the drag ends, which is
                // the same order the play button uses.
                startProgress = seekBar.getProgress();
                if (onQuotationListener != null) {
                    onQuotationListener.onInitPlay(position);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int duration = progress / 1000;
                tvProgress.setText(context.getString(R.string.show_record_duration, duration));

                // A short touch toggles between play and pause, while a drag of more than 500 ms
                // of progress always leaves the row playing. For example, if the row is playing
                // and the drag starts at 2000 and stops at 2300, the difference is 300, so
                // selected turns false and onPause follows. Stopping at 3000 instead keeps it
                // selected and calls onPlay from 3000.
                vsVoice.setSelected(!vsVoice.isSelected() || Math.abs(progress - startProgress) > 500);
                mTvContent.stopScroll();

                if (vsVoice.isSelected() && onQuotationListener != null) {
                    onQuotationListener.onPlay(position, progress);
                } else if (onQuotationListener != null) {
                    onQuotationListener.onPause(position);
                }
            }
        });

        // The SeekBar's selected flag serves as the playing state. Starting always plays from 0,
        // not from the thumb position.
        holder.getView(R.id.tv_play_pause).setOnClickListener(v -> {
            mTvContent.stopScroll();
            if (vsVoice.isSelected() && onQuotationListener != null) {
                vsVoice.setSelected(false);
                onQuotationListener.onPause(position);
            } else if (onQuotationListener != null) {
                onQuotationListener.onInitPlay(position);
                vsVoice.setSelected(true);
                onQuotationListener.onPlay(position, 0);
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onQuotationListener != null) {
                onQuotationListener.onDelete(item.getId());
            }
        });
        holder.getView(R.id.tv_like).setOnClickListener(v -> {
            if (onQuotationListener != null) {
                onQuotationListener.onPraise(item.getId());
            }
        });
    }

    /**
     * Removes only the first model with the id. The range notification rebinds the later rows,
     * because each row's listeners captured its old position in convert and would otherwise report
     * an index one too high.
     */
    public void deleteById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId() == id) {
                getData().remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }
    }

    /**
     * Toggles the like locally: 1 - isLike flips 0 and 1, and the count follows. For example,
     * isLike 0 with 5 likes becomes isLike 1 with 6 likes.
     */
    public void praiseById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            final QuotationSpaceModel model = getItem(i);
            if (model.getId() == id) {
                model.setIsLike(1 - model.getIsLike());
                model.setLikeNum(model.getIsLike() == 1 ? model.getLikeNum() + 1 : model.getLikeNum() - 1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_quotation_space;
    }

    /**
     * Delete and praise receive the model id, and the playback callbacks receive the adapter
     * position.
     */
    public interface OnQuotationListener {

        void onDelete(long id);

        void onInitPlay(int index);

        void onPlay(int index, int progress);

        void onPause(int index);

        void onPraise(long id);
    }
}
