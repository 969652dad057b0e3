/*
 * Bottom sheet that lists the scores 1 to MAX_SCORE in a five-column grid. On confirm it closes
 * itself and passes the score that ScoreAdapter reports as selected to the listener. The listener
 * lives only in a field set by showDialog, which is why a recreated instance is closed in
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.adapter.ScoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 给剧集打分：1 到 10 分选一个（默认 1 分），确定时回调分数并关闭。
 */
public class TakeScoreDialog extends CommonDialog {
    /**
     * Upper bound of the listed scores. With five columns, 10 fills exactly two rows.
     */
    private static final int MAX_SCORE = 10;
    private OnScoreListener listener;

    public static TakeScoreDialog showDialog(FragmentManager fragmentManager, OnScoreListener listener) {
        TakeScoreDialog dialog = new TakeScoreDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, TakeScoreDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && listener == null) {
            // 系统重建时回调无法恢复，直接关闭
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
                // Sized in onStart, after the dialog and its window have been created: full width,
                // content height, pinned to the bottom, with the screen behind dimmed to half.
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
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dlg_take_score);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        // Five columns per row, so scores 1–5 form the first row and 6–10 the second.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ScoreAdapter adapter = new ScoreAdapter();
        rvList.setAdapter(adapter);
        // The scores are added as boxed Integers to a List<Object>, the list type passed to
        // setData.
        List<Object> scores = new ArrayList<>();
        for (int i = 1; i <= MAX_SCORE; i++) {
            scores.add(i);
        }
        adapter.setData(scores);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The sheet closes before the callback runs. The score still comes from the adapter
            // captured in this method, not from any view lookup.
            dismiss();
            if (listener != null) {
                listener.onScore(adapter.getSelectScore());
            }
        });
    }

    public interface OnScoreListener {
        void onScore(int score);
    }
}
