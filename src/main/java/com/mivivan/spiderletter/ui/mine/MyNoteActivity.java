/*
 * Lists memo members in pages through MyNotePresent and lets the user delete them in a management
 * mode. The adapter's delete callback resets page before the presenter call; management() flips
 * the mode and the button label together; showList replaces rows on page 1, appends otherwise, and
 * closes load-more once every row is shown. onRestart reloads from page 1.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NoteMemberModel;
import com.mivivan.spiderletter.ui.adapter.MyNoteAdapter;
import com.mivivan.spiderletter.ui.mine.present.MyNotePresent;

/**
 * 我的备忘：按成员分组的备忘，分页加载，点行打开 NoteActivity。“管理”切换删除模式，删除后从第一页重载；
 * 从备忘回来时也重载，未读数随之更新。
 */
public class MyNoteActivity extends BaseReturnRefreshActivity<MyNotePresent> {

    @BindView(R.id.tv_management)
    TextView tvManagement;

    private MyNoteAdapter adapter;
    private boolean isManagement;
    /** 布局里的“管理”字样，退出管理模式时换回 */
    private CharSequence managementLabel;

    @Override
    public MyNotePresent newP() {
        return new MyNotePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.note);
        // Read before any toggle, so the label can be restored exactly as the layout set it.
        managementLabel = tvManagement.getText();
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new MyNoteAdapter();
        adapter.setListener(position -> {
            showLoadDialog();
            // 删除成功后 present 重新请求第一页
            page = 1;
            getP().deleteNoteMember(adapter.getItem(position).getId());
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    @OnClick(R.id.tv_management)
    public void management() {
        isManagement = !isManagement;
        // Example: the first tap sets isManagement to true and shows cancel; the second tap
        // restores managementLabel.
        tvManagement.setText(isManagement ? getString(R.string.cancel) : managementLabel);
        adapter.setManagement(isManagement);
    }

    public void showList(BasePageModel<NoteMemberModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
