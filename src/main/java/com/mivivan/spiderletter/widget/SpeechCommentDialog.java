/*
 * Shows paged comments for a video speech in a bottom sheet two thirds of the screen tall, with
 * the host doing all network work through OnCommentListener. onViewCreated wires the list,
 * pull-to-refresh, load-more, praise taps and the input dialog, then asks for page 1. The host
 * answers by calling showList, and after a successful praise or post it calls praiseSuccess or
 * commentSuccess. The page field links these calls: showList uses it to choose between replacing
 * and appending, and advances it only while fewer comments are shown than the reported total.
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
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCommentModel;
import com.mivivan.spiderletter.ui.adapter.SpeechCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频演讲的评论弹窗。按页向 listener 要评论（下拉回到第 1 页，上拉要下一页），
 * 宿主把结果交给 showList；点赞、发评论也经 listener，成功后宿主调 praiseSuccess / commentSuccess。
 */
public class SpeechCommentDialog extends CommonDialog {
    private OnCommentListener listener;
    private SpeechCommentAdapter adapter;
    private SmartRefreshLayout srlRefresh;
    private TextView tvTitle, tvEmpty;
    /**
     * Next page to request. It starts at 1, commentSuccess resets it to 1, and showList moves it
     * forward one page at a time.
     */
    private int page = 1;

    public static SpeechCommentDialog showDialog(FragmentManager fragmentManager, OnCommentListener listener) {
        SpeechCommentDialog dialog = new SpeechCommentDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, SpeechCommentDialog.class.getSimpleName());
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
                // The height is fixed at two thirds of the screen instead of wrapping, so the list
                // scrolls inside a sheet of stable size. A 2400 px screen gives 1600.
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
        // The listener is not saved, so a recreated dialog arrives here without one. It closes
        // before any wiring that would call the listener.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvEmpty = view.findViewById(R.id.tv_empty);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SpeechCommentAdapter();
        // A praise tap only forwards the comment id. The row changes once the host reports success
        // through praiseSuccess.
        adapter.setListener(position -> listener.onPraise(adapter.getItem(position).getId()));
        rvList.setAdapter(adapter);
        // Pull-to-refresh reuses commentSuccess, which rewinds to page 1 and clears the
        // no-more-data state.
        srlRefresh.setOnRefreshListener(refreshLayout -> commentSuccess());
        srlRefresh.setOnLoadMoreListener(refreshLayout -> listener.requestData(page));
        // The text from the input dialog is put under the commentContent key and passed to the
        // host. The list reloads only when the host calls commentSuccess.
        view.findViewById(R.id.tv_input).setOnClickListener(v -> InputCommentDialog.showDialog(getChildFragmentManager(), content -> {
            Map<String, Object> map = new HashMap<>();
            map.put("commentContent", content);
            listener.onComment(map);
        }));
        listener.requestData(page);
    }

    /**
     * 第 1 页替换列表，之后的页追加；还没取完 total 条时 page 前进一页。
     */
    public void showList(BasePageModel<SpeechCommentModel> data) {
        // A response can arrive after the dialog is gone or before its view exists; in both cases
        // it is dropped.
        if (!isAdded() || adapter == null) {
            return;
        }
        // Both spinners are stopped before the null check, so a null result still ends the refresh
        // or load-more animation.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        if (data == null) {
            return;
        }
        if (page == 1) {
            adapter.setData(data.getRecords());
        } else {
            adapter.appendData(data.getRecords());
        }
        tvTitle.setText(getString(R.string.dlg_comment_count, data.getTotal()));
        tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: a total of 25 in pages of 10. Page 1 shows 10, and 10 < 25, so page becomes 2.
        // Page 2 appends up to 20, and page becomes 3. Page 3 brings the count to 25, which is not
        // below 25, so load-more is closed.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Passes the id to the adapter without reloading the list, so page is left unchanged. Before
     * the view exists it does nothing.
     */
    public void praiseSuccess(long id) {
        if (adapter != null) {
            adapter.praiseById(id);
        }
    }

    /**
     * 发表成功（或下拉刷新）后从第 1 页重新取评论。
     */
    public void commentSuccess() {
        page = 1;
        if (srlRefresh != null) {
            // Turns load-more back on after finishLoadMoreWithNoMoreData switched it off at the
            // end of the list.
            srlRefresh.setNoMoreData(false);
        }
        listener.requestData(page);
    }

    public interface OnCommentListener {
        void requestData(int page);

        void onComment(Map<String, Object> data);

        void onPraise(long id);
    }
}
