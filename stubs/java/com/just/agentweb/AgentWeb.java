// Stand-in for AgentWeb (com.just.agentweb): a WebView with JavaScript on, put into a parent the
// screen gives, with a progress bar on top, a JavaScript-object holder, back and lifecycle calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * createAgentWeb wraps a new WebView in a frame inside the given parent and hands it on through
 * PreAgentWeb; the holder, the lifecycle and back all act on that one WebView.
 */
public class AgentWeb {

    private final WebView webView;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        jsInterfaceHolder = new JsInterfaceHolder() {
            @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
        webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes back in the page history; false when there is none, so the screen may close. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Links open in this WebView, not in a browser.
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
                // The chrome client is set only when the indicator is on; in either case file
                // inputs open no picker here, unlike AgentWeb.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            if (layoutParams != null) {
                parent.addView(frame, layoutParams);
            } else {
                parent.addView(frame);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing here; all setup was already done in createAgentWeb.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
