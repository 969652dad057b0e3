/*
 * Lists the user's collected film and TV items with their title and cover. Tapping a row opens its
 * detail screen, and the delete button only reports the row position to the listener.
 * deleteByCollectionId then removes the matching row from the local list.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowCollectModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderMovieCollectionAdapter extends QuickAdapter<SpiderShadowCollectModel> {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_movie_collection;
    }

    @Override
    public void convert(VH holder, SpiderShadowCollectModel data, int position) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_name, data.getTitle());
        ImageUtil.showImage(context, data.getVideoImageUrl(), holder.getView(R.id.iv_img));

        // Only the position is reported; the listener must look up the item and later call
        // deleteByCollectionId.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        // The detail screen receives the item's own id as "id".
        holder.itemView.setOnClickListener(v -> {
            Router.newIntent((Activity) context)
                    .to(TvDetailActivity.class)
                    .putLong("id", data.getId())
                    .launch();
        });
    }

    /**
     * Matches on the collection record id rather than the item id passed to the detail screen;
     * only the first match is removed, and an unknown id changes nothing.
     */
    public void deleteByCollectionId(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getCollectId() == id) {
                getData().remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one are rebound, so the positions captured by their click
                // listeners shift down by one.
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }
    }
}
