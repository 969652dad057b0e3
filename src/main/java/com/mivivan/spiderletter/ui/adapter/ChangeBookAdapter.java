/*
 * Lists balance change entries, each showing an explanation, a time, and an amount with a sign and
 * a colour. The type chosen at construction decides where a row tap leads. RECORDS opens the
 * transaction records screen, and any other value opens the change detail screen for that entry's
 * id under "detailId". Fast repeated taps are filtered out through ButtonUtils.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ChangeBookModel;
import com.mivivan.spiderletter.ui.myWallet.ChangeDetailActivity;
import com.mivivan.spiderletter.ui.myWallet.TransactionRecordsActivity;

public class ChangeBookAdapter extends QuickAdapter<ChangeBookModel> {
    /**
     * These are the constructor's type values. convert compares only against RECORDS, so any other
     * value behaves like DETAIL.
     */
    public static int RECORDS = 0;
    public static int DETAIL = 1;
    private int type;

    public ChangeBookAdapter(int type) {
        this.type = type;
    }

    @Override
    public void convert(VH holder, ChangeBookModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_title, item.getChangeExplain());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // Change type 1 gets a "+" prefix and the accent colour. Any other type gets "-" and the
        // dark colour.
        holder.setText(R.id.tv_income, (item.getChangeType() == 1 ? "+" : "-") + item.getChangeMoney() + "");
        ((TextView) holder.getView(R.id.tv_income)).setTextColor(context.getResources().getColor(item.getChangeType() == 1 ? R.color.colorAccent : R.color.color313233));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick reports true, the tap is ignored and nothing is launched.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (type == RECORDS) {
                        // The row's context is cast to Activity, so the list must be inflated with
                        // an activity context.
                        Router.newIntent((Activity) context).to(TransactionRecordsActivity.class).launch();
                    } else {
                        Router.newIntent((Activity) context).putLong("detailId", item.getId()).to(ChangeDetailActivity.class).launch();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_account_book;
    }
}
