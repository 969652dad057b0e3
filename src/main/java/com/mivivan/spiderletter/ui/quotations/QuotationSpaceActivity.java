/*
 * Shows one member's recorded quotations, page by page, with a background template, the member's
 * avatar and name, and audio playback inside each row. The adapter reports play, pause, delete and
 * like actions through its listener. Playback uses the shared AudioPlayManager, while a
 * CountDownTimer built in initTimer moves the playing row's seek bar and time text every 10 ms.
 * currentPosition names the playing row, and both the timer and its reset act on that row.
 */
package com.mivivan.spiderletter.ui.quotations;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.QuotationSpaceModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.QuotationSpaceAdapter;
import com.mivivan.spiderletter.ui.quotations.present.QuotationSpacePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.MarqueeTextView;

public class QuotationSpaceActivity extends BaseReturnRefreshActivity<QuotationSpacePresent> {

    private LinearLayoutManager layoutManager;

    private QuotationSpaceAdapter adapter;
    private AudioPlayManager audioPlayManager;

    private long memberId;
    /**
     * Adapter position of the row being played; it is -1 until the first play.
     */
    private int currentPosition;

    /**
     * Progress timer for the current row; each initTimer call replaces it, and the audio listener
     * starts, stops or finishes it.
     */
    private CountDownTimer timer;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotation_space;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.record_space);

        // With no memberId extra this is 0, and that value is then compared with the stored
        // userId.
        memberId = getIntent().getLongExtra("memberId", 0);

        long userId = SharePreferenceUtil.getLong(context, "userId");

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        audioPlayManager = AudioPlayManager.getInstance();

        currentPosition = -1;
        adapter = new QuotationSpaceAdapter();
        // Owner mode is on when the space belongs to the logged-in user, and showList uses it to
        // choose the empty-state text.
        adapter.setOwner(memberId == userId);
        adapter.setOnQuotationListener(new QuotationSpaceAdapter.OnQuotationListener() {
            @Override
            public void onInitPlay(int position) {
                // Switching rows redraws the old row so its progress resets, and the new row
                // becomes currentPosition before the audio is prepared.
                if (currentPosition != position) {
                    adapter.notifyItemChanged(currentPosition);
                }
                currentPosition = position;
                QuotationSpaceModel model = adapter.getItem(position);
                // The quotation's frequency field is parsed as the audio URI, and the listener
                // keeps the timer in step with playback.
                audioPlayManager.initPlay(context, Uri.parse(model.getFrequency()), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        if (timer != null) {
                            timer.start();
                        }
                    }

                    @Override
                    public void onStop(Uri uri) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        if (timer != null) {
                            timer.cancel();
                            // cancel does not run onFinish, so it is called by hand here to rebind
                            // the row when the clip ends.
                            timer.onFinish();
                        }
                    }
                });
            }

            @Override
            public void onPlay(int position, int second) {
                // second is treated as milliseconds: it goes to seekTo unchanged, and mil is the
                // whole seconds handed to initTimer. For example, 12500 seeks to 12.5 s and the
                // timer starts from 12 s.
                int mil = second / 1000;
                audioPlayManager.seekTo(second);
                initTimer(mil);
            }

            @Override
            public void onPause(int position) {
                // Pausing only happens while audio is playing, and the timer is cancelled with it
                // so the seek bar stops where the sound stopped.
                if (audioPlayManager.isPlaying()) {
                    audioPlayManager.pause();
                    timer.cancel();
                }
            }

            @Override
            public void onDelete(long quoteId) {
                showDeleteDialog(quoteId);
            }

            @Override
            public void onPraise(long quoteId) {
                showLoadDialog();
                getP().praiseQuotation(quoteId);
            }
        });
        recyclerView.setAdapter(adapter);
        // The layout manager is kept so initTimer can find the visible view for currentPosition.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        showLoadDialog();
        // page starts at 1 so that showList replaces the rows on this first load instead of
        // appending.
        page = 1;
        requestData();
        getP().templateInfo(memberId);
        // The user's own profile comes from the cached userInfo object; another member's profile
        // is fetched and arrives through showUser.
        if (memberId == userId) {
            UserInfoModel userInfoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
            showUser(userInfoModel);
        } else {
            getP().userInfo(memberId);
        }
    }

    @Override
    public QuotationSpacePresent newP() {
        return new QuotationSpacePresent();
    }

    @Override
    protected void requestData() {
        getP().list(memberId, page);
    }

    private void initTimer(int record) {
        // If the row is scrolled off screen, no view is found and no new timer is created, so only
        // the audio plays.
        View v = layoutManager.findViewByPosition(currentPosition);
        if (v != null) {
            MarqueeTextView tvContent = v.findViewById(R.id.tv_content);
            SeekBar voiceSeekBar = v.findViewById(R.id.vs_voice);
            voiceSeekBar.setSelected(true);
            TextView tvProgress = v.findViewById(R.id.tv_progress);

            // Remaining time in ms from the start second to the end of the recording; a 30 s clip
            // resumed at 12 s gives 18000 ms.
            long totalTime = (adapter.getItem(currentPosition).getFrequencyTime() - record) * 1000L;

            timer = new CountDownTimer(totalTime, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed time plus the start offset gives the absolute position in ms. The
                    // seek bar takes ms and the label whole seconds, so 3000 ms elapsed from a 12
                    // s start shows 15000 and 15.
                    int time = (int) (totalTime - millisUntilFinished) + record * 1000;
                    int p = time / 1000;
                    voiceSeekBar.setProgress(time);
                    tvProgress.setText(getString(R.string.show_record_duration, p));
                }

                @Override
                public void onFinish() {
                    adapter.notifyItemChanged(currentPosition);
                }
            };
            // The content text scrolls from the same ms offset so that it stays aligned with the
            // audio.
            tvContent.startScroll(record * 1000);
            timer.start();
        }
    }

    private void showDeleteDialog(long quoteId) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_quotation))
                .setPositiveButtonText(R.string.sure, v -> {
                    showLoadDialog();
                    getP().deleteQuotation(quoteId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen stops playback.
        audioPlayManager.stopPlay();
    }

    public void showList(BasePageModel<QuotationSpaceModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), adapter.isOwner() ? R.string.empty_quotation_space : R.string.empty_friend_quotation,
                    R.mipmap.ic_empty_audio);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more has already advanced page in the base class; at the total, loading more stops.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showTemplate(TemplateModel model) {
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), ivBg);
        }
    }

    public void showUser(UserInfoModel model) {
        if (model != null) {
            ImageUtil.showCircleAvatar(context, model.getAvatar(), ivAvatar);
            tvName.setText(model.getNickName());
        }
    }

    public void deleteSuccess(long id) {
        // The adapter drops the quotation with this id after the presenter reports a successful
        // delete.
        adapter.deleteById(id);
    }

    public void praiseSuccess(long quoteId) {
        adapter.praiseById(quoteId);
    }
}
