/*
 * Shows an unpaged comment list in a bottom sheet two thirds of the screen tall, with all loading,
 * posting and praising done by the host through OnCommentListener. onViewCreated turns off
 * load-more, wires refresh, praise taps and the input dialog, and requests page 1. Every later
 * reload asks for page 1 again. The host answers with showList, which replaces the whole list, and
 * reports a finished praise through praiseSuccess. The title counts the rows received, not a
 * server total.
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

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻、剧集、蜘蛛影的评论弹窗。评论不分页：打开、下拉和发表成功后都向 listener 要第 1 页，
 * 宿主把整表交给 showList；点赞、发评论也经 listener。
 */
public class SpiderShadowCommentDialog extends CommonDialog {
    private OnCommentListener listener;
    private SpiderShadowCommentAdapter adapter;
    private SmartRefreshLayout srlRefresh;
    private TextView tvTitle, tvEmpty;

    public static SpiderShadowCommentDialog showDialog(FragmentManager fragmentManager, OnCommentListener listener) {
        SpiderShadowCommentDialog dialog = new SpiderShadowCommentDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, SpiderShadowCommentDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = DeviceUtils.getScreenHeight(getContext()) * 2 / 3;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is a plain field, so a recreated dialog has none and closes itself before
        // wiring anything that calls it.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvEmpty = view.findViewById(R.id.tv_empty);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        // Load-more stays off because requestData is always given 1, so a second page would never
        // be fetched.
        srlRefresh.setEnableLoadMore(false);
        // Refresh and a successful post both go through commentSuccess, which asks for page 1
        // again.
        srlRefresh.setOnRefreshListener(refreshLayout -> commentSuccess());
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This adapter takes the activity in its constructor. requireActivity throws if the
        // fragment is not attached.
        adapter = new SpiderShadowCommentAdapter(requireActivity());
        adapter.setListener(position -> listener.onPraise(adapter.getItem(position).getId()));
        rvList.setAdapter(adapter);
        // The posted text is put under the commentContent key for the host. The list reloads only
        // once the host calls commentSuccess.
        view.findViewById(R.id.tv_input).setOnClickListener(v -> InputCommentDialog.showDialog(getChildFragmentManager(), content -> {
            Map<String, Object> map = new HashMap<>();
            map.put("commentContent", content);
            listener.onComment(map);
        }));
        listener.requestData(1);
    }

    public void showList(List<SpiderShadowCommentModel> comments) {
        if (!isAdded() || adapter == null) {
            return;
        }
        // Only the refresh spinner is stopped, since load-more is disabled.
        srlRefresh.finishRefresh();
        adapter.setData(comments);
        // The count comes from the rows now in the adapter; for example, receiving 8 comments
        // shows 8 in the title.
        tvTitle.setText(getString(R.string.dlg_comment_count, adapter.getItemCount()));
        tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the id to the adapter without a reload. Before the view exists it does nothing.
     */
    public void praiseSuccess(long id) {
        if (adapter != null) {
            adapter.praiseById(id);
        }
    }

    /**
     * No page counter is reset and no no-more-data flag is cleared. The host is simply asked for
     * page 1 again.
     */
    public void commentSuccess() {
        listener.requestData(1);
    }

    public interface OnCommentListener {
        void requestData(int page);

        void onComment(Map<String, Object> params);

        void onPraise(long id);
    }
}
