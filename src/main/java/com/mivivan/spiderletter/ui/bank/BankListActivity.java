/*
 * Lists the user's bound bank cards and lets the user add or unbind them. Each onResume reloads
 * the list through the presenter, using the user id kept in shared preferences, so a card added in
 * the add flow shows up on return. The unbind entry switches the adapter into selection mode and
 * swaps the bottom bar for a confirm view. Confirming with selected ids deletes them, and
 * deleteSuccess then restores normal mode and reloads. getListSuccess fills the adapter and shows
 * the empty view when there are no cards.
 */
package com.mivivan.spiderletter.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.ui.adapter.BankListAdapter;
import com.mivivan.spiderletter.ui.bank.present.BankListPresent;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseReturnRefreshActivity<BankListPresent> {
  @BindView(R.id.tv_relieve)
  TextView mTvRelieve;
  @BindView(R.id.tv_add_bank)
  TextView mTvAddBank;
  @BindView(R.id.tv_relieve_bank)
  TextView mTvRelieveBank;
  @BindView(R.id.ll_bottom)
  LinearLayout mLlBottom;
  private List<String> datalist = new ArrayList<>();
  private BankListAdapter mAdapter;

  @Override
  protected void requestData() {
    long userId = SharePreferenceUtil.getLong(context, "userId");
    showLoadDialog();
    getP().getList(userId);
  }

  @Override
  public BankListPresent newP() {
    return new BankListPresent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bank_list;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mTvRelieve.setVisibility(View.GONE);
    // Both refresh gestures are turned off, so reloading happens only in onResume and
    // deleteSuccess.
    srlRefresh.setEnableLoadMore(false);
    srlRefresh.setEnableRefresh(false);
    srlRefresh.setOnRefreshListener(onRefreshListener);
    srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
    mAdapter = new BankListAdapter();
    recyclerView.setAdapter(mAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    requestData();
  }

  @OnClick(R.id.tv_add_bank)
  public void add() {
    // Passes this view's id so the double-click guard is scoped to the add button.
    if (!ButtonUtils.isFastDoubleClick(R.id.tv_add_bank)) {
      Router.newIntent(this).to(BankInfoActivity.class).launch();
    }
  }

  @OnClick(R.id.tv_relieve_bank)
  public void relieveBank() {
    mLlBottom.setVisibility(View.GONE);
    mTvRelieve.setVisibility(View.VISIBLE);
    mAdapter.setRelieve(true);
  }

  @OnClick(R.id.tv_relieve)
  public void relieve() {
    // Confirming with nothing selected sends no request and just leaves selection mode.
    String id = mAdapter.getSelectedIds();
    if (!TextUtils.isEmpty(id)) {
      showLoadDialog();
      getP().delete(id);
    } else {
      mTvRelieve.setVisibility(View.GONE);
      mLlBottom.setVisibility(View.VISIBLE);
      mAdapter.setRelieve(false);
    }

  }

  public void getListSuccess(List<BankCardModel> data) {
    mAdapter.setData(data);
    settingEmptyView(mAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
    // The unbind entry is hidden when there are no cards to select.
    mTvRelieveBank.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
  }

  public void deleteSuccess() {
    mTvRelieve.setVisibility(View.GONE);
    mLlBottom.setVisibility(View.VISIBLE);
    mAdapter.setRelieve(false);
    requestData();
  }
}
