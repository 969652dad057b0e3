/*
 * Shows a bottom-anchored list of article categories built on the shared select-list layout. A tap
 * goes either to a category's article page or to the caller's add callback. The static factory
 * passes the category list and listener in plain fields before show, so they exist only on this
 * instance, and onCreate closes a rebuilt instance that lost them. Both a category tap and the add
 * button dismiss the dialog.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.adapter.ArticleClassifyAdapter;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestClassifyActivity;

import java.util.List;

/**
 * 蜘蛛客文章分类管理：列出分类和文章数，点分类打开该分类的文章；底部按钮新建分类（回调 onAdd）。
 */
public class ArticleClassifyDialog extends CommonDialog {
    private List<SpiderGuestTypeModel> types;
    private OnAddListener listener;

    public static ArticleClassifyDialog showDialog(FragmentManager fragmentManager, List<SpiderGuestTypeModel> types, OnAddListener listener) {
        ArticleClassifyDialog dialog = new ArticleClassifyDialog();
        dialog.types = types;
        dialog.listener = listener;
        dialog.show(fragmentManager, ArticleClassifyDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && listener == null) {
            // 系统重建时分类列表和回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Unlike the agreement, input and confirm dialogs in this package, a tap outside
                // closes this full-width sheet.
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dlg_article_classify);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        ArticleClassifyAdapter adapter = new ArticleClassifyAdapter();
        rvList.setAdapter(adapter);
        // The types list is shown as given, and the click positions below index into the adapter's
        // copy of this same data.
        adapter.setData(types);
        adapter.setOnItemClickListener(position -> {
            SpiderGuestTypeModel type = adapter.getItem(position);
            // ArticleClassifyActivity receives the category name under "title", its article count
            // cast to int under "count", and the category id under "typeId".
            Router.newIntent(requireActivity())
                    .to(SpiderGuestClassifyActivity.class)
                    .putString("title", type.getTypeName())
                    .putInt("count", (int) type.getArticleCount())
                    .putLong("typeId", type.getId())
                    .launch();
            // The list closes after a category is opened, so going back from that page returns to
            // the host screen and not to this sheet.
            dismiss();
        });
        TextView tvAdd = view.findViewById(R.id.tv_sure);
        // The shared layout's confirm button is relabelled here as the new-category action.
        tvAdd.setText(R.string.new_add_category);
        tvAdd.setOnClickListener(v -> {
            // The sheet closes first and then hands control to the caller. With no listener, the
            // button only closes the sheet.
            dismiss();
            if (listener != null) {
                listener.onAdd();
            }
        });
    }

    public interface OnAddListener {
        void onAdd();
    }
}
