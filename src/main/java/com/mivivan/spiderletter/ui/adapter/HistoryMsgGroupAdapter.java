/*
 * Groups history messages into day sections. Each row takes a list of messages, labels it today,
 * yesterday or a date from the first message's sent time, and builds a HistoryMsgAdapter for that
 * list inside the row. isCheck is handed to every nested adapter by reference, so checks made in
 * any section land in one shared list. Every change is forwarded whole through checkCallBack.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.TimeUtil;
import com.mivivan.spiderletter.R;

import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryMsgGroupAdapter extends QuickAdapter<List<Message>> {
    ArrayList<String> isCheck = new ArrayList<>();
    private checkCallBack mCheckCallBack = null;

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_history_msg_group;
    }

    @Override
    public void convert(VH holder, List<Message> item, int position) {
        final Context context = holder.itemView.getContext();
        // Only the first message's time sets the section label, so each list must be non-empty.
        int temp = RongDateUtils.judgeDate(new Date(item.get(0).getSentTime()));
        // 6: today, 15: yesterday
        if (temp == 6) {
            holder.setText(R.id.tv_time, context.getString(R.string.today));
        } else if (temp == 15) {
            holder.setText(R.id.tv_time, context.getString(R.string.yesterday));
        } else {
            holder.setText(R.id.tv_time, TimeUtil.getDefaultDate(item.get(0).getSentTime()));
        }

        RecyclerView mList = (RecyclerView) holder.getView(R.id.rv_list);
        // A new inner adapter is made on every bind, so inner state lives only in the shared
        // isCheck list.
        HistoryMsgAdapter mHistoryMsgAdapter = new HistoryMsgAdapter();
        mList.setAdapter(mHistoryMsgAdapter);
        mHistoryMsgAdapter.setData(item);
        mHistoryMsgAdapter.OnItemCheckClickListener(new HistoryMsgAdapter.OnItemCheckClickListener() {
            @Override
            public void onItemClick(ArrayList<String> list) {
                if (mCheckCallBack != null) {
                    mCheckCallBack.callBack(list);
                }
            }
        });
        // This runs last, after data and listener are set. It passes this adapter's list itself,
        // and the inner adapter redraws its checks from it.
        mHistoryMsgAdapter.setIsCheck(isCheck);
    }

    public void setCheckCallBack(checkCallBack checkCallBack) {
        mCheckCallBack = checkCallBack;
    }

    //清空选择
    public void clearAll() {
        // Clears the shared list in place, and rebinding then rebuilds every section with no
        // checks.
        isCheck.clear();
        notifyDataSetChanged();
    }

    //设置选中项
    public void setIsCheck(ArrayList<String> isCheck) {
        this.isCheck = isCheck;
        notifyDataSetChanged();
    }

    public interface checkCallBack {
        void callBack(ArrayList<String> list);
    }
}
