/*
 * Friend list with three display modes switched from outside. Management shows a delete icon per
 * row, select shows a selection icon, and showLetter shows the letter header. Each setter rebinds
 * the whole list. Icon taps pass the whole friend model to the friend listener, while a tap on the
 * row passes only its position to the item listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderFriendAdapter extends QuickAdapter<FriendModel> {

    /**
     * All three mode flags start false, so a new adapter shows no icons and no letter headers.
     */
    private boolean isManagement = false;
    private boolean isSelect = false;
    private boolean isShowLetter = false;
    private OnItemClickListener listener;
    private OnFriendListener friendListener;

    public void setManagement(boolean management) {
        isManagement = management;
        notifyDataSetChanged();
    }

    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    public void setShowLetter(boolean showLetter) {
        isShowLetter = showLetter;
        notifyDataSetChanged();
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFriendListener(OnFriendListener friendListener) {
        this.friendListener = friendListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_friend;
    }

    @Override
    public void convert(VH holder, FriendModel data, int position) {
        Context context = holder.itemView.getContext();
        // Letter headers are either all shown or all hidden; the letter text itself is not set by
        // this method.
        holder.setVisibility(R.id.tv_letter, isShowLetter);
        // Every row except the first shows its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ImageUtil.showCircleAvatar(context, data.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, data.getShowName());
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // The two flags are checked independently, so both icons are visible when both modes are
        // on.
        if (isManagement) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        if (isSelect) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind, so a recycled row always reports the model it
        // currently shows.
        ivDelete.setOnClickListener(v -> {
            if (friendListener != null) {
                friendListener.onDeleted(data);
            }
        });
        ivSelect.setOnClickListener(v -> {
            if (friendListener != null) {
                friendListener.onSelected(data);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public interface OnFriendListener {
        void onDeleted(FriendModel model);
        void onSelected(FriendModel model);
    }
}
