/*
 * Screen where a price is chosen for an expression. initData reads expressionId and the current
 * price from the intent and fills a three-column grid with six options: the free label, then 1 to
 * 5 in the show_money_unit format. The option matching the current price is preselected. Picking
 * an option sends the id and the chosen value to the presenter's makePrice. settingSuccess then
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.mivivan.spiderletter.ui.expression;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.MakePriceAdapter;
import com.mivivan.spiderletter.ui.expression.present.ExpressionMakePricePresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExpressionMakePriceActivity extends BaseReturnActivity<ExpressionMakePricePresent> {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private MakePriceAdapter adapter;
    /**
     * Defaults to 0 when the launcher did not pass "expressionId".
     */
    private long expressionId;// 表情ID
    /**
     * Defaults to 0 when absent, which selects the free option.
     */
    private float price;// 价格

    @Override
    public ExpressionMakePricePresent newP() {
        return new ExpressionMakePricePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.expression_make_price);
        expressionId = getIntent().getLongExtra("expressionId", 0);
        price = getIntent().getFloatExtra("price", 0f);
        // Three options per row; six options fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MakePriceAdapter();
        // Preselects the option whose label shows the current price, e.g. 3f gives "3元".
        adapter.setSelectedValue(price > 0 ? getString(R.string.show_money_unit, (int) price) : getString(R.string.fee));
        adapter.setData(new ArrayList<>());
        // Index 0 adds the free label; indices 1 to 5 add the amounts 1 to 5.
        for (int i = 0; i < 6; i++) {
            if(i == 0){
                adapter.addItem(getString(R.string.fee));
            }else{
                adapter.addItem(getString(R.string.show_money_unit, i));
            }
        }
        // Each pick sends a request at once with the value the adapter reports.
        adapter.setListener(selectedPrice -> {
            showLoadDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("expressionId", expressionId);
            params.put("price", selectedPrice);
            getP().makePrice(params);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_make_price;
    }

    /**
     * RESULT_OK is set before popping so that the launching screen receives it.
     */
    public void settingSuccess() {
        this.setResult(Activity.RESULT_OK);
        Router.pop(context);
    }
}
