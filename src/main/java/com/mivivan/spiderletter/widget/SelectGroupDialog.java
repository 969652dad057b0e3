/*
 * Lets the user pick one circle group from a list handed in by the caller, optionally with one
 * group already marked. showDialog stores the title, the groups, the preselected id and the
 * callback in plain fields before showing. onViewCreated feeds them to a SelectGroupAdapter. Row
 * taps move the mark by updating selectId, and the confirm button looks the marked id up among the
 * adapter's items. A match dismisses the sheet and hands the group to the listener; no match shows
 * a please-select toast and keeps the sheet open.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.ui.adapter.SelectGroupAdapter;

import java.util.List;

/**
 * 选择一个圈子：点行标记选中，确定时回调选中的圈子并关闭；selectId 为预选的圈子 id（0 为不选）。
 */
public class SelectGroupDialog extends CommonDialog {
    private String title;
    private List<CircleGroupModel> groups;
    /**
     * Id of the marked group. Each row tap overwrites it, and confirm only accepts it if some
     * listed group carries that id.
     */
    private long selectId;
    private OnSelectListener listener;

    public static SelectGroupDialog showDialog(FragmentManager fragmentManager, String title, List<CircleGroupModel> groups, long selectId, OnSelectListener listener) {
        SelectGroupDialog dialog = new SelectGroupDialog();
        dialog.title = title;
        dialog.groups = groups;
        dialog.selectId = selectId;
        dialog.listener = listener;
        dialog.show(fragmentManager, SelectGroupDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        // Fields set by showDialog are not kept in the saved state, so after recreation listener
        // is null. The dismiss uses the variant that tolerates state that has already been saved.
        if (savedInstanceState != null && listener == null) {
            // 系统重建时圈子列表和回调无法恢复，直接关闭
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
                dialog.setCanceledOnTouchOutside(true);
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
        return inflater.inflate(R.layout.dialog_select_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        SelectGroupAdapter adapter = new SelectGroupAdapter();
        adapter.setSelectId(selectId);
        rvList.setAdapter(adapter);
        adapter.setData(groups);
        // A tap only moves the mark and returns nothing until confirm is pressed. The full refresh
        // redraws both the row that lost the mark and the row that gained it.
        adapter.setOnItemClickListener(position -> {
            selectId = adapter.getItem(position).getId();
            adapter.setSelectId(selectId);
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Example: groups with ids 3 and 7, and selectId 0. Tapping row 1 sets selectId to 7,
            // and confirm then stops at i = 1, dismisses and passes group 7. With selectId 0 and
            // no group of id 0, the loop ends and the toast shows.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CircleGroupModel group = adapter.getItem(i);
                if (group.getId() == selectId) {
                    // The sheet is dismissed before the callback, so the listener runs while the
                    // sheet is already closing.
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(group);
                    }
                    return;
                }
            }
            ToastManager.showToastInCenter(getContext(), getString(R.string.please_select));
        });
    }

    public interface OnSelectListener {
        void onSelect(CircleGroupModel group);
    }
}
