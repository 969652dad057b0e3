/*
 * Static show and dismiss helpers that keep at most one loading fragment per activity, tracked
 * both in a WeakHashMap keyed by activity and by fragment tag. show refuses to add a fragment when
 * the map already has one or a live tagged fragment exists. dismiss clears the map entry and
 * dismisses both the mapped and the tagged instance. The dismissed flag marks instances on their
 * way out, so a tagged fragment still being removed does not block the next show.
 */
package com.mivivan.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mivivan.common.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中对话框，每个 Activity 至多一个（按 TAG 查找）。刚 show 还未提交的实例也记在表里，
 * 所以紧接着的 dismiss 同样能关掉它。
 */
public class LoadingDialogFragment extends CommonDialog {

    private static final String TAG = "LoadingDialogFragment";
    /**
     * Weak keys let a finished activity drop out of the map without an explicit dismiss.
     */
    private static final Map<FragmentActivity, LoadingDialogFragment> SHOWING = new WeakHashMap<>();

    private boolean dismissed;

    public static void showLoadingDialogFragment(FragmentActivity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        // A tagged fragment blocks show unless it is a LoadingDialogFragment already marked
        // dismissed; a fragment of another type under this tag also blocks it.
        if (manager.isDestroyed() || SHOWING.get(activity) != null || (existing != null
                && !(existing instanceof LoadingDialogFragment && ((LoadingDialogFragment) existing).dismissed))) {
            return;
        }
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setCancelable(cancelable);
        // The commit runs later, so findFragmentByTag does not see the new fragment yet; the map
        // entry is what stops a second show and lets a quick dismiss find it.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        SHOWING.put(activity, fragment);
    }

    public static void dismissLoadingDialogFragment(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Removed before the destroyed check, so the entry is cleared even when nothing can be
        // dismissed.
        LoadingDialogFragment fragment = SHOWING.remove(activity);
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isDestroyed()) {
            return;
        }
        Fragment tagged = manager.findFragmentByTag(TAG);
        // Covers a tagged instance missing from the map, such as one the FragmentManager restored
        // with a recreated activity; it is skipped when it is the mapped one, so that one is
        // dismissed only once.
        if (tagged instanceof LoadingDialogFragment && tagged != fragment) {
            ((LoadingDialogFragment) tagged).dismissed = true;
            ((LoadingDialogFragment) tagged).dismissAllowingStateLoss();
        }
        if (fragment != null) {
            fragment.dismissed = true;
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_loading, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // 被返回键取消时也从表中移除，下次 show 才能再显示
        dismissed = true;
        // Removes by value because the activity key is not at hand here.
        SHOWING.values().remove(this);
    }
}
