/*
 * Lets the user pick a template from one of six tabbed categories. Each tab click calls
 * setTemplate, which stores the tab's type (1 to 6) in templateType, highlights that tab only, and
 * asks the presenter for that type's templates; the presenter hands the list back through
 * showList. Tapping an item sends a selection request to the presenter, and selectSuccess then
 * reloads the current type. templateType is the shared state that both the loading path and the
 * item click handler read.
 */
package com.mivivan.spiderletter.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.adapter.SelectTemplateAdapter;
import com.mivivan.spiderletter.ui.home.present.SelectTemplatePresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTemplateActivity extends BaseReturnActivity<SelectTemplatePresent> {

    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_stage)
    TextView tvStage;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.tv_visitor)
    TextView tvVisitor;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SelectTemplateAdapter adapter;
    /**
     * Type of the current tab, from 1 to 6. Both requestData and the item click handler read it,
     * so setTemplate must run before either of them.
     */
    private int templateType;

    @Override
    public SelectTemplatePresent newP() {
        return new SelectTemplatePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new SelectTemplateAdapter();
        adapter.setOnItemClickListener(position -> {
            TemplateModel model = adapter.getItem(position);
            // only templates not yet selected can be chosen
            if (model.getIsSelected() == 0) {
                // The id goes to the presenter twice: as its own argument and inside the map with
                // the current tab. For example, template 7 on tab 3 sends selectTemplate(7,
                // {templateId=7, templateType=3}).
                Map<String, Object> map = new HashMap<>();
                map.put("templateId", model.getId());
                map.put("templateType", templateType);
                showLoadDialog();
                getP().selectTemplate(model.getId(), map);
            }
        });
        // The adapter is attached before the first request so that showList has a list to fill.
        recyclerView.setAdapter(adapter);
        // Tab 1 is the starting tab, and this call also triggers the first load.
        setTemplate(1);
    }

    /**
     * Shows the loading dialog, then requests templates for templateType; the result comes back
     * through showList.
     */
    private void requestData() {
        showLoadDialog();
        getP().templateList(templateType);
    }

    @OnClick(R.id.tv_letter)
    public void letter() {
        setTemplate(1);
    }

    @OnClick(R.id.tv_visitor)
    public void visitor() {
        setTemplate(2);
    }

    @OnClick(R.id.tv_record)
    public void record() {
        setTemplate(3);
    }

    @OnClick(R.id.tv_video)
    public void video() {
        setTemplate(4);
    }

    @OnClick(R.id.tv_circle)
    public void circle() {
        setTemplate(5);
    }

    @OnClick(R.id.tv_stage)
    public void stage() {
        setTemplate(6);
    }

    /**
     * Every call reloads, including a tap on the tab that is already selected. A value outside 1
     * to 6 would leave no tab highlighted but would still be requested.
     */
    private void setTemplate(int type) {
        templateType = type;
        tvLetter.setSelected(templateType == 1);
        tvVisitor.setSelected(templateType == 2);
        tvRecord.setSelected(templateType == 3);
        tvVideo.setSelected(templateType == 4);
        tvCircle.setSelected(templateType == 5);
        tvStage.setSelected(templateType == 6);
        requestData();
    }

    /**
     * Replaces the adapter's contents with the list the presenter returned.
     */
    public void showList(List<TemplateModel> list) {
        adapter.setData(list);
    }

    /**
     * Refetches the current type after a selection instead of changing the tapped item in place.
     */
    public void selectSuccess() {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_template;
    }
}
