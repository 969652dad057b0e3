package com.mivivan.spiderletter.ui.quotations;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.QuotationModel;
import com.mivivan.spiderletter.model.QuotationPraiseModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.adapter.QuotationsAdapter;
import com.mivivan.spiderletter.ui.quotations.present.QuotationsPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.LikeDialog;
import com.mivivan.spiderletter.widget.MarqueeTextView;
import com.mivivan.spiderletter.widget.SpaceQuoationImageView;

import java.util.ArrayList;
import java.util.List;

public class QuotationsActivity extends BaseReturnRefreshActivity<QuotationsPresent> {
    @BindView(R.id.iv_bg)
    SpaceQuoationImageView mIvBg;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_rank)
    TextView mTvRank;

    private QuotationsAdapter adapter;
    private AudioPlayManager audioPlayManager;
    private int currentPosition;
    private LinearLayoutManager layoutManager;
    private CountDownTimer timer;
    private List<UnReadMessageModel> messages = new ArrayList<>();
    private UnReadMessageModel message;
    private long userId;

    @Override
    public QuotationsPresent newP() {
        return new QuotationsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.quotations_show);

        userId = SharePreferenceUtil.getLong(context, "userId");

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setNestedScrollingEnabled(false);
        audioPlayManager = AudioPlayManager.getInstance();
        currentPosition = -1;
        adapter = new QuotationsAdapter();
        adapter.setCurrentUserId(userId);
        adapter.setListener(new QuotationsAdapter.OnQuotationListener() {
            @Override
            public void onInitPlay(int position) {
                if (currentPosition != position) {
                    adapter.notifyItemChanged(currentPosition);
                }
                currentPosition = position;
                QuotationModel quotationModel = adapter.getItem(position);
                audioPlayManager.initPlay(context, Uri.parse(quotationModel.getFrequency()), new IAudioPlayListener() {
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
                            timer.onFinish();
                        }
                    }
                });
            }

            @Override
            public void onPlay(int position, int progress) {
                int second = progress / 1000;
                audioPlayManager.seekTo(progress);
                initTimer(second);
            }

            @Override
            public void onPause(int position) {
                if (audioPlayManager.isPlaying()) {
                    audioPlayManager.pause();
                    timer.cancel();
                }
            }

            @Override
            public void onPraise(int position) {
                QuotationModel model = adapter.getItem(position);
                showLoadDialog();
                if (userId == model.getPublisherId()) {
                    getP().praiseList(model.getAnaId());
                    for (UnReadMessageModel message : messages) {
                        if (message.getObjectId() == model.getAnaId()) {
                            showLoadDialog();
                            getP().readMessage(message.getType(), message.getBusinessType(), message.getObjectId());
                        }
                    }
                } else {
                    getP().praiseQuotation(model.getAnaId());
                }
            }

            @Override
            public void onDelete(int position) {
                showDeleteDialog(adapter.getItem(position).getAnaId());
            }
        });
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        showLoadDialog();
        page = 1;
        requestData();
        getP().templateInfo(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (message != null) {
            getP().unReadMessageList();
        }
    }

    @Override
    protected void requestData() {
        if (page == 1) {
            getP().unReadMessageList();
        }
        getP().quotationList(page);
    }

    private void initTimer(int second) {
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view != null) {
            MarqueeTextView textView = view.findViewById(R.id.tv_content);
            SeekBar seekBar = view.findViewById(R.id.vs_voice);
            seekBar.setSelected(true);
            TextView duration = view.findViewById(R.id.tv_progress);
            long total = (adapter.getItem(currentPosition).getFrequencyTime() - second) * 1000L;
            timer = new CountDownTimer(total, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (total - millisUntilFinished) + second * 1000;
                    seekBar.setProgress(progress);
                    int progressS = progress / 1000;
                    duration.setText(getString(R.string.show_record_duration, progressS));
                }

                @Override
                public void onFinish() {
                    adapter.notifyItemChanged(currentPosition);
                }
            };
            textView.startScroll(second * 1000);
            timer.start();
        }
    }

    private void showDeleteDialog(long id) {
        new CommonAlertDialogFragment
                .Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_quotation))
                .setPositiveButtonText(R.string.sure, i -> {
                    showLoadDialog();
                    getP().deleteQuotation(id);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.tv_comment_num)
    public void message() {
        // 打开最新一条消息所在语录的点赞人，并标为已读
        if (message != null) {
            showLoadDialog();
            getP().praiseList(message.getObjectId());
            getP().readMessage(message.getType(), message.getBusinessType(), message.getObjectId());
        }
    }

    @OnClick(R.id.tv_rank)
    public void rank() {
        Router.newIntent(this).to(QuotationRankActivity.class).launch();
    }

    public void showTemplate(TemplateModel model) {
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), mIvBg);
        }
    }

    public void showMessage(List<UnReadMessageModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.setMessages(list);
        if (list.size() > 0) {
            messages = list;
            message = list.get(0);
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(getString(R.string.show_many_new_message, list.size()));
        } else {
            mTvCommentNum.setVisibility(View.GONE);
        }
    }

    public void showList(BasePageModel<QuotationModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_quotation, R.mipmap.ic_empty_audio);
        } else {
            adapter.appendData(model.getRecords());
        }
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void deleteSuccess(long id) {
        adapter.deleteById(id);
    }

    public void praiseSuccess(long id) {
        adapter.praiseById(id);
    }

    public void showPraise(List<QuotationPraiseModel> models) {
        LikeDialog.showDialog(getSupportFragmentManager(), models);
    }

    @Override
    public void onStop() {
        super.onStop();
        audioPlayManager.stopPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotations;
    }
}
