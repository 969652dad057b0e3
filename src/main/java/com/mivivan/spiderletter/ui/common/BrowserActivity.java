/*
 * Hosts a web page for a native screen: initData reads the intent extras, builds an AgentWeb view
 * that fills mFlContainer, starts loading the url and then registers the JsInterface bridge, which
 * receives the same AgentWeb and this activity. From then on the activity drives that AgentWeb
 * instance: back presses walk its history and each lifecycle callback is passed on to it.
 */
package com.mivivan.spiderletter.ui.common;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.utils.JsInterface;

/**
 * Opens an H5 page (extras title, url) in AgentWeb. The page reports back through the JsInterface
 * exposed to its JavaScript as "android" (android.takeResult, android.bfCloseH5), which uses the
 * extras type, data (RechangeModel.RecordsBean) and receiptMemberId.
 */
public class BrowserActivity extends BaseReturnActivity {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Set in initData and used by every later callback, so those callbacks rely on initData having
     * run first.
     */
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public Object newP() {
        // No presenter: this screen talks only to the page.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(getIntent().getStringExtra("title"));
        RechangeModel.RecordsBean data = (RechangeModel.RecordsBean) getIntent().getSerializableExtra("data");
        String type = getIntent().getStringExtra("type");
        // Zero when the caller passes no receiptMemberId; data and type are null when their extras
        // are missing.
        long receiptMemberId = getIntent().getLongExtra("receiptMemberId", 0);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsInterface(agentWeb, this, data, type, receiptMemberId));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
