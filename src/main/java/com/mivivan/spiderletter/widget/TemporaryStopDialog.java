/*
 * Bottom sheet with a seek bar that picks a pause point in tenths of a second, from 0 up to
 * duration; on confirm the chosen seconds go to the listener. The seek bar only takes integer
 * steps, so stop is multiplied by 10 on the way in and divided by 10 on the way out. The stop
 * field is shared by the confirm handler and onDismiss: confirming overwrites it, and every
 * dismiss then sets anchor's selected state from it.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;

/**
 * 拍摄“定点暂停”：在 0 到 duration 秒之间按 0.1 秒拖动选暂停点（0 为不暂停），确定时回调秒数。
 * 关闭时按当前暂停点恢复 anchor 的选中状态。
 */
public class TemporaryStopDialog extends CommonDialog {
    private View anchor;
    private int duration;
    /**
     * Pause point in seconds. It starts as the value passed to showDialog and is replaced only on
     * confirm.
     */
    private float stop;
    private OnStopListener listener;

    public static TemporaryStopDialog showDialog(FragmentManager fragmentManager, View anchor, int duration, float stop, OnStopListener listener) {
        TemporaryStopDialog dialog = new TemporaryStopDialog();
        dialog.anchor = anchor;
        dialog.duration = duration;
        dialog.stop = stop;
        dialog.listener = listener;
        dialog.show(fragmentManager, TemporaryStopDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && listener == null) {
            // 系统重建时时长和回调无法恢复，直接关闭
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
                // A dim of 0 leaves the screen behind the sheet undimmed.
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_temporary_stop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvStop = view.findViewById(R.id.tv_stop);
        SeekBar sbStop = view.findViewById(R.id.sb_stop);
        ((TextView) view.findViewById(R.id.tv_duration)).setText(getString(R.string.dlg_show_seconds, (float) duration));
        // Ten steps per second: a duration of 15 gives a max of 150, so progress 37 shows 3.7 s.
        sbStop.setMax(duration * 10);
        sbStop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, from the user or from setProgress, so the label always
                // matches the bar.
                tvStop.setText(getString(R.string.dlg_show_stop, progress / 10f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Rounds to the nearest step: stop 2.46 becomes progress 25, shown as 2.5 s. If the
        // progress does not change (for example stop 0 on a fresh bar), no change callback fires,
        // so the next line writes the label directly.
        sbStop.setProgress(Math.round(stop * 10));
        tvStop.setText(getString(R.string.dlg_show_stop, sbStop.getProgress() / 10f));
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Stored before dismiss so onDismiss sees the confirmed value. Closing any other way
            // keeps the value passed to showDialog.
            stop = sbStop.getProgress() / 10f;
            if (listener != null) {
                listener.onStop(stop);
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (anchor != null) {
            // Marks anchor selected only while a non-zero pause is set: 2.5 selects it, 0 clears
            // it.
            anchor.setSelected(stop > 0);
        }
    }

    public interface OnStopListener {
        void onStop(float stop);
    }
}
