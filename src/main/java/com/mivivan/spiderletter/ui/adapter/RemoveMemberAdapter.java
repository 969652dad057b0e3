/*
 * Shows members with avatar and name as a multi-select list and records chosen member ids in
 * mSelectData, which getSelectData returns directly. Tapping a row toggles its id in that list and
 * updates the tick icon immediately, without rebinding. convert rebuilds the tick from the list,
 * so selections survive view recycling.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoveMemberAdapter extends QuickAdapter<MemberModel> {

    private List<Long> mSelectData = new ArrayList<>();

    public List<Long> getSelectData() {
        return mSelectData;
    }

    @Override
    public void convert(VH holder, MemberModel item, int position) {
        ImageUtil.showCircleAvatar(holder.itemView.getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName());
        // The divider is hidden on the first row only.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ivSelect.setSelected(mSelectData.contains(item.getMemberId()));
        holder.itemView.setOnClickListener(v -> {
            if (mSelectData.contains(item.getMemberId())) {
                ivSelect.setSelected(false);
                // Removes the id by value rather than by index.
                mSelectData.remove(Long.valueOf(item.getMemberId()));
            } else {
                ivSelect.setSelected(true);
                mSelectData.add(item.getMemberId());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_remove_member;
    }
}
