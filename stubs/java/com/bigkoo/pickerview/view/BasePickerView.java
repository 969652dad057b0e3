// Stand-in for Android-PickerView's BasePickerView: a dialog with a title, the picker's wheels
// and cancel / confirm buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * show builds a new AlertDialog on each call, holding a title, the subclass's NumberPicker wheels
 * and two buttons; confirm dismisses the dialog and then calls onConfirm, while cancel only closes
 * it.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Adds the wheels to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** The user confirmed; v is the confirm button. */
    protected abstract void onConfirm(View v);

    protected NumberPicker newWheel(LinearLayout row, int min, int max, int value, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so on older devices setContentTextSize
        // has no effect.
        if (options.textSizeContent > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(options.textSizeContent * options.context.getResources().getDisplayMetrics().scaledDensity);
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        TextView title = new TextView(options.context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setBackgroundColor(options.bgColorTitle);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        if (options.textSizeTitle > 0) {
            title.setTextSize(options.textSizeTitle);
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setBackgroundColor(options.bgColorWheel);
        addWheels(row);
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton(options.textContentCancel, null)
                .setPositiveButton(options.textContentConfirm, null)
                .create();
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        confirm.setTextColor(options.textColorConfirm);
        cancel.setTextColor(options.textColorCancel);
        if (options.textSizeSubmitCancel > 0) {
            confirm.setTextSize(options.textSizeSubmitCancel);
            cancel.setTextSize(options.textSizeSubmitCancel);
        }
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm(v);
        });
    }
}
