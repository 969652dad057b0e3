/*
 * Shows expression images in a list. Tapping one opens the picture viewer at that image, with the
 * URLs of every loaded item.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ExpressionDetailModel;
import com.mivivan.spiderletter.ui.common.LookPictureActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpressionAdapter extends QuickAdapter<ExpressionDetailModel> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_expression;
    }

    @Override
    public void convert(VH holder, ExpressionDetailModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showImage(context, item.getImageUrl(), holder.getView(R.id.iv_img));
        holder.itemView.setOnClickListener(v -> {
            // The URL list is rebuilt on each tap from the current data in the same order, so the
            // tapped position points to the same image within it.
            List<String> imgUrlList = new ArrayList<>();
            for (ExpressionDetailModel model : getData()) {
                imgUrlList.add(model.getImageUrl());
            }
            LookPictureActivity.instance(context, position, imgUrlList);
        });
    }
}
