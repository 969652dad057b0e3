// Stand-in for XDroidMvp's IPresent: a present that is attached to its view and detached from it.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
