// Stand-in for AgentWeb's WebCreator: the WebView it made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
