/*
 * Shows one artist's expression space: a header with the artist's info and a paged,
 * pull-to-refresh list of their expressions. Owner mode is chosen by comparing the memberId extra
 * with the stored userId. That flag sets the adapter's buttons and the list query. Adapter
 * callbacks turn into presenter calls, some behind a confirmation dialog. The price screen is
 * started for a result, and a RESULT_OK from it reloads from page 1. requestData fetches the
 * header only with the first page, and showUser and showList render what comes back.
 */
package com.mivivan.spiderletter.ui.expression;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.adapter.ExpressionShopAdapter;
import com.mivivan.spiderletter.ui.expression.present.ExpressionSpacePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CurrencyDialog;

import java.util.HashMap;
import java.util.Map;

public class ExpressionSpaceActivity extends BaseReturnRefreshActivity<ExpressionSpacePresent> {

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_brief)
    TextView tvBrief;

    private ExpressionShopAdapter adapter;
    /**
     * Set once in initData. It drives the adapter's owner flag and the type and viewMemberId
     * parameters of every list request.
     */
    private boolean isOwner;
    private long memberId;

    /**
     * Identifies the return from the price-setting screen in onActivityResult.
     */
    private static final int REQUEST_MAKE_PRICE_CODE = 0x10;


    @Override
    public ExpressionSpacePresent newP() {
        return new ExpressionSpacePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_space;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.artist_space);
        // A missing extra gives 0, which is then compared to the stored user id like any other
        // value.
        memberId = getIntent().getLongExtra("memberId", 0);
        long myMemberId = SharePreferenceUtil.getLong(this.context, "userId");
        // For example, a stored userId of 42 and an extra of 42 give owner mode, and an extra of 7
        // gives visitor mode.
        isOwner = memberId == myMemberId;

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new ExpressionShopAdapter();
        adapter.setOwner(isOwner);
        adapter.setOnItemClickListener((position) -> {
            ExpressionModel item = adapter.getItem(position);
            // Tapping toggles the saved state: items with isSave 1 are removed from the user's
            // collection, and all others are added.
            if (item.getIsSave() == 1) {
                showLoadDialog();
                getP().userDeleteExpression(item.getExpressionInfoId());
            } else {
                showLoadDialog();
                getP().userAddExpression(item.getExpressionInfoId());
            }
        });
        adapter.setListener(new ExpressionShopAdapter.OnExpressionListener() {
            @Override
            public void onBuy(ExpressionModel model) {
            }

            @Override
            public void onRecommend(ExpressionModel model) {
                // The recommend request is sent only after the user confirms in the dialog.
                CurrencyDialog.showCurrencyDialog((FragmentActivity) context, getString(R.string.recommend),
                        getString(R.string.tip_recommend_expression, model.getExpressionName()), new CurrencyDialog.onSureListener() {
                            @Override
                            public void onSureClick() {
                                showLoadDialog();
                                getP().suggestExpression(model.getExpressionInfoId());
                            }
                        });
            }

            @Override
            public void onDelete(ExpressionModel model) {
                // Deletion also waits for confirmation, in showDeleteDialog.
                showDeleteDialog(model.getExpressionInfoId());
            }

            @Override
            public void onSetting(ExpressionModel model) {
                // Passes the expression's id and current price. The request code makes a
                // successful return trigger refresh().
                Router.newIntent(context)
                        .to(ExpressionMakePriceActivity.class)
                        .putLong("expressionId", model.getExpressionInfoId())
                        .putFloat("price", model.getPrice())
                        .requestCode(REQUEST_MAKE_PRICE_CODE)
                        .launch();
            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MAKE_PRICE_CODE:
                    refresh();  //刷新表情列表
                    break;
            }
        }
    }

    @Override
    protected void requestData() {
        // The artist header is reloaded only with the first page, so refresh updates both while
        // load-more fetches just the list.
        if (page == 1) {
            getP().artistBasic(memberId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 20);
        // 1 ^ 1 is 0 and 1 ^ 0 is 1, so the owner sends type 0 and a visitor sends type 1.
        map.put("type", isOwner ? 1 ^ 1 : 1 ^ 0);
        // Only visitor requests name the viewed member. Owner requests leave viewMemberId out.
        if (!isOwner) {
            map.put("viewMemberId", memberId);
        }
        getP().list(map);
    }

    private void showDeleteDialog(long id) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.tip_delete_expression))
                .setPositiveButtonText(R.string.sure, dialog -> {
                    showLoadDialog();
                    getP().deleteExpression(id);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    public void showUser(ArtistInfoModel model) {
        // A null model leaves the header as it was.
        if (model != null) {
            // The same avatar URL fills both the large header image and the round avatar.
            ImageUtil.showImage(context, model.getAvatar(), ivHead);
            ImageUtil.showCircleAvatar(context, model.getAvatar(), ivAvatar);
            tvName.setText(model.getNickName());
            tvBrief.setText(getString(R.string.show_author_brief, model.getArtistIntroduction()));
        }
    }

    /**
     * Page 1 replaces the data and updates the empty view, and later pages append. For example,
     * with 45 records and pageSize 20, load-more asks for pages 2 and 3, and after the third load
     * 45 is not below 45, so loading ends.
     */
    public void showList(BasePageModel<ExpressionModel> data) {
        if (page == 1) {
            adapter.setData(data.getRecords());
            // The empty view is checked only on page 1, so a later empty page does not show it.
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_expression);
        } else {
            adapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= data.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Resetting page to 1 makes showList replace the list and makes requestData reload the header.
     */
    public void refresh() {
        page = 1;
        requestData();
    }
}
