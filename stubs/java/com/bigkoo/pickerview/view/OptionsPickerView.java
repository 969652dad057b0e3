// Stand-in for Android-PickerView's OptionsPickerView: up to three independent columns of items.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Moving a wheel updates selected; confirm reports those indices, with 0 for a column that is
 * absent.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final List<List<T>> columns = new ArrayList<>();
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Each non-null, non-empty list is one column; the columns do not depend on each other. */
    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        // Unlike the library, whose three-list setPicker takes nested lists for linked columns
        // (independent ones go through setNPicker), these three lists are flat.
        columns.clear();
        columns.add(options1Items);
        columns.add(options2Items);
        columns.add(options3Items);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < columns.size(); i++) {
            List<T> items = columns.get(i);
            selected[i] = 0;
            if (items == null || items.isEmpty()) {
                continue;
            }
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(items.get(j));
            }
            NumberPicker wheel = newWheel(row, 0, names.length - 1, options.selectOptions[i], options.cyclic[i]);
            wheel.setDisplayedValues(names);
            selected[i] = wheel.getValue();
            int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[column] = newVal;
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
