/*
 * Lets the user choose a category for an article from a list passed in by the caller, and reports
 * only the chosen category id. Row taps record the tapped category's id in typeId. The confirm
 * button checks that id, dismisses the sheet and hands the id to the listener. The list and the
 * callback live in plain fields set by showDialog, so a recreated instance closes itself in
 * onCreate.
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
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.adapter.SettingArticleClassifyAdapter;

import java.util.List;

/**
 * 给文章设置分类：点一个分类打勾，确定时回调该分类的 id 并关闭。
 */
public class SettingArticleClassifyDialog extends CommonDialog {
    private List<SpiderGuestTypeModel> types;
    private OnSelectListener listener;
    /**
     * Id of the last tapped category. It starts at 0, and the confirm button reads 0 as nothing
     * chosen yet.
     */
    private long typeId;

    public static SettingArticleClassifyDialog showDialog(FragmentManager fragmentManager, List<SpiderGuestTypeModel> types, OnSelectListener listener) {
        SettingArticleClassifyDialog dialog = new SettingArticleClassifyDialog();
        dialog.types = types;
        dialog.listener = listener;
        dialog.show(fragmentManager, SettingArticleClassifyDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        // Both the types and the listener are plain fields that are not restored, so a null
        // listener alongside a saved state means this is a recreated instance with nothing to
        // show.
        if (savedInstanceState != null && listener == null) {
            // 系统重建时分类列表和回调无法恢复，直接关闭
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
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.change_classify);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        SettingArticleClassifyAdapter adapter = new SettingArticleClassifyAdapter();
        rvList.setAdapter(adapter);
        adapter.setData(types);
        // Each tap overwrites typeId, so only the last tapped row counts. The tap neither closes
        // the sheet nor notifies anyone.
        adapter.setOnItemClickListener(position -> typeId = adapter.getItem(position).getId());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Example: pressing confirm right after opening finds typeId 0 and only shows the
            // toast. After tapping a category with id 12, the same press dismisses the sheet and
            // reports 12.
            if (typeId == 0) {
                ToastManager.showToastInCenter(getContext(), getString(R.string.please_select));
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onSelect(typeId);
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(long typeId);
    }
}
