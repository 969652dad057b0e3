/*
 * Binds note conversation rows: avatar, nickname, last content, an unread badge, and the time of
 * the last message relative to now. Management mode is switched by setManagement, which rebinds
 * every row. In that mode a delete icon appears, and tapping it reports the row position to the
 * listener. A tap elsewhere on the row opens the note screen, passing the member id and nickname
 * as extras.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.NoteMemberModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.chat.NoteActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class MyNoteAdapter extends QuickAdapter<NoteMemberModel> {

    private boolean isManagement = false;
    private OnItemClickListener listener;

    /**
     * The flag is read while every row is bound and is not stored per item, so all rows must be
     * refreshed.
     */
    public void setManagement(boolean management) {
        isManagement = management;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_note;
    }

    @Override
    public void convert(VH holder, final NoteMemberModel item, final int position) {
        Context context = holder.itemView.getContext();
        holder.getView(R.id.iv_delete).setVisibility(isManagement ? View.VISIBLE : View.GONE);
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_content, item.getLastContent());
        // The badge text is set even when the badge is hidden, so a zero count leaves "0" in a
        // GONE view.
        holder.setVisibility(R.id.tv_num, item.getUnReadNum() > 0);
        holder.setText(R.id.tv_num, String.valueOf(item.getUnReadNum()));
        holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getLastTime()));
        holder.getView(R.id.iv_delete).setOnClickListener((View view) -> {
            if (listener != null) listener.onItemClick(position);
        });
        holder.itemView.setOnClickListener((View view) ->
                Router.newIntent((Activity) context).to(NoteActivity.class).putLong("memberId", item.getId()).putString("name", item.getNickName()).launch());
    }
}
