/*
 * Runs the circle feed screen with its presenter. initData builds the adapter with praise and
 * comment callbacks, loads page 1 and asks for the current user's template. requestData fetches
 * unread messages only on page 1 and then the paged feed, and results return through showList,
 * showMessage and showTemplate. The comment state is commentPosition and replyComment: a row's
 * callback sets them and send reads them. After a comment is sent, commentSuccess clears the bar
 * and reloads from page 1, while praise, delete and comment deletion patch the matching row in
 * place.
 */
package com.mivivan.spiderletter.ui.spiderLetter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleCommentModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.adapter.SpiderGroupAdapter;
import com.mivivan.spiderletter.ui.spiderLetter.present.SpiderGroupPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.KeyboardUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蜘信圈：好友的蜘信分页列表，顶部是圈子模板和未读互动消息（点开进详情），行内点赞、评论与回复，
 * 评论输入栏由所有行共用。
 */
public class SpiderGroupActivity extends BaseReturnRefreshActivity<SpiderGroupPresent> {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_comment)
    EditText etComment;

    private SpiderGroupAdapter adapter;
    /**
     * Holds the last unread list from showMessage, and message() acts only on its first entry.
     */
    private List<UnReadMessageModel> messages;
    /** 正在评论的行，和被回复的评论（为空时是直接评论） */
    private int commentPosition;
    /**
     * Null means a direct comment. Otherwise send marks the comment as a reply and targets that
     * comment's author.
     */
    private CircleCommentModel replyComment;

    @Override
    public SpiderGroupPresent newP() {
        return new SpiderGroupPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_circle);
        // The stored userId is used both as the adapter's current user and as the member whose
        // template is loaded.
        long userId = SharePreferenceUtil.getLong(context, "userId");
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SpiderGroupAdapter(etComment, new SpiderGroupAdapter.Click() {
            @Override
            public void praise(int position) {
                showLoadDialog();
                // Praise targets the row's circleInfoId, and praiseSuccess later finds the row by
                // that id, not by position.
                getP().circlePraise(adapter.getItem(position).getCircleInfoId());
            }

            @Override
            public void commend(int position, CircleCommentModel model) {
                commentPosition = position;
                // Both values are kept for send, and the hint is reset here only for a direct
                // comment.
                replyComment = model;
                if (model == null) {
                    etComment.setHint(R.string.please_input_comment);
                }
            }
        }, llComment);
        adapter.setCurrentUserId(userId);
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        // page starts at 1, so requestData also fetches the unread messages on this first load.
        page = 1;
        requestData();
        getP().templateInfo(userId);
    }

    @Override
    protected void requestData() {
        // Example: with page 1, unread messages and posts 1 to 20 are fetched. With page 2, only
        // posts 21 to 40 are fetched.
        if (page == 1) {
            getP().unReadMessageList();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        getP().circleInfoList(params);
    }

    @OnClick(R.id.tv_comment_num)
    public void message() {
        // With no unread messages the tap does nothing. Otherwise only the first message is marked
        // read.
        if (messages != null && !messages.isEmpty()) {
            UnReadMessageModel message = messages.get(0);
            showLoadDialog();
            getP().readMessage(message.getType(), message.getBusinessType(), message.getObjectId());
        }
    }

    @OnClick(R.id.tv_send)
    public void send() {
        String content = etComment.getText().toString();
        if (StringUtils.isEmpty(content)) {
            toast(R.string.please_input_comment);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("commentContent", content);
        // commentType 0 is a direct comment and 1 is a reply, and replyMemberId is sent only for
        // replies.
        params.put("commentType", replyComment == null ? 0 : 1);
        if (replyComment != null) {
            params.put("replyMemberId", replyComment.getCommentMemberId());
        }
        showLoadDialog();
        // Uses the row saved by the comment callback, so that position must still exist in the
        // adapter when sending.
        getP().circleComment(adapter.getItem(commentPosition).getCircleInfoId(), params);
    }

    public void showTemplate(TemplateModel model) {
        if (model != null) {
            ImageUtil.showImage(context, model.getTemplateImgUrl(), ivBg);
        }
    }

    /**
     * 加载更多时基类已把 page 加一，这里不再加。
     */
    public void showList(BasePageModel<CircleInfoModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_circle, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Example: with a total of 45 and twenty per page, the loaded count goes 20, 40, then 45,
        // and at 45 load-more is closed.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showMessage(List<UnReadMessageModel> list) {
        messages = list;
        // A null or empty list hides the banner, and otherwise the banner shows how many unread
        // messages there are.
        boolean has = list != null && !list.isEmpty();
        tvCommentNum.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            tvCommentNum.setText(getString(R.string.show_many_new_message, list.size()));
        }
    }

    /**
     * 消息已读后打开它指向的蜘信，并刷新未读消息。
     */
    public void goDetail(long circleId) {
        // The detail screen is launched first, and the unread list is requested right after, so
        // the banner is refreshed once the message is read.
        Router.newIntent(context).to(SpiderLetterDetailActivity.class).putLong("id", circleId).launch();
        getP().unReadMessageList();
    }

    public void deleteSuccess(long circleId) {
        // Matching is by id rather than position, and the loop stops at the first match. An id
        // that is not in the list leaves it unchanged.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getCircleInfoId() == circleId) {
                adapter.removeIndex(i);
                break;
            }
        }
    }

    public void praiseSuccess(long circleId, List<CirclePraiseModel> list) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getCircleInfoId() == circleId) {
                // The praise list passed in replaces the row's like list completely, and only that
                // row is redrawn.
                adapter.getItem(i).setLikeList(list);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void commentSuccess() {
        etComment.setText("");
        llComment.setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(context, etComment);
        // Reloads from page 1, which also refreshes unread messages, so the new comment appears
        // from server data.
        page = 1;
        requestData();
    }

    public void deleteCommentSuccess(int position, long commentId) {
        // position picks the row and commentId finds the comment inside it. An id that is not in
        // that row's list changes nothing.
        List<CircleCommentModel> comments = adapter.getItem(position).getCommentList();
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == commentId) {
                comments.remove(i);
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_group;
    }
}
