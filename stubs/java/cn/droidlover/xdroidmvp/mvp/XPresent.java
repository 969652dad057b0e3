// Stand-in for XDroidMvp's XPresent: holds the view between attachV and detachV.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    /** The attached view; null once the screen is destroyed. */
    public V getV() {
        return v;
    }
}
