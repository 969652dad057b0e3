// Stand-in for zzhoujay's RichText (com.zzhoujay.richtext): shows HTML in a TextView through
// Html.fromHtml, with clickable links.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        String text = html == null ? "" : html;
        textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
