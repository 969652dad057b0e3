/*
 * Shows the quotation ranking as a header holding the first-ranked member's avatar, name and like
 * count, with the remaining entries listed below it. initData wires pull-to-refresh, opens the
 * loading dialog and asks the presenter for the list through requestData. The presenter's results
 * come back through showList.
 */
package com.mivivan.spiderletter.ui.quotations;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.QuotationRankModel;
import com.mivivan.spiderletter.ui.adapter.QuotationsRankAdapter;
import com.mivivan.spiderletter.ui.quotations.present.QuotationRankPresent;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.List;

public class QuotationRankActivity extends BaseReturnRefreshActivity<QuotationRankPresent> {

    private QuotationsRankAdapter mAdapter;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotation_rank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.quotations_rank);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        // The presenter call takes no page number, so loading more is switched off and only
        // pull-to-refresh remains.
        srlRefresh.setEnableLoadMore(false);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);

        mAdapter = new QuotationsRankAdapter();
        recyclerView.setAdapter(mAdapter);

        showLoadDialog();
        requestData();
    }

    @Override
    public QuotationRankPresent newP() {
        return new QuotationRankPresent();
    }

    @Override
    protected void requestData() {
        getP().quotationRankList();
    }

    public void showList(List<QuotationRankModel> list) {
        // A null or empty result leaves the header and the rows already shown unchanged.
        if (list != null && list.size() > 0) {
            // remove(0) changes the caller's list: the top entry fills the header and the adapter
            // gets only what is left, so five results give a header plus four rows.
            QuotationRankModel model = list.remove(0);
            ImageUtil.showCircleAvatar(context, model.getMemberAvatar(), ivAvatar);
            tvPraiseNum.setText(String.valueOf(model.getLikeNum()));
            tvName.setText(model.getMemberNickName());

            mAdapter.setData(list);
        }
    }
}
