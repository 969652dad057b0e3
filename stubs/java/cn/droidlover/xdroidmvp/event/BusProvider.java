// Stand-in for XDroidMvp's BusProvider: the app's bus is blankj's RxBus, one instance for both names.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
