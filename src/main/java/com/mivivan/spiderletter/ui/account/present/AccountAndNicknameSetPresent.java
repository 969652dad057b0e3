/*
 * Ties the account and nickname screen to a presenter that adds no behaviour of its own.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.mivivan.spiderletter.ui.account.AccountAndNicknameSetActivity;

public class AccountAndNicknameSetPresent extends XPresent<AccountAndNicknameSetActivity> {

}
