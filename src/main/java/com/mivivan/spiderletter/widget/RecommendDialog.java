/*
 * Reuses CurrencyDialog with the recommend title and message. showDialog stores the confirm
 * listener on a new instance before showing it.
 */
package com.mivivan.spiderletter.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mivivan.spiderletter.R;

/**
 * 推荐蜘蛛影作品的确认弹窗，确定后由调用方发起推荐请求。
 */
public class RecommendDialog extends CurrencyDialog {

    public static void showDialog(FragmentManager fragmentManager, onSureListener listener) {
        RecommendDialog dialog = new RecommendDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, RecommendDialog.class.getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before calling super, so they are already in place when the parent's
        // onViewCreated runs.
        title = getString(R.string.recommend);
        message = getString(R.string.dlg_tip_recommend_shadow);
        super.onViewCreated(view, savedInstanceState);
    }
}
