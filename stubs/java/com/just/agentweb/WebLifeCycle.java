// Stand-in for AgentWeb's WebLifeCycle: the screen's onResume / onPause / onDestroy for the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
