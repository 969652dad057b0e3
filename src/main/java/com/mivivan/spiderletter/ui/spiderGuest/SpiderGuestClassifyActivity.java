/*
 * Lists the author's articles for one category, or all of them when typeId is 0, and lets each one
 * be classified, pinned, unpinned or deleted. Presenter calls started here answer through
 * showList, showType and refresh. A classify action stores the chosen article in a field and calls
 * showTypeDialog. That method either fetches categories first, with showType re-entering it, or
 * opens the picker. The picker's choice is sent as an add or an update, depending on whether the
 * article already has a type.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.os.Bundle;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.adapter.SpiderGuestClassifyAdapter;
import com.mivivan.spiderletter.ui.spiderGuest.present.SpiderGuestClassifyPresent;
import com.mivivan.spiderletter.widget.SettingArticleClassifyDialog;

import java.util.ArrayList;
import java.util.List;

public class SpiderGuestClassifyActivity extends BaseReturnRefreshActivity<SpiderGuestClassifyPresent> {

    private SpiderGuestClassifyAdapter adapter;
    /**
     * Category shown by this screen; 0 stands for all articles and selects the unfiltered request.
     */
    private long typeId;
    private String title;
    /**
     * Article picked by the last classify action. The picker callback reads it, so it must be set
     * before showTypeDialog runs.
     */
    private ArticleModel article;
    /**
     * Stays null until the first category load, then holds the list without id 0 entries.
     */
    private List<SpiderGuestTypeModel> typeList;

    @Override
    public SpiderGuestClassifyPresent newP() {
        return new SpiderGuestClassifyPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // Used only for the first title; showList replaces it with the server total on page 1.
        int articleNum = getIntent().getIntExtra("count", 0);
        setNavTitle(getString(R.string.show_classify_and_count, title, articleNum));
        typeId = getIntent().getLongExtra("typeId", 0);
        adapter = new SpiderGuestClassifyAdapter();
        adapter.setAll(typeId == 0);
        adapter.setOnOperateListener(new SpiderGuestClassifyAdapter.OnOperateListener() {
            @Override
            public void onClassifyInto(int position) {
                // Both classify actions store the article and share one dialog path; whether the
                // request adds or updates is decided later from the article's current typeId.
                article = (ArticleModel) adapter.getItem(position);
                showTypeDialog();
            }

            @Override
            public void onChangeClassify(int position) {
                article = (ArticleModel) adapter.getItem(position);
                showTypeDialog();
            }

            @Override
            public void onSticky(int position) {
                showLoadDialog();
                getP().articleTop(((ArticleModel) adapter.getItem(position)).getId());
            }

            @Override
            public void onCancelSticky(int position) {
                showLoadDialog();
                getP().cancelArticleTop(((ArticleModel) adapter.getItem(position)).getId());
            }

            @Override
            public void onDelete(int position) {
                showDeleteDialog((ArticleModel) adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        if (typeId == 0) {
            getP().articleList(page);
        } else {
            getP().articleList(typeId, page);
        }
    }

    private void showDeleteDialog(ArticleModel article) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete_article)
                .setMessage(getString(R.string.tip_delete_article))
                .setPositiveButtonText(R.string.sure, which -> {
                    showLoadDialog();
                    // Uses the article passed to this dialog, not the article field set by
                    // classify actions.
                    getP().deleteArticle(article.getId());
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showTypeDialog() {
        if (typeList == null) {
            showLoadDialog();
            getP().typeList();
        } else {
            // Here typeId is the category picked in the dialog, shadowing the screen's field.
            SettingArticleClassifyDialog.showDialog(getSupportFragmentManager(), typeList, typeId -> {
                showLoadDialog();
                // A typeId of 0 means the article has no category yet, so it is added rather than
                // updated.
                if (article.getTypeId() == 0) {
                    getP().articleAddType(typeId, article.getId());
                } else {
                    getP().articleUpdateType(typeId, article.getId());
                }
            });
        }
    }

    public void showList(BasePageModel<ArticleModel> list) {
        // Page 1 replaces the data and refreshes the title and empty view; later pages append. For
        // example, with 10 records a page and a total of 25, the third page brings the count to 25
        // and load-more is closed.
        if (page == 1) {
            adapter.setData(list.getRecords());
            setNavTitle(getString(R.string.show_classify_and_count, title, list.getTotal()));
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(list.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= list.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showType(List<SpiderGuestTypeModel> typeList) {
        // Rebuilt on each load, dropping entries with id 0 so that value is never offered in the
        // picker. The pending dialog is then reopened.
        this.typeList = new ArrayList<>();
        for (SpiderGuestTypeModel item : typeList) {
            if (item.getId() != 0) {
                this.typeList.add(item);
            }
        }
        showTypeDialog();
    }

    public void refresh() {
        // Resetting page makes showList replace the list instead of appending to it.
        page = 1;
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_guest_classify;
    }
}
