/*
 * Shows a paged list of friends. A row tap opens that friend's space; in management mode a friend
 * can be deleted after a confirmation dialog. initData attaches the base class's refresh and
 * load-more listeners, sets up the adapter and requests page 1. Each page returns through
 * showList, which replaces the list for page 1 and appends any later page. A successful delete
 * resets page to 1 and reloads, so the list is rebuilt from the start.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.adapter.SpiderFriendAdapter;
import com.mivivan.spiderletter.ui.contact.present.MovieFriendPresent;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;

public class MovieFriendActivity extends BaseReturnRefreshActivity<MovieFriendPresent> {

    private SpiderFriendAdapter adapter;

    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;

    @Override
    public MovieFriendPresent newP() {
        return new MovieFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SpiderFriendAdapter();
        // The tag the adapter reports is passed to getItem to find the clicked friend, whose
        // memberId opens the space screen.
        adapter.setListener(tag -> Router.newIntent(context).to(SpiderShadowSpaceActivity.class).putLong("memberId", adapter.getItem(tag).getMemberId()).launch());
        adapter.setFriendListener(new SpiderFriendAdapter.OnFriendListener() {

            // Selection has no effect on this screen.
            @Override
            public void onSelected(FriendModel data) {

            }

            @Override
            public void onDeleted(FriendModel data) {
                showDeleteDialog(data);
            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // page must be set before requestData, which reads it.
        page = 1;
        requestData();
    }

    /**
     * Only the positive button deletes; cancel has a null listener and just dismisses. The dialog
     * is shown under the activity's simple class name as its fragment tag.
     */
    private void showDeleteDialog(FriendModel data) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete_spider_shadow_friend)
                .setMessage(getString(R.string.tip_delete_spider_shadow_friend))
                .setPositiveButtonText(R.string.sure, which -> {
                    // 删除好友
                    showLoadDialog();
                    getP().deleteFriend(data.getMemberId());
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    /**
     * Enters management mode by swapping the minus icon for the confirm text and telling the
     * adapter. affirm below reverses all three steps.
     */
    @OnClick(R.id.iv_reduce)
    public void reduce() {
        ivReduce.setVisibility(View.GONE);
        tvAffirm.setVisibility(View.VISIBLE);
        adapter.setManagement(true);
    }

    @OnClick(R.id.tv_affirm)
    public void affirm() {
        ivReduce.setVisibility(View.VISIBLE);
        tvAffirm.setVisibility(View.GONE);
        adapter.setManagement(false);
    }

    /**
     * Example: with a total of 25, 20 items after page 1 leaves load-more open; appending 5 more
     * gives 25 >= 25, which closes it. The empty view is only re-evaluated on page 1.
     */
    public void showList(BasePageModel<FriendModel> data) {
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_contact, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= data.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_friend;
    }

    /**
     * Reloading from page 1 makes showList replace the list, which drops the deleted friend.
     */
    public void deleteSuccess() {
        toast(R.string.remove_success);
        page = 1;
        requestData();
    }
}
