/*
 * Shows the paged posts of one circle group passed in as the "circleGroup" extra. The user can
 * delete and praise posts, comment, reply and delete comments. Adapter callbacks turn taps into
 * presenter calls through getP(), and the presenter answers through showList, deleteSuccess,
 * praiseSuccess, commentSuccess and deleteCommentSuccess. The page field, shared with the refresh
 * base class, decides whether showList replaces or appends, and each request asks for 20 posts of
 * that page.
 */
package com.mivivan.spiderletter.ui.home;

import android.os.Bundle;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.adapter.GroupSpaceAdapter;
import com.mivivan.spiderletter.ui.home.present.GroupSpacePresent;
import com.mivivan.spiderletter.widget.InputCommentDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSpaceActivity extends BaseReturnRefreshActivity<GroupSpacePresent> {

    private CircleGroupModel circleGroup;
    private GroupSpaceAdapter adapter;

    @Override
    public GroupSpacePresent newP() {
        return new GroupSpacePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be a CircleGroupModel; its name becomes the title and its id goes into
        // every list request.
        circleGroup = (CircleGroupModel) getIntent().getSerializableExtra("circleGroup");
        setNavTitle(circleGroup.getCircleName());
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new GroupSpaceAdapter();
        adapter.setCurrentUserId(SharePreferenceUtil.getLong(context, "userId"));
        adapter.setOnGroupListener(new GroupSpaceAdapter.OnGroupListener() {
            @Override
            public void onDeleteClick(int pos) {
                // Only the post id is carried into the confirm dialog, and deletion waits until
                // the user confirms.
                CircleInfoModel circleInfoModel = adapter.getItem(pos);
                showDeleteDialog(circleInfoModel.getCircleInfoId());
            }

            @Override
            public void onPraiseClick(int pos) {
                showLoadDialog();
                CircleInfoModel circleInfoModel = adapter.getItem(pos);
                getP().circlePraise(circleInfoModel.getCircleInfoId());
            }

            @Override
            public void onComment(int pos) {
                CircleInfoModel circleInfoModel = adapter.getItem(pos);
                // The post is looked up when the dialog opens and captured by the lambda, so the
                // text goes to that post even if the list changes before sending. commentType 0
                // marks a comment on the post itself.
                InputCommentDialog.showDialog(getSupportFragmentManager(), content -> {
                    showLoadDialog();
                    Map<String, Object> param = new HashMap<>();
                    param.put("commentContent", content);
                    param.put("commentType", 0);
                    getP().circleComment(circleInfoModel.getCircleInfoId(), param);
                });
            }

            @Override
            public void onReply(int pos, long commentId, String commentContent) {
                CircleInfoModel circleInfoModel = adapter.getItem(pos);
                // commentId is the commenter's member id and commentContent the "reply to" hint with
                // their nickname, both as SpaceCommentAdapter passes them.
                InputCommentDialog.showDialog(getSupportFragmentManager(), commentContent, content -> {
                    showLoadDialog();
                    Map<String, Object> param = new HashMap<>();
                    param.put("commentContent", content);
                    // commentType 1 marks a reply, which also carries the member id being replied
                    // to.
                    param.put("commentType", 1);
                    param.put("replyMemberId", commentId);
                    getP().circleComment(circleInfoModel.getCircleInfoId(), param);
                });
            }

            @Override
            public void onDeleteComment(int pos, long circleDetailId) {
                showDeleteCommentDialog(pos, circleDetailId);
            }
        });
        recyclerView.setAdapter(adapter);

        // Starting from page 1 makes the first result replace the adapter's data and set the empty
        // view.
        page = 1;
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        // Sends type 2 with the group's id; pageNo comes from the shared page field, and each page
        // holds 20 posts.
        params.put("type", 2);
        params.put("circleId", circleGroup.getId());
        params.put("pageNo", page);
        params.put("pageSize", 20);
        getP().circleInfoList(params);
    }

    private void showDeleteDialog(long circleInfoId) {
        CommonAlertDialogFragment.Builder builder = new CommonAlertDialogFragment.Builder(context);
        CommonAlertDialogFragment alertDialogFragment = builder
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_spider_letter))
                .setPositiveButtonText(R.string.sure, dialogInterface -> {
                    showLoadDialog();
                    getP().deleteCircleInfo(circleInfoId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create();
        alertDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showDeleteCommentDialog(int pos, long circleDetailId) {
        CommonAlertDialogFragment.Builder builder = new CommonAlertDialogFragment.Builder(context);
        CommonAlertDialogFragment alertDialogFragment = builder
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_comment))
                .setPositiveButtonText(R.string.sure, dialogInterface -> {
                    showLoadDialog();
                    // pos is passed through so deleteCommentSuccess can later update the item at
                    // that position.
                    getP().deleteComment(pos, circleDetailId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create();
        alertDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showList(BasePageModel<CircleInfoModel> basePageModel) {
        // Page 1 replaces the data and updates the empty view, while later pages append. With a
        // total of 45, pages 1 to 3 bring the count to 20, 40 and then 45, and the third load
        // stops load-more.
        if (page == 1) {
            adapter.setData(basePageModel.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_circle, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(basePageModel.getRecords());
        }
        // Load-more has already advanced page in the base class; once all are shown it is closed off.
        if (adapter.getItemCount() >= basePageModel.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void deleteSuccess(long circleInfoId) {
        // Removes by id rather than by position, so posts shifted by earlier removals still match.
        adapter.deleteById(circleInfoId);
    }

    public void praiseSuccess(long circleInfoId, List<CirclePraiseModel> circlePraiseModels) {
        adapter.praiseById(circleInfoId, circlePraiseModels);
    }

    public void commentSuccess() {
        // Reloads from page 1 so the new comment appears, which replaces the list with the first
        // 20 posts. Posts from later pages are dropped until they are loaded again.
        page = 1;
        requestData();
    }

    public void deleteCommentSuccess(int pos, long circleInfoId) {
        adapter.deleteComment(pos, circleInfoId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_space;
    }
}
