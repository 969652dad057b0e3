/*
 * Lists category names with a marker on the selected one, starting with the first. A tap moves the
 * marker, posts a FAMOUS event with the name and position on the shared event bus, and then calls
 * the listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.event.EventBase;

public class FamousTypeAdapter extends QuickAdapter<String> {

    private int mSelectIndex = 0 ;
    private OnItemClickListener listener ;

    /**
     * Rebinds the old and new rows when the index changes. Calling this from code moves the marker
     * without posting the bus event.
     */
    public void setSelectIndex(int selectIndex){
        if (selectIndex != mSelectIndex) {
            int oldIndex = mSelectIndex;
            mSelectIndex = selectIndex;
            notifyItemChanged(oldIndex);
            notifyItemChanged(this.mSelectIndex);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group;
    }

    @Override
    public void convert(VH holder, String item, int position) {
        // group
        holder.setText(R.id.tv_name, item);
        // icon
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // INVISIBLE rather than GONE keeps the marker's space, so the names stay aligned.
        ivSelect.setVisibility(position == mSelectIndex ? View.VISIBLE : View.INVISIBLE);
        // onClick
        holder.itemView.setOnClickListener(v -> {
            setSelectIndex(position);
            BusProvider.getBus().post(new EventBase(EventBase.FAMOUS, item, position));
            if (listener != null){
                listener.onItemClick(position);
            }
        });
    }
}
