/*
 * Lists bank cards and, in relieve mode, shows a checkbox on each row so the user can tick cards.
 * Each tick is stored on its BankCardModel through setSelect, so getSelectedIds reads the
 * selection from the items rather than from the views. Switching the mode rebinds all rows.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends QuickAdapter<BankCardModel> {
    private boolean relieve = false;

    public void setRelieve(boolean relieve) {
        this.relieve = relieve;
        // Rebinds every row so that each checkbox appears or hides at once.
        notifyDataSetChanged();
    }

    @Override
    public void convert(VH holder, BankCardModel item, int position) {
        holder.setText(R.id.tv_bank, item.getBankName());
        // Card type 0 is labelled as a savings card, and any other value as a credit card.
        holder.setText(R.id.tv_bank_type, item.getCardType() == 0 ? "储蓄卡" : "信用卡");
        ImageUtil.showImageWithDefault(holder.itemView.getContext(), item.getBankLogo(), (ImageView) holder.getView(R.id.iv_bank), R.mipmap.logo);
        // The stored card number is appended as it is, after three masked groups.
        holder.setText(R.id.tv_card_id, "****   ****   ****  " + item.getBankCardNumber());
        if (relieve) {
            holder.setVisibility(R.id.cb, true);
            CheckBox cb = (CheckBox) holder.getView(R.id.cb);
            // The checkbox state is restored from the model, because a recycled checkbox may still
            // hold another card's state.
            cb.setChecked(item.isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the box and copies its new state into the model, so the tick survives
                    // rebinding and getSelectedIds can find it.
                    cb.setChecked(!cb.isChecked());
                    item.setSelect(cb.isChecked());
                }
            });
        } else {
            holder.setVisibility(R.id.cb, false);
        }
    }

    /**
     * Walks every item and joins the ids of the selected ones with commas. For example, selected
     * ids 12 and 40 give "12,40", and with nothing selected the result is an empty string.
     */
    public String getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            BankCardModel item = getItem(i);
            if (item.isSelect()) {
                ids.add(item.getId());
            }
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank_list;
    }
}
