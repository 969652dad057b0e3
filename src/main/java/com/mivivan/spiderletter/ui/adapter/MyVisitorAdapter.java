/*
 * Shows each visitor's circular avatar. A tap opens the information screen for that visitor,
 * passing the visitor's member id under the userId extra.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.VisitorModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class MyVisitorAdapter extends QuickAdapter<VisitorModel> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_visitor;
    }

    @Override
    public void convert(VH holder, final VisitorModel item, final int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        // The cast to Activity requires rows inflated from an Activity context; otherwise the tap
        // throws ClassCastException.
        holder.itemView.setOnClickListener((View view) -> Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", item.getMemberId()).launch());
    }
}
