// Stand-in for Android-PickerView's PickerOptions: what the builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Public fields that the builders fill and the picker views read; a built view keeps the same
 * object, so later setter calls still reach it.
 */
public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int bgColorTitle = Color.WHITE;
    public int bgColorWheel = Color.WHITE;
    /** Text sizes in sp; 0 keeps the default. */
    public int textSizeTitle;
    public int textSizeSubmitCancel;
    public int textSizeContent;
    public boolean cancelable = true;

    public boolean[] cyclic = new boolean[3];
    public int[] selectOptions = new int[3];

    /** Year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclicTime;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
