/*
 * The shop's featured tab lists expressions with save toggles and a buy action, loading page by
 * page with pull-to-refresh. Tapping an item adds it to, or removes it from, the user's collection
 * through the presenter. Buying opens a pay-password dialog and raises the keyboard shortly
 * afterwards. showList replaces the items on page 1 and appends them otherwise, then advances page
 * or closes load-more.
 */
package com.mivivan.spiderletter.ui.expression;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.adapter.ExpressionShopAdapter;
import com.mivivan.spiderletter.ui.expression.present.WellExpressionPresent;
import com.mivivan.spiderletter.utils.KeyboardUtil;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

public class WellExpressionFragment extends BaseRefreshFragment<WellExpressionPresent> {

    private ExpressionShopAdapter adapter;

    @Override
    public WellExpressionPresent newP() {
        return new WellExpressionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_well_expression;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new ExpressionShopAdapter();
        adapter.setOnItemClickListener((position) -> {
            ExpressionModel item = adapter.getItem(position);
            // The present reloads page 1 afterwards, so showList must replace, not append.
            page = 1;
            // The same toggle as in the space screen: isSave 1 removes the item, and any other
            // value adds it.
            if (item.getIsSave() == 1) {
                showLoadDialog();
                getP().userDeleteExpression(item.getExpressionInfoId());
            } else {
                showLoadDialog();
                getP().userAddExpression(item.getExpressionInfoId());
            }
        });
        adapter.setListener(new ExpressionShopAdapter.OnExpressionListener() {
            @Override
            public void onBuy(ExpressionModel model) {
                // The price becomes a string by concatenation, for example 1.5f gives "1.5". The
                // callback hides the keyboard whatever the result flag is.
                InputPayPwdDialog inputPayPwdDialog = new InputPayPwdDialog((FragmentActivity) context, model.getPrice() + "", getString(R.string.buy_expression), "1", new InputPayPwdDialog.resultCall() {
                    @Override
                    public void result(boolean b) {
                        //隐藏软键盘
                        KeyboardUtil.hideSoftInput(context);
                    }
                }, true);
                // The dialog is shown through the activity's fragment manager, so the context must
                // be a FragmentActivity or this cast fails.
                inputPayPwdDialog.show(((FragmentActivity) context).getSupportFragmentManager(), InputPayPwdDialog.class.getSimpleName());
                // The dialog fragment is committed asynchronously, so the keyboard is requested
                // 300 ms later, once the dialog is on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showSoftInput(context);
                    }
                }, 300);
            }

            @Override
            public void onRecommend(ExpressionModel model) {

            }

            @Override
            public void onDelete(ExpressionModel model) {

            }

            @Override
            public void onSetting(ExpressionModel model) {

            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // Starting at page 1 makes the first showList replace the data.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().expressionShopList(page);
    }

    public void showList(BasePageModel<ExpressionModel> data) {
        if (page == 1) {
            adapter.setData(data.getRecords());
        } else {
            adapter.appendData(data.getRecords());
        }
        // For example, with a total of 45 and 40 items loaded, page becomes 3. Once 45 are loaded,
        // no more load-more is offered.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
