/*
 * Binds rows of articles in a guest column, each with operation buttons whose visibility depends
 * on whether the article is pinned and whether the list shows all articles. Pinned rows (topState
 * 1) show only the cancel-pin button. Other rows show the classify and delete buttons, plus the
 * pin button in the all-articles view. Each button reports the row position to OnOperateListener
 * and does nothing when no listener is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ArticleModel;

public class SpiderGuestClassifyAdapter extends QuickAdapter<ArticleModel> {

    private OnOperateListener onOperateListener;
    /**
     * Set by the screen when the list shows all articles; only then do unpinned rows offer the pin
     * button.
     */
    private boolean isAll;

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_guest_classify;
    }

    @Override
    public void convert(VH holder, ArticleModel data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_date, data.getCreateTime());

        TextView tvCancelSticky = holder.getView(R.id.tv_cancel_sticky);
        tvCancelSticky.setVisibility(data.getTopState() == 1 ? View.VISIBLE : View.GONE);
        tvCancelSticky.setOnClickListener(v -> {
            if (onOperateListener != null) {
                onOperateListener.onCancelSticky(position);
            }
        });

        TextView tvClassify = holder.getView(R.id.tv_classify);
        tvClassify.setVisibility(data.getTopState() == 1 ? View.GONE : View.VISIBLE);
        // A typeId of 0 means the article has no category yet, so the tap asks to put it into one;
        // any other value asks to change its category.
        tvClassify.setOnClickListener(v -> {
            if (onOperateListener != null) {
                if (data.getTypeId() == 0) {
                    onOperateListener.onClassifyInto(position);
                } else {
                    onOperateListener.onChangeClassify(position);
                }
            }
        });

        TextView tvSticky = holder.getView(R.id.tv_sticky);
        tvSticky.setOnClickListener(v -> {
            if (onOperateListener != null) {
                onOperateListener.onSticky(position);
            }
        });

        if (data.getTypeId() == 0) {
            tvClassify.setText(R.string.classify_into);
        } else {
            tvClassify.setText(R.string.change_classify);
        }

        // Reads the classify button's visibility, which is set above, so this line must stay after
        // it. For example, with isAll true, topState 0 shows the pin button and topState 1 hides
        // it.
        tvSticky.setVisibility(isAll && tvClassify.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        TextView tvDelete = holder.getView(R.id.tv_delete);
        // Delete follows the classify button's visibility, so the delete button is hidden on
        // pinned rows.
        tvDelete.setVisibility(tvClassify.getVisibility());
        tvDelete.setOnClickListener(v -> {
            if (onOperateListener != null) {
                onOperateListener.onDelete(position);
            }
        });
    }

    /**
     * 点击监听
     */
    public interface OnOperateListener {
        void onDelete(int position);

        void onSticky(int position);

        void onClassifyInto(int position);

        void onChangeClassify(int position);

        void onCancelSticky(int position);
    }
}
