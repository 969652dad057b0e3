/*
 * Empty presenter that only ties PublishQuotationActivity into the XPresent view contract.
 */
package com.mivivan.spiderletter.ui.publish.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.mivivan.spiderletter.ui.publish.PublishQuotationActivity;

public class PublishQuotationPresent extends XPresent<PublishQuotationActivity> {
}
