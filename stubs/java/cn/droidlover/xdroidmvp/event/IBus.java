// Stand-in for XDroidMvp's IBus: only its event base, which the app's EventBase extends.
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    abstract class AbsEvent {

        /** Tells the kinds of event apart. */
        public abstract int getTag();
    }
}
