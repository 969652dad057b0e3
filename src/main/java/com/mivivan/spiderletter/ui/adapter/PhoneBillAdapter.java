/*
 * Shows phone top-up amounts, each with the money unit appended. A tap opens a payment-password
 * dialog for that amount, passing a fixed title, a type argument and a result callback.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

public class PhoneBillAdapter extends QuickAdapter<String> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_phone_bill;
    }

    @Override
    public void convert(VH holder, final String item, final int position) {
        final Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_num, item + context.getString(R.string.money_unit));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both casts need the row to sit in a FragmentActivity, because the dialog is
                // shown through its support fragment manager.
                new InputPayPwdDialog((FragmentActivity) context, item, "手机充值", "1", new InputPayPwdDialog.resultCall() {
                    @Override
                    public void result(boolean b) {

                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), InputPayPwdDialog.class.getSimpleName());
            }
        });
    }
}
