/*
 * Binds each menu entry's name and a count badge, and turns a tap into navigation to the entry's
 * target activity. Before it opens the name-card screen, the click handler reads the cached user
 * info object. It blocks navigation with a centered toast unless that object's card flag equals 1.
 * Entries with a null target do nothing when tapped.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MineMenuModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;

public class MineMenuAdapter extends QuickAdapter<MineMenuModel> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mine_menu;
    }

    @Override
    public void convert(VH holder, final MineMenuModel item, final int position) {
        final Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_name, item.getName());
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // Zero or negative counts hide the badge with GONE, so it takes no space in the row.
        if (item.getNum() > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(item.getNum()));
        } else {
            tvNum.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            if (item.getTo() != null) {
                if (item.getTo() == MyNameCardActivity.class) {
                    // A missing cached entry is treated the same as an incomplete card and also
                    // shows the toast.
                    UserInfoModel userInfoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
                    if (userInfoModel == null || userInfoModel.getCardFlag() != 1) {  // 是否完善名片(0:未完善 1:已完善)
                        ToastManager.showToastInCenter(context, R.string.not_edit_name_card);
                        return;
                    }
                }
                // The router needs the item view's context cast to Activity, so the list must be
                // inflated from an Activity context or the tap throws ClassCastException.
                Router.newIntent((Activity) context).to(item.getTo()).launch();
            }
        });
    }
}
