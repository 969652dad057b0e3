/*
 * View contract for InputBankInfoPresent: success reports which request finished, and showError
 * reports a failure.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface ForgetPayV extends IView<InputBankInfoPresent> {
    void success(int type);

    void showError(NetError error);
}
