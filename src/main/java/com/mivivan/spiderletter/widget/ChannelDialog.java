/*
 * Shows a bottom-anchored dialog with two wrapping grids, one for the user's channels and one for
 * the full channel list, each backed by its own ChannelAdapter. showDialog sets both lists, the
 * selected index and an outer listener before showing. Adapter events are only forwarded to that
 * listener. The caller then applies changes through operateChannel and sortChannel, which move
 * models between the lists and notify the adapters. The adapters are created in onViewCreated, so
 * those two methods must not run before it.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.adapter.ChannelAdapter;

import java.util.List;

public class ChannelDialog extends CommonDialog {
    private List<ChannelModel> userChannelList;
    private List<ChannelModel> allChannelList;
    private ChannelAdapter.OnChannelListener listener;
    /**
     * Selected position handed to the user-channel adapter through setSelect; stays 0 when the
     * no-argument constructor is used.
     */
    private int index=0;
    /**
     * Edit mode for the user adapter, flipped between 1 and 2 by the delete button; it starts at
     * 1, which goes with the delete label.
     */
    private int mode=1;
    private ChannelAdapter myChannelAdapter;
    private ChannelAdapter channelAdapter;


    public void setUserChannelList(List<ChannelModel> userChannelList) {
        this.userChannelList = userChannelList;
    }

    public void setAllChannelList(List<ChannelModel> allChannelList) {
        this.allChannelList = allChannelList;
    }
    public void setListener(ChannelAdapter.OnChannelListener listener) {
        this.listener = listener;
    }
    public ChannelDialog(){
    }

    public ChannelDialog(int index){
        this.index = index;
    }


    /**
     * Sets every dependency before show, so they are in place when onViewCreated hands them to the
     * adapters; the setters keep the given list references rather than copying them.
     */
    public static ChannelDialog showDialog(FragmentManager fragmentManager, int index, List<ChannelModel> userChannelList, List<ChannelModel> allChannelList, ChannelAdapter.OnChannelListener listener){
        ChannelDialog dialog = new ChannelDialog(index);
        dialog.setUserChannelList(userChannelList);
        dialog.setAllChannelList(allChannelList);
        dialog.setListener(listener);
        dialog.show(fragmentManager,ChannelDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null) {
            // 系统重建时频道列表和回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Back press closes the dialog but a tap outside does not; the window spans the
                // full width, wraps its content height, sits at the bottom and dims what is behind
                // it by half.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chanel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dismiss());
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        RecyclerView rvChannel = view.findViewById(R.id.rv_chanel);

        // Both grids lay items in rows that wrap, so chips of different widths flow onto new
        // lines.
        rvList.setLayoutManager(new FlexboxLayoutManager(getContext(),FlexDirection.ROW,FlexWrap.WRAP));
        rvChannel.setLayoutManager(new FlexboxLayoutManager(getContext(),FlexDirection.ROW,FlexWrap.WRAP));

        myChannelAdapter = new ChannelAdapter(1);
        // Only the adapter built with 1 gets the preselected index; the one built with 2 shows the
        // full list with no selection.
        myChannelAdapter.setSelect(index);
        channelAdapter = new ChannelAdapter(2);
        rvList.setAdapter(myChannelAdapter);
        rvChannel.setAdapter(channelAdapter);
        myChannelAdapter.setData(userChannelList);
        channelAdapter.setData(allChannelList);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvChannel.setItemAnimator(new DefaultItemAnimator());

        tvDelete.setOnClickListener(v -> {
            // Each tap flips the mode between 1 and 2 and swaps the label to match; only the user
            // adapter receives the new mode.
            if(mode==1){
                mode = 2;
                tvDelete.setText(getString(R.string.finish));
            }else {
                mode = 1;
                tvDelete.setText(getString(R.string.delete1));
            }
            myChannelAdapter.setMode(mode);
        });

        // Both adapters forward to the same outer listener and drop events when none was set, so
        // the receiver can tell them apart only by the arguments.
        myChannelAdapter.setListener(new ChannelAdapter.OnChannelListener() {
            @Override
            public void onOperate(int position, String titleName, int index) {
                if(listener!=null) listener.onOperate(position, titleName, index);
            }

            @Override
            public void onSort(int position) {
                if(listener!=null) listener.onSort(position);
            }
        });

        channelAdapter.setListener(new ChannelAdapter.OnChannelListener() {
            @Override
            public void onOperate(int position, String titleName, int index) {
                if(listener!=null) listener.onOperate(position, titleName, index);
            }

            @Override
            public void onSort(int position) {
                if(listener!=null) listener.onSort(position);
            }
        });

    }

    /**
     *
     * @param position
     * @param modType //1删除 2添加
     */
    public void operateChannel(int position, int modType) {
       // Type 1 moves a model from the user list to the full list; any other value moves one from
       // the full list to the user list. position must be a valid index in the source list, or
       // List.get throws.
       if(modType==1){
            ChannelModel model = userChannelList.get(position);
            userChannelList.remove(position);
            myChannelAdapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound so their positions refresh; for example, if
            // the adapter reports 4 items after position 1 is removed, rows 1 to 3 are rebound.
            myChannelAdapter.notifyItemRangeChanged(position, myChannelAdapter.getItemCount() - position);
            channelAdapter.addItem(model);
        }else {
            ChannelModel model = allChannelList.get(position);
            allChannelList.remove(position);
            myChannelAdapter.addItem(model);
            channelAdapter.notifyItemRemoved(position);
            channelAdapter.notifyItemRangeChanged(position, channelAdapter.getItemCount() - position);
        }
    }

    public void sortChannel(int position) {
        // Nothing in userChannelList is reordered here; the method only signals a move from
        // position-1 to position and then a full refresh.
        myChannelAdapter.notifyItemMoved(position-1,position);
        myChannelAdapter.notifyDataSetChanged();
    }
}
