/*
 * Binds the three check-mark images and three clickable rows of the transfer time screen. Each row
 * click is routed to its handler method on the activity. The clicked views are kept in fields so
 * unbind can detach their listeners and release the activity. The base binding handles inherited
 * views before and after.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class TransferTimeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private TransferTimeActivity target;
    /**
     * Holds the row view that got the click listener, so unbind can remove it; the same applies to
     * the two fields below.
     */
    private View realTimeReceiptView;
    private View twoHourView;
    private View ll24HourReceiptView;

    /**
     * Convenience constructor that searches the activity's whole decor view.
     */
    public TransferTimeActivity_ViewBinding(TransferTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public TransferTimeActivity_ViewBinding(final TransferTimeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvSelectReal = Utils.findRequiredViewAsType(source, R.id.iv_select_real, "field 'mIvSelectReal'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.ll_real_time_receipt, "field 'mLlRealTimeReceipt' and method 'realTimeReceipt'");
        // castView fails when the found view is not a LinearLayout.
        target.mLlRealTimeReceipt = Utils.castView(view, R.id.ll_real_time_receipt, "field 'mLlRealTimeReceipt'", LinearLayout.class);
        realTimeReceiptView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive close together, which keeps
        // a double tap from sending two update requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realTimeReceipt();
            }
        });
        target.mIvSelectTwoHour = Utils.findRequiredViewAsType(source, R.id.iv_select_two_hour, "field 'mIvSelectTwoHour'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_two_hour, "field 'mLlTwoHour' and method 'twoHour'");
        target.mLlTwoHour = Utils.castView(view, R.id.ll_two_hour, "field 'mLlTwoHour'", LinearLayout.class);
        twoHourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twoHour();
            }
        });
        target.mIvSelect24 = Utils.findRequiredViewAsType(source, R.id.iv_select_24, "field 'mIvSelect24'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_24_hour_receipt, "field 'mLl24HourReceipt' and method 'Ll24HourReceipt'");
        target.mLl24HourReceipt = Utils.castView(view, R.id.ll_24_hour_receipt, "field 'mLl24HourReceipt'", LinearLayout.class);
        ll24HourReceiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Ll24HourReceipt();
            }
        });
    }



    @Override
    public void unbind() {
        TransferTimeActivity target = this.target;
        // A second unbind throws, since target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelectReal = null;
        target.mLlRealTimeReceipt = null;
        target.mIvSelectTwoHour = null;
        target.mLlTwoHour = null;
        target.mIvSelect24 = null;
        target.mLl24HourReceipt = null;

        // Removing each listener drops the anonymous class that captures the activity, so the
        // views no longer reach it.
        realTimeReceiptView.setOnClickListener(null);
        realTimeReceiptView = null;
        twoHourView.setOnClickListener(null);
        twoHourView = null;
        ll24HourReceiptView.setOnClickListener(null);
        ll24HourReceiptView = null;

        // The parent binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
