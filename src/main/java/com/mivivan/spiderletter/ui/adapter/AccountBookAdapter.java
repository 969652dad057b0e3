/*
 * Lists account-book entries, showing each entry's remark, pay time and signed amount. The row
 * colour and sign come from the change type, and the type passed to the constructor decides which
 * screen a tap opens. Either way the entry id goes along as "detailId". A double-click guard stops
 * one quick double tap from launching two screens.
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
import com.mivivan.spiderletter.model.AccountBookModel;
import com.mivivan.spiderletter.ui.myWallet.ChangeDetailActivity;
import com.mivivan.spiderletter.ui.myWallet.TransactionRecordsActivity;

public class AccountBookAdapter extends QuickAdapter<AccountBookModel> {

    /**
     * Public mode values for the constructor; they are plain statics, not final.
     */
    public static int DETAIL = 1;
    public static int RECORDS = 0;

    /**
     * Fixed at construction. Only RECORDS is tested, so DETAIL or any other value opens the
     * change-detail screen.
     */
    private int type;

    public AccountBookAdapter(int type) {
        this.type = type;
    }

    @Override
    public void convert(VH vh, final AccountBookModel item, int position) {
        final Context context = vh.itemView.getContext();
        vh.setText(R.id.tv_title, item.getRemark());
        vh.setText(R.id.tv_time, item.getPayTime());
        // Change type 1 counts as income and gets "+", every other value gets "-". For example,
        // money 20 shows "+20" for type 1 and "-20" for type 2.
        vh.setText(R.id.tv_income, item.getChangeType() == 1 ? "+" + item.getMoney() : "-" + item.getMoney());
        ((TextView) vh.getView(R.id.tv_income)).setTextColor(context.getResources().getColor(item.getChangeType() == 1 ? R.color.colorAccent : R.color.color313233));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                if (type == RECORDS) {
                    // The cast needs the row's context to be an Activity, which holds when the
                    // list is hosted directly in one.
                    Router.newIntent((Activity) context)
                            .putLong("detailId", item.getId())
                            .to(TransactionRecordsActivity.class)
                            .launch();
                } else {
                    Router.newIntent((Activity) context)
                            .putLong("detailId", item.getId())
                            .to(ChangeDetailActivity.class)
                            .launch();
                }

            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_account_book;
    }
}
