/*
 * Detail screen for one expression set. initData reads the ExpressionModel from the "data" extra,
 * sets up a four-column grid for its items and a wrapping flexbox list for appreciators, and shows
 * the passed model right away. It then asks the presenter for the full detail. showData fills the
 * views and decides whether the status button (add/added) or the price button is visible. Clicks
 * route to the presenter for adding or removing the set, to a pay-password dialog for buying, to
 * the creator's expression space, or to the appreciation screen.
 */
package com.mivivan.spiderletter.ui.expression;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.adapter.AppreciationAdapter;
import com.mivivan.spiderletter.ui.adapter.ExpressionAdapter;
import com.mivivan.spiderletter.ui.expression.present.ExpressionDetailPresent;
import com.mivivan.spiderletter.ui.headLines.AppreciateMoneyActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.KeyboardUtil;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

public class ExpressionDetailActivity extends BaseReturnActivity<ExpressionDetailPresent> {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_appreciation)
    TextView tvAppreciation;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;

    /**
     * Taken from the intent in initData and not reassigned here, so operate, space and buy always
     * use the ids of the model passed in.
     */
    private ExpressionModel expression;
    private ExpressionAdapter adapter;
    private AppreciationAdapter peopleAdapter;

    @Override
    public ExpressionDetailPresent newP() {
        return new ExpressionDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "data" extra is required: its name is read straight away for the title.
        expression = (ExpressionModel)getIntent().getSerializableExtra("data");
        setNavTitle(expression.getExpressionName());

        // Four items per row. Nested scrolling is turned off on both lists so they move with the
        // page rather than scrolling on their own.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ExpressionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Appreciators are laid out in rows that wrap onto new lines when full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        rvPeople.setLayoutManager(flexboxLayoutManager);
        peopleAdapter = new AppreciationAdapter();
        rvPeople.setAdapter(peopleAdapter);
        rvPeople.setNestedScrollingEnabled(false);

        // The passed model is shown first so the page is filled while the detail request is still
        // running.
        showData(expression);
        showLoadDialog();
        getP().expressionDetail(expression.getExpressionInfoId());
    }

    @OnClick(R.id.tv_status)
    public void operate() {
        // The action is chosen from the label on the button. The add label triggers an add; any
        // other label, such as the added label, triggers a removal. This relies on showData having
        // set the label.
        if(getString(R.string.add).equals(tvStatus.getText().toString())){
            // 添加到个人表情空间
            showLoadDialog();
            getP().userAddExpression(expression.getExpressionInfoId());
        }else{
            // 从个人表情空间移除
            showLoadDialog();
            getP().userDeleteExpression(expression.getExpressionInfoId());
        }
    }

    @OnClick(R.id.tv_space)
    public void space() {
        // Opens the expression space of the member who owns this set.
        Router.newIntent(context).to(ExpressionSpaceActivity.class).putLong("memberId", expression.getMemberId()).launch();
    }

    @OnClick(R.id.tv_price)
    public void buy() {
        // The price goes to the dialog as a string through concatenation; a float price of 6
        // becomes "6.0". The callback hides the keyboard for every result.
        new InputPayPwdDialog((FragmentActivity)context, expression.getPrice() + "", getString(R.string.buy_expression),
                "1", new InputPayPwdDialog.resultCall() {
            @Override
            public void result(boolean b) {
                hideKeyboard(tvPrice);
            }
        }, true).show(((FragmentActivity)context).getSupportFragmentManager(), InputPayPwdDialog.class.getSimpleName());
        // Shows the soft keyboard 300 ms after the dialog is opened.
        tvPrice.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(context);
            }
        }, 300);
    }

    @OnClick(R.id.tv_appreciation)
    public void Appreciation() {
        // Opens the appreciation screen without passing any data about this expression.
        Router.newIntent(this).to(AppreciateMoneyActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_detail;
    }

    /**
     * Does nothing for a null model. isSave == 1 selects the status button, labels it added, hides
     * the price and shows the status button.
     */
    public void showData(ExpressionModel expressionDetail) {
        if (expressionDetail != null) {
            ImageUtil.showImage(context, expressionDetail.getExpressionPoster(), ivImg);
            tvName.setText(expressionDetail.getExpressionName());
            tvContent.setText(expressionDetail.getExpressionIntroduce());
            tvStatus.setSelected(expressionDetail.getIsSave() == 1);
            tvStatus.setText(expressionDetail.getIsSave() == 1 ? R.string.added : R.string.add);
            adapter.setData(expressionDetail.getDetailList());
            if (expressionDetail.getIsSave() == 1) { // 已添加
                tvPrice.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                // An unsaved set with a price above 0 shows the price and hides the add button. An
                // unsaved set at price 0 keeps whatever visibility the views already had.
                if (expressionDetail.getPrice() > 0) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    // Formats the price with the money_unit1 string.
                    tvPrice.setText(getString(R.string.money_unit1, expressionDetail.getPrice()));
                }
            }
            tvCount.setText(getString(R.string.how_many_appreciation, 0));
        }
    }
}
