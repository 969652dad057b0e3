// Stand-in for Android-PickerView's TimePickerView: one wheel per date / time field the type asks for.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * value holds the chosen moment; each wheel writes its own field into it, and onConfirm clamps
 * value and then reports it.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar value;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        value = Calendar.getInstance();
        if (options.date != null) {
            value.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            // Months show from 1; Calendar counts them from 0.
            int shown = value.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            // Only the year wheel follows the range; unlike the library, months and days in the
            // first and last year are not narrowed, and clamp pulls an out-of-range pick back on
            // confirm.
            int min = i == 0 ? minYear : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? maxYear : i == 1 ? 12 : i == 2 ? value.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            NumberPicker wheel = newWheel(row, min, max, shown, options.cyclicTime);
            int field = i;
            String label = options.labels[i] == null ? "" : options.labels[i];
            wheel.setFormatter(v -> field == 0 ? v + label : String.format("%02d%s", v, label));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (field == 1 || field == 0) {
                    value.set(Calendar.DAY_OF_MONTH, 1);
                }
                value.set(FIELDS[field], newVal - (field == 1 ? 1 : 0));
                if (wheels[2] != null && (field == 1 || field == 0)) {
                    int day = Math.min(wheels[2].getValue(), value.getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setMaxValue(value.getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setValue(day);
                    value.set(Calendar.DAY_OF_MONTH, day);
                }
            });
            wheels[i] = wheel;
        }
    }

    /** Keeps the value inside the range the builder gave. */
    private void clamp() {
        if (options.startDate != null && value.before(options.startDate)) {
            value.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && value.after(options.endDate)) {
            value.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    @Override
    protected void onConfirm(View v) {
        clamp();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(value.getTime(), v);
        }
    }
}
