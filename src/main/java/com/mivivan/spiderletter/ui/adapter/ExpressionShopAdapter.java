/*
 * Binds expression packs, each with poster, name and usage count, for two shop views chosen by
 * setOwner. Owners see a management block whose recommend, delete and price-setting buttons pass
 * the model to OnExpressionListener. Others see an add button that reports the position to
 * OnItemClickListener, or a buy button for paid packs not yet saved. Tapping the row opens the
 * pack's detail screen with the model passed under "data".
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.expression.ExpressionDetailActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class ExpressionShopAdapter extends QuickAdapter<ExpressionModel> {

    /**
     * Shows the management block and hides the add button for the owner's own packs.
     */
    private boolean isOwner = false ;  // 是否是自己的
    private OnItemClickListener onItemClickListener ;
    private OnExpressionListener listener ;

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListener(OnExpressionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_expression_shop;
    }

    @Override
    public void convert(VH holder, ExpressionModel item, int position) {
        Context context = holder.itemView.getContext();
        // 图片
        ImageUtil.showImage(context, item.getExpressionPoster(), holder.getView(R.id.iv_img));
        // 名称
        holder.setText(R.id.tv_name, item.getExpressionName());
        // 使用量
        holder.setText(R.id.tv_used_number, context.getString(R.string.show_used_number, item.getUsageAmount()));
        // 是否是为自己的
        holder.setVisibility(R.id.rl_owner, isOwner);
        // 是否已经推荐
        holder.setVisibility(R.id.tv_publish, item.getIsSuggest() == 1);
        // With the line above: a recommended pack (isSuggest 1) shows the publish label and fixed
        // price. Any other value shows the recommend and price-setting buttons instead.
        holder.setVisibility(R.id.tv_recommend, item.getIsSuggest() != 1);
        holder.setVisibility(R.id.tv_price, item.getIsSuggest() == 1);
        holder.setVisibility(R.id.tv_setting, item.getIsSuggest() != 1);

        // Both price labels take the same text: the formatted price when above 0, otherwise the
        // set-price prompt and the free label.
        if (item.getPrice() > 0){
            holder.setText(R.id.tv_setting, context.getString(R.string.show_money, item.getPrice()));
            holder.setText(R.id.tv_price, context.getString(R.string.show_money, item.getPrice()));
        }else {
            holder.setText(R.id.tv_setting, context.getString(R.string.make_price));
            holder.setText(R.id.tv_price, context.getString(R.string.fee));
        }
        holder.getView(R.id.tv_recommend).setOnClickListener( v -> {
            if (listener != null){
                listener.onRecommend(item);
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener( v -> {
            if (listener != null){
                listener.onDelete(item);
            }
        });
        holder.getView(R.id.tv_setting).setOnClickListener( v -> {
            if (listener != null){
                listener.onSetting(item);
            }
        });

        // operate
        TextView tvOperate = holder.getView(R.id.tv_operate);
        tvOperate.setSelected(item.getIsSave() == 1);
        tvOperate.setText(context.getString(item.getIsSave() == 1 ? R.string.added : R.string.add));
        // This visibility is set first so the paid branch below can override it, so the order of
        // these steps matters.
        holder.setVisibility(R.id.tv_operate, !isOwner);
        // A price of 5 with isSave 0 shows the buy button priced 5 and hides add, even for owners.
        // With isSave 1 or a price of 0 the buy button is hidden and add follows isOwner.
        if (item.getPrice() > 0 && item.getIsSave() != 1) {
            holder.setVisibility(R.id.tv_buy, true);
            holder.setVisibility(R.id.tv_operate, false);
            holder.setText(R.id.tv_buy, context.getString(R.string.show_money, item.getPrice()));
        } else {
            holder.setVisibility(R.id.tv_buy, false);
        }

        tvOperate.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(position);
            }
        });
        ((TextView) holder.getView(R.id.tv_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onBuy(item);
                }
            }
        });
        // item
        holder.itemView.setOnClickListener(v -> Router
                .newIntent((Activity) context)
                .to(ExpressionDetailActivity.class)
                .putSerializable("data", item)
                .launch());
    }

    /**
     * Callbacks for the owner and purchase actions; each receives the row's model rather than its
     * position.
     */
    public interface OnExpressionListener{

        void onDelete(ExpressionModel model);

        void onSetting(ExpressionModel model);

        void onRecommend(ExpressionModel model);

        void onBuy(ExpressionModel model);

    }
}
