/*
 * Shows a bottom action sheet that lists caller-supplied strings through SimpleSelectAdapter. A
 * row tap dismisses the sheet and reports the row's position to the listener, and the caller maps
 * that index back to its own list. Cancel only dismisses, with no callback. Items and listener
 * live in plain fields set by showDialog, and a recreated instance closes itself in onCreate
 * because both are gone.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.adapter.SimpleSelectAdapter;

import java.util.List;

/**
 * 底部操作菜单：列出 items，点一项关闭并回调其位置；取消只关闭。
 */
public class SheetDialog extends CommonDialog {
    private List<String> items;
    private OnSelectListener listener;

    public static SheetDialog showDialog(FragmentManager fragmentManager, List<String> items, OnSelectListener listener) {
        SheetDialog dialog = new SheetDialog();
        dialog.items = items;
        dialog.listener = listener;
        dialog.show(fragmentManager, SheetDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        // A null listener together with a saved state marks a recreated instance whose items were
        // lost. Closing it avoids an empty sheet.
        if (savedInstanceState != null && listener == null) {
            // 系统重建时菜单和回调无法恢复，直接关闭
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
        return inflater.inflate(R.layout.dialog_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleSelectAdapter adapter = new SimpleSelectAdapter();
        rvList.setAdapter(adapter);
        adapter.setData(items);
        // The caller reads the position against the same items list it passed in. For example,
        // with items [Copy, Delete], tapping the second row reports 1.
        adapter.setOnItemClickListener(position -> {
            dismiss();
            if (listener != null) {
                listener.onSelect(position);
            }
        });
        // Cancel calls no listener method, so the caller only hears about row taps.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
