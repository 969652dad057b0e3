/*
 * Lets the user record a voice-over for each subtitle line passed in the "data" extra, then passes
 * the results on. Each line becomes a DubbingModel row. Recording opens DubbingRecordActivity for
 * a result that replaces that row; cancelling asks for confirmation; playing plays the row's
 * recorded audio. Confirm is enabled only when every row has a recording path, and it forwards the
 * rows together with the videoPath and duration extras to InsertSubtitlesActivity. A DUBBING event
 * on the bus closes the screen.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.DubbingModel;
import com.mivivan.spiderletter.ui.adapter.DubbingAdapter;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.ArrayList;
import java.util.List;

public class SpiderShadowDubbingActivity extends BaseReturnActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_dubbing;
    }

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * onActivityResult compares against this request code to tell dubbing results apart.
     */
    public static final int REQUEST_DUBBING_CODE = 16;

    @Override
    public Object newP() {
        return null;
    }


    private DubbingAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.dubbing);
        List<String> dataList = getIntent().getStringArrayListExtra("data");
        adapter = new DubbingAdapter();
        adapter.setListener(new DubbingAdapter.OnDubbingListener() {
            @Override
            public void onDubbing(int position) {
                // Remembers the row so that onActivityResult knows which row to replace.
                operatePosition = position;
                Router.newIntent(context)
                        .to(DubbingRecordActivity.class)
                        .putSerializable("data", adapter.getItem(position))
                        .requestCode(REQUEST_DUBBING_CODE)
                        .launch();
            }

            @Override
            public void onCancel(int position) {
                operatePosition = position;
                showCancelDialog();
            }

            @Override
            public void onPlay(int position) {
                DubbingModel dubbingModel = adapter.getItem(position);
                AudioPlayManager.getInstance().startPlay(context, Uri.parse(dubbingModel.getDubbingPath()), null);
            }
        });
        recyclerView.setAdapter(adapter);
        List<DubbingModel> dubbingModels = new ArrayList<>();
        // Each subtitle string becomes a model that has a subtitle but no recording path yet.
        for (String addStr : dataList) {
            DubbingModel model = new DubbingModel();
            model.setSubTitle(addStr);
            dubbingModels.add(model);
        }
        adapter.setData(dubbingModels);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Shared by the record and cancel actions; only the most recently touched row is remembered.
     */
    private int operatePosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a result for another request, leaves the rows unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_DUBBING_CODE) {
            DubbingModel model = (DubbingModel) data.getSerializableExtra("data");
            adapter.update(operatePosition, model);
            canConfirm();
        }
    }

    /**
     * Enables confirm only if no row has an empty recording path; an empty list counts as
     * complete.
     */
    private void canConfirm() {
        List<DubbingModel> modelList = adapter.getData();
        boolean canConfirm = true;
        for (DubbingModel dubbingModel : modelList) {
            if (StringUtils.isEmpty(dubbingModel.getDubbingPath())) {
                canConfirm = false;
                break;
            }
        }
        tvConfirm.setEnabled(canConfirm);
    }

    private void showCancelDialog() {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.revoke_dubbing)
                .setMessage(getString(R.string.tip_delete_revoke_dubbing))
                .setPositiveButtonText(R.string.sure, view -> {
                    adapter.cancelByPosition(operatePosition);
                    // Revoking always disables confirm without rechecking the other rows.
                    tvConfirm.setEnabled(false);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }


    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // The cast requires adapter.getData() to be an ArrayList of Parcelable items.
        Router.newIntent(context)
                .to(InsertSubtitlesActivity.class)
                .putParcelableArrayList("data", (ArrayList<? extends Parcelable>) adapter.getData())
                .putString("videoPath", getIntent().getStringExtra("videoPath"))
                .putInt("duration", getIntent().getIntExtra("duration", 0))
                .launch();
    }

    /**
     * Subscribes to the bus that is enabled by useEventBus returning true.
     */
    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Tags are compared with ==, so the DUBBING constant is matched by value.
                if (eventBase.getTag() == EventBase.DUBBING) {
                    onBackPressed();
                }
            }
        });
    }
}
