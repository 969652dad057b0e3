// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer sits by the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves the content aside. */
    Translate,
    /** Lies over the content. */
    FixedFront
}
