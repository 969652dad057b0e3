/*
 * Shows the avatar of each member in a quotation praise list. Tapping a row opens
 * InformationActivity through Router and passes the member id under the "userId" key. The intent
 * is started from the activity given to the constructor, not from the row's context.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.QuotationPraiseModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class BountyAdapter extends QuickAdapter<QuotationPraiseModel> {
    /**
     * Kept from the constructor and used as the launch source for every row tap.
     */
    private Activity mActivity;

    public BountyAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void convert(VH holder, QuotationPraiseModel item, int position) {
        Context context = holder.itemView.getContext();

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtil.showCircleAvatar(context, item.getMemberAvatar(), ivAvatar);

        holder.itemView.setOnClickListener(view -> Router.newIntent(mActivity)
                .to(InformationActivity.class)
                .putLong("userId", item.getMemberId())
                .launch());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bounty;
    }
}
