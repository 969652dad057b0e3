/*
 * Presenter for PayByCodeActivity that adds nothing to XPresent.
 */
package com.mivivan.spiderletter.ui.payment.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.mivivan.spiderletter.ui.payment.PayByCodeActivity;

public class PayByCodePresent extends XPresent<PayByCodeActivity> {
}
