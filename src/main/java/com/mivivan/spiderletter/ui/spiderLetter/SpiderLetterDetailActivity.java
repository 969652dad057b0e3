/*
 * Loads one post by the "id" extra through SpiderLetterDetailPresent and shows it as the only row
 * of a GroupSpaceAdapter, with pull-to-refresh on and load-more off. Each row action becomes a
 * present call: praise, comment and reply through InputCommentDialog, and deletes after a
 * confirmation dialog, with the load dialog shown before each request. The public showData,
 * praiseSuccess, commentSuccess, deleteCommentSuccess and deleteSuccess take the results. A new
 * comment refetches the whole post, while a praise or a deleted comment patches row 0 in place.
 */
package com.mivivan.spiderletter.ui.spiderLetter;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.adapter.GroupSpaceAdapter;
import com.mivivan.spiderletter.ui.spiderLetter.present.SpiderLetterDetailPresent;
import com.mivivan.spiderletter.widget.InputCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条蜘信的详情（"id"），以完整时间显示：点赞、评论与回复、删除自己的蜘信和评论。
 */
public class SpiderLetterDetailActivity extends BaseReturnRefreshActivity<SpiderLetterDetailPresent> {

    private GroupSpaceAdapter adapter;
    private long id;

    @Override
    public SpiderLetterDetailPresent newP() {
        return new SpiderLetterDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_letter_detail);
        // Without the extra, id is 0 and that id is what gets requested.
        id = getIntent().getLongExtra("id", 0);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // The page only ever holds one post, so there is nothing to page through.
        srlRefresh.setEnableLoadMore(false);
        adapter = new GroupSpaceAdapter() {
            @Override
            public void convert(QuickAdapter.VH holder, CircleInfoModel item, int position) {
                super.convert(holder, item, position);
                // 已在详情页，行本身不再打开详情
                holder.itemView.setOnClickListener(null);
            }
        };
        adapter.setShowFullTime(true);
        adapter.setCurrentUserId(SharePreferenceUtil.getLong(context, "userId"));
        adapter.setOnGroupListener(new GroupSpaceAdapter.OnGroupListener() {
            @Override
            public void onPraiseClick(int i) {
                showLoadDialog();
                // The row index is ignored; with a single row the praise always targets this
                // page's id.
                getP().circlePraise(id);
            }

            @Override
            public void onComment(int i) {
                // A top-level comment is type 0 and carries no reply id.
                InputCommentDialog.showDialog(getSupportFragmentManager(), content -> comment(content, 0, 0));
            }

            @Override
            public void onReply(int i, long commentId, String toName) {
                // The tapped comment's commentId becomes comment()'s replyMemberId argument and is
                // sent under that key.
                InputCommentDialog.showDialog(getSupportFragmentManager(), toName, content -> comment(content, 1, commentId));
            }

            @Override
            public void onDeleteClick(int i) {
                confirm(R.string.tip_delete_spider_letter, () -> getP().deleteCircleInfo(id));
            }

            @Override
            public void onDeleteComment(int i, long commentId) {
                // Both the row position and commentId are passed on so deleteCommentSuccess can
                // remove that comment from that row.
                confirm(R.string.tip_delete_comment, () -> getP().deleteComment(i, commentId));
            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().circleDetail(id);
    }

    /**
     * type 0 评论蜘信，1 回复 replyMemberId 的评论。
     */
    private void comment(String content, int type, long replyMemberId) {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("commentContent", content);
        params.put("commentType", type);
        // Only a reply (type 1) adds replyMemberId; a top-level comment sends just the content and
        // the type.
        if (type == 1) {
            params.put("replyMemberId", replyMemberId);
        }
        getP().circleComment(id, params);
    }

    /**
     * The action runs only from the positive button, after the load dialog is shown; cancel passes
     * no listener and just closes the dialog.
     */
    private void confirm(int message, Runnable action) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(message))
                .setPositiveButtonText(R.string.sure, v -> {
                    showLoadDialog();
                    action.run();
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * A null model gives an empty list, which clears the row.
     */
    public void showData(CircleInfoModel model) {
        List<CircleInfoModel> list = new ArrayList<>();
        if (model != null) {
            list.add(model);
        }
        adapter.setData(list);
    }

    public void deleteSuccess() {
        // Once the post is deleted there is nothing left to show, so the page closes.
        Router.pop(context);
    }

    public void praiseSuccess(List<CirclePraiseModel> list) {
        // A praise result that arrives while the list is empty is dropped.
        if (!adapter.isEmpty()) {
            // The like list is replaced with the one returned, not toggled locally.
            adapter.getItem(0).setLikeList(list);
            adapter.notifyItemChanged(0);
        }
    }

    public void commentSuccess() {
        // Refetches the post so the new comment shows up with the server's data.
        requestData();
    }

    public void deleteCommentSuccess(int position, long commentId) {
        adapter.deleteComment(position, commentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_letter_detail;
    }
}
