/*
 * Shows the user's collected name cards as a paged, selectable list and exposes the chosen card to
 * the hosting screen. initData sets up refresh and load-more, shows a loading dialog and requests
 * page 1 through the presenter. showList then either replaces or extends the adapter's data and
 * moves the page counter on until the total is reached.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.adapter.NameCardCollectionAdapter;
import com.mivivan.spiderletter.ui.chat.present.CollectionCardPresent;

public class CollectionCardFragment extends BaseRefreshFragment<CollectionCardPresent> {

    private NameCardCollectionAdapter adapter;

    @Override
    public CollectionCardPresent newP() {
        return new CollectionCardPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new NameCardCollectionAdapter();
        // Needed so getSelectNameCard() can return the card the user tapped.
        adapter.setSelect(true);
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    public void showList(BasePageModel<NameCardModel> data) {
        // The first page resets the list and chooses the card-specific empty view. Any later page
        // is only appended.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_card, R.mipmap.ic_empty_card);
        } else {
            adapter.appendData(data.getRecords());
        }

        // Example with 8 in total: a first page of 5 gives 5 < 8, so page becomes 2. The next page
        // brings the count to 8, which ends load-more.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Returns whatever the adapter reports as selected. SendCollectionActivity treats null as
     * nothing picked.
     */
    public NameCardModel getSelectNameCard() {
        return adapter.getSelectItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_card;
    }
}
