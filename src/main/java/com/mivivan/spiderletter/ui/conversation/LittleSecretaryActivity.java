/*
 * Shows the little-secretary messages as a paged list, fetched twenty at a time through
 * LittleSecretaryPresent. onResume always restarts from page 1. Each page is reversed before
 * display, and the first page scrolls to its last item. Pulling to refresh requests the next page,
 * whose number showList advanced after the previous load. Refresh stays enabled only while fewer
 * items are shown than the server's total. Closing the screen posts a FRIEND_CHANGE event on the
 * bus.
 */
package com.mivivan.spiderletter.ui.conversation;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SecretaryMessageModel;
import com.mivivan.spiderletter.ui.adapter.SecretaryMessageAdapter;
import com.mivivan.spiderletter.ui.conversation.present.LittleSecretaryPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;

import java.util.Collections;

public class LittleSecretaryActivity extends BaseReturnRefreshActivity<LittleSecretaryPresent> {

    SecretaryMessageAdapter adapter;

    @Override
    public LittleSecretaryPresent newP() {
        return new LittleSecretaryPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.little_secretary);
        srlRefresh.setRefreshFooter(new FalsifyFooter(context));
        // Pull-to-refresh reuses the current page number, which showList has already advanced.
        srlRefresh.setOnRefreshListener(refreshLayout ->requestData());
        srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The load-more listener goes back to page 1 instead of advancing.
            page = 1;
            requestData();
        });
        adapter = new SecretaryMessageAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen becomes visible.
        page = 1;
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));
    }

    @Override
    protected void requestData() {
        getP().getList(page);
    }

    public void showList(BasePageModel<SecretaryMessageModel> model) {
        // Reverses the response's record list in place before it reaches the adapter.
        Collections.reverse(model.getRecords());
        if (page == 1) {
            adapter.setData(model.getRecords());
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            adapter.appendData(model.getRecords());
        }
        // With a total of 45: page 1 shows 20 items and advances to 2, page 2 brings 40 and
        // advances to 3, page 3 brings 45 and the page stays at 3.
        if (adapter.getItemCount() < model.getTotal()) {
            page++;
        }
        // In that same example, refresh is disabled once 45 of 45 items are shown.
        srlRefresh.setEnableRefresh(adapter.getItemCount() < model.getTotal());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_little_secretary;
    }
}
