/*
 * Runs a paged reply list for one comment through a request-and-response exchange with its host.
 * The dialog calls listener.requestData with the current page, and the host later passes the
 * result back through showList. The page field is the shared cursor: refresh resets it to 1,
 * load-more reuses it, and showList advances it only after a page arrives. The dialog does not
 * send replies or likes itself; it hands them to the host as a field map or an id, and
 * praiseSuccess lets the host mark a like as done.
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
import com.mivivan.spiderletter.model.ArticleCommentModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.adapter.ArticleCommentAdapter;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

/**
 * 一条文章评论的回复弹窗：顶部是这条评论，下面按页列出它的回复（经 listener.requestData 取，
 * 宿主交给 showList）。回复、回复某条回复都以 commentType 1、parentId=这条评论 id 经 onComment 发出。
 */
public class ArticleCommentDialog extends CommonDialog {
    private ArticleCommentModel comment;
    private OnCommentListener listener;
    private ArticleCommentAdapter adapter;
    private SmartRefreshLayout srlRefresh;
    private TextView tvTitle, tvEmpty;
    /**
     * This is the next page to request. It starts at 1 and changes only when a refresh resets it
     * or when showList advances it.
     */
    private int page = 1;

    public static ArticleCommentDialog showDialog(FragmentManager fragmentManager, ArticleCommentModel comment, OnCommentListener listener) {
        ArticleCommentDialog dialog = new ArticleCommentDialog();
        dialog.comment = comment;
        dialog.listener = listener;
        dialog.show(fragmentManager, ArticleCommentDialog.class.getSimpleName());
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
                // The height is three quarters of the screen, so a 2400 px tall screen gives 1800
                // px, anchored to the bottom.
                params.height = DeviceUtils.getScreenHeight(getContext()) * 3 / 4;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_article_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the factory ever sets comment, so an instance the system rebuilds has none and is
        // closed before any view or listener is touched.
        if (comment == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvEmpty = view.findViewById(R.id.tv_empty);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // The header count starts from the comment's own reply count and is replaced by the total
        // from the server once showList runs.
        tvTitle.setText(getString(R.string.dlg_reply_count, comment.getReplyCount()));
        ImageUtil.showCircleAvatar(getContext(), comment.getAvatar(), view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_name)).setText(comment.getNickName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(AndroidEmoji.ensure(comment.getCommentContent()));
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtil.getShowDateToNow(comment.getCreateTime()));

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArticleCommentAdapter();
        adapter.setListener(new ArticleCommentAdapter.OnCommentListener() {
            @Override
            public void onLook(int position) {
            }

            @Override
            public void onReply(int position) {
                // Replying to a reply only changes the prompt; the map sent by reply still uses
                // the top comment's id.
                reply(getString(R.string.dlg_reply_to, adapter.getItem(position).getNickName()));
            }

            @Override
            public void onPraise(int position) {
                // Likes are handed over by reply id. The row changes only when the host later
                // calls praiseSuccess with that id.
                listener.onPraise(adapter.getItem(position).getId());
            }
        });
        rvList.setAdapter(adapter);
        srlRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Refresh clears the no-more-data state left by an earlier final page, so load-more
            // works again after a refresh.
            srlRefresh.setNoMoreData(false);
            listener.requestData(page);
        });
        // Load-more asks for page as it stands, and showList has already advanced it past the last
        // page received.
        srlRefresh.setOnLoadMoreListener(refreshLayout -> listener.requestData(page));
        view.findViewById(R.id.tv_input).setOnClickListener(v -> reply(getString(R.string.dlg_reply_to, comment.getNickName())));
        // The first request goes out as soon as the view exists, so listener must be non-null by
        // this point.
        listener.requestData(page);
    }

    private void reply(String placeholder) {
        // The placeholder names the person being replied to and is passed to InputCommentDialog as
        // its prompt.
        InputCommentDialog.showDialog(getChildFragmentManager(), placeholder, content -> {
            Map<String, Object> map = new HashMap<>();
            map.put("commentContent", content);
            map.put("commentType", 1);
            map.put("parentId", comment.getId());
            listener.onComment(map);
        });
    }

    /**
     * 第 1 页替换列表，之后的页追加；还没取完 total 条时 page 前进一页。
     */
    public void showList(BasePageModel<ArticleCommentModel> data) {
        // Results that arrive after the dialog has gone, or before its views exist, are dropped.
        if (!isAdded() || adapter == null) {
            return;
        }
        // Both spinners stop before the null check, so a failed request (null data) still ends the
        // animation. In that case page is left unchanged and the same page is requested again.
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
        tvTitle.setText(getString(R.string.dlg_reply_count, data.getTotal()));
        tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // For example, with ten records per page and a total of 25: page 1 shows 10 < 25, so page
        // becomes 2; page 2 brings 20 < 25, so page becomes 3; page 3 brings 25, and load-more is
        // closed with no more data.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The host calls this after a like sent through onPraise succeeds, so the matching row shows
     * as liked. It does nothing before the view is built.
     */
    public void praiseSuccess(long id) {
        if (adapter != null) {
            adapter.praiseById(id);
        }
    }

    public interface OnCommentListener {
        void requestData(int page);

        void onComment(Map<String, Object> map);

        void onPraise(long id);
    }
}
