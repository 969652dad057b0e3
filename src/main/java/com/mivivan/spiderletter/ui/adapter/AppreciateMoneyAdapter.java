/*
 * Lists preset tip amounts. Tapping one opens a pay-password dialog for that amount, shown through
 * the hosting FragmentActivity's fragment manager under the dialog class's simple name as tag.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

public class AppreciateMoneyAdapter extends QuickAdapter<String> {

    @Override
    public void convert(VH vh, final String item, int position) {
        final Context context = vh.itemView.getContext();
        vh.setText(R.id.tv_money, item);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts need the row's context to be a FragmentActivity; the dialog's result
                // callback does nothing here.
                new InputPayPwdDialog((FragmentActivity) context, item, "给某某人赞赏", "1", new InputPayPwdDialog.resultCall() {
                    @Override
                    public void result(boolean isSuccess) {

                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), InputPayPwdDialog.class.getSimpleName());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_appreciate_money;
    }
}
