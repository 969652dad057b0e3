// Stand-in for AgentWeb's JsInterfaceHolder: exposes Java objects to the page's JavaScript by name.
package com.just.agentweb;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
