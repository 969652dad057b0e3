/*
 * A bottom dialog that shows who liked a quotation as a five-column avatar grid. showDialog puts
 * the list straight into a new instance's field before showing it. onCreate closes a recreated
 * instance whose list was lost, and onStart stretches the window to full width at the bottom.
 * onViewCreated fills the grid through BountyAdapter and sets the count title and the empty hint.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.QuotationPraiseModel;
import com.mivivan.spiderletter.ui.adapter.BountyAdapter;

import java.util.List;

/**
 * 语录的点赞人列表：头像网格，点头像进入其个人资料。
 */
public class LikeDialog extends CommonDialog {
    /**
     * Kept only in this field and never put in arguments, so it is null after the system recreates
     * the fragment.
     */
    private List<QuotationPraiseModel> likes;

    public static LikeDialog showDialog(FragmentManager fragmentManager, List<QuotationPraiseModel> likes) {
        LikeDialog dialog = new LikeDialog();
        // Must be set before show, because onViewCreated reads it when the view is built.
        dialog.likes = likes;
        dialog.show(fragmentManager, LikeDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && likes == null) {
            // 系统重建时点赞列表无法恢复，直接关闭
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
                // Done in onStart because the dialog's window is available by then. The layout is
                // full width and content height, anchored to the bottom, with the background
                // dimmed by half.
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
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // The shared select-list layout has a confirm button, which this read-only list hides.
        view.findViewById(R.id.tv_sure).setVisibility(View.GONE);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BountyAdapter adapter = new BountyAdapter(requireActivity());
        rvList.setAdapter(adapter);
        adapter.setData(likes);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.dlg_like_count, adapter.getItemCount()));
        view.findViewById(R.id.tv_empty).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
