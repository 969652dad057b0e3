/*
 * Lists channels so the user can choose one, and returns the choice to the caller. The incoming
 * "channelCode" extra is passed to the adapter to mark the current choice. Tapping a row puts that
 * ChannelModel under "channel", sets RESULT_OK and closes the screen. showData filters a channel
 * list before handing it to the adapter.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.adapter.SelectClassifyAdapter;
import com.mivivan.spiderletter.ui.spiderGuest.present.SelectClassifyPresent;

import java.util.ArrayList;
import java.util.List;

public class SelectClassifyActivity extends BaseReturnActivity<SelectClassifyPresent> {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SelectClassifyAdapter adapter;

    @Override
    public SelectClassifyPresent newP() {
        return new SelectClassifyPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.recommend_to);
        String channelCode = getIntent().getStringExtra("channelCode");
        adapter = new SelectClassifyAdapter();
        adapter.setSelectValue(channelCode);
        // The result is set before Router.pop so that the caller's onActivityResult receives
        // RESULT_OK and the extra.
        adapter.setOnItemClickListener(position -> {
            ChannelModel item = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("channel", item);
            setResult(RESULT_OK, intent);
            Router.pop(context);
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        getP().list();
    }

    /**
     * Keeps every channel whose fixation flag is not 1, and among flag-1 channels only those with
     * code "area_code". For example, flag-1 "x", flag-1 "area_code" and flag-0 "y" yield
     * "area_code" then "y". A null list produces an empty list, which still replaces the adapter's
     * data.
     */
    public void showData(List<ChannelModel> channel) {
        List<ChannelModel> models = new ArrayList<>();
        if (channel != null) {
            for (ChannelModel model : channel) {
                if (model.getFixationFlag() == 1) {
                    if ("area_code".equals(model.getChannelCode())) {
                        models.add(model);
                    }
                } else {
                    models.add(model);
                }
            }
        }

        adapter.setData(models);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_classify;
    }
}
