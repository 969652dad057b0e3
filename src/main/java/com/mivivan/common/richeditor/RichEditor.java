/*
 * EditText whose content is exchanged as HTML: setHtml parses with Html.fromHtml, getHtml
 * serialises with Html.toHtml, and each edit sends the fresh HTML to an optional listener. Images
 * are ImageSpans whose source is the URL. Their drawable is a grey block sized from the view width
 * by placeholder, used both for parsed img tags and for insertImage.
 */
package com.mivivan.common.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 富文本编辑框（不用 WebView）：内容以 HTML 读写（Html.toHtml / Html.fromHtml），
 * 插入的图片是带 src 的 ImageSpan，编辑时显示为灰色占位块，导出时还原为 &lt;img src&gt;。
 */
public class RichEditor extends AppCompatEditText {

    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        // Fires for every change, including setHtml and each of the up to three inserts in
        // insertImage; every call serialises the whole text again.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /**
     * 没有内容时返回空串。
     */
    public String getHtml() {
        Editable text = getText();
        // Returns an empty string rather than passing empty text to Html.toHtml.
        if (text == null || text.length() == 0) {
            return "";
        }
        return Html.toHtml(text);
    }

    public void setHtml(String html) {
        if (html == null) {
            setText("");
            return;
        }
        // placeholder is the ImageGetter, so every img tag becomes a grey block; with no tag
        // handler, unknown tags are ignored.
        Spanned spanned = Html.fromHtml(html, this::placeholder, null);
        // fromHtml 在段落末尾留下的换行去掉
        int end = spanned.length();
        // A parsed result such as "a\n\n" is cut to "a".
        while (end > 0 && spanned.charAt(end - 1) == '\n') {
            end--;
        }
        setText(spanned.subSequence(0, end));
        // Puts the cursor at the end of the loaded text.
        setSelection(length());
    }

    /**
     * 在光标处插入一张图片（独占一行）。alt 不参与导出，Html.toHtml 只写 src。
     */
    public void insertImage(String url, String alt) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // U+FFFC, the object replacement character, is the one character the ImageSpan covers.
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(placeholder(url), url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart returns -1 when there is no selection, so it is clamped to 0.
        int start = Math.max(getSelectionStart(), 0);
        // For text "ab" with the cursor at 2, a newline goes in at 2 and start becomes 3; the
        // image goes at 3, a newline at 4, and the cursor ends at 5.
        if (start > 0 && text.charAt(start - 1) != '\n') {
            text.insert(start++, "\n");
        }
        text.insert(start, image);
        text.insert(start + 1, "\n");
        setSelection(start + 2);
    }

    private Drawable placeholder(String source) {
        ColorDrawable drawable = new ColorDrawable(Color.LTGRAY);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so half the screen width is used instead.
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels / 2;
        }
        // Height is half the width: a width of 600 gives a 600×300 block.
        drawable.setBounds(0, 0, width, width / 2);
        return drawable;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
