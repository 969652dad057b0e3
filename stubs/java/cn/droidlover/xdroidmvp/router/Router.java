// Stand-in for XDroidMvp's Router: builds an Intent with extras and starts it from an Activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collects extras in one Bundle and starts the target Activity from the given one; a request code
 * of 0 or more makes launch use startActivityForResult, and the default -1 makes it use
 * startActivity.
 */
public class Router {

    private final Activity from;
    private final Bundle extras = new Bundle();
    private Class<?> to;
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Router putFloat(String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Router putStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /** With a request code the result comes back to the starting Activity's onActivityResult. */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }

    /** Closes the given screen. */
    public static void pop(Activity activity) {
        activity.finish();
    }
}
