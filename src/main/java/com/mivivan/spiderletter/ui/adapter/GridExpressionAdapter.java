/*
 * Shows expression packs as grid cells with poster and name. A tap opens the pack's detail screen
 * with the model passed under "data".
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.expression.ExpressionDetailActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class GridExpressionAdapter extends QuickAdapter<ExpressionModel> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_grid_expression;
    }

    @Override
    public void convert(VH holder, ExpressionModel item, int position) {
        // This context is also used by the click handler, where it is cast to Activity, so the
        // grid must be hosted by an Activity.
        Context context = holder.itemView.getContext();
        // 图片
        ImageUtil.showImage(context, item.getExpressionPoster(), holder.getView(R.id.iv_img));
        // 名称
        holder.setText(R.id.tv_name, item.getExpressionName());
        // item
        holder.itemView.setOnClickListener(v -> Router
                .newIntent((Activity) context)
                .to(ExpressionDetailActivity.class)
                .putSerializable("data", item)
                .launch());
    }
}
