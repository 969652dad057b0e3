/*
 * Inflates its button layout into itself and turns taps on four buttons into OnControllerListener
 * calls, using a SpiderShadowDetailModel and an owner flag set later. Follow and share need a
 * detail to have been set and are ignored before setDetail; like and comment need only a listener.
 * setOwner and setDetail may come in either order, because each updates only its own views.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;

/**
 * 蜘影播放页右侧的操作栏：关注作者（自己的作品不显示）、点赞（选中态 + 数量）、评论、分享。
 * 点击交给 OnControllerListener；分享时第二个参数为是否本人作品（本人可分享到放映厅）。
 */
public class ControllerView extends LinearLayout {

    private final TextView tvFocus;
    private final TextView tvLike;
    private SpiderShadowDetailModel detail;
    private boolean owner;
    private OnControllerListener listener;

    public interface OnControllerListener {
        void onFocus(long userId);

        void onPraise();

        void onComment();

        void onShare(SpiderShadowDetailModel detailModel, boolean isToVideoRoom);
    }

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vw_controller, this, true);
        tvFocus = findViewById(R.id.tv_focus);
        tvLike = findViewById(R.id.tv_like);
        tvFocus.setOnClickListener(v -> {
            // The author id is read from the current detail at tap time, so it follows whatever
            // detail was last set.
            if (listener != null && detail != null) listener.onFocus(detail.getMemberId());
        });
        tvLike.setOnClickListener(v -> {
            if (listener != null) listener.onPraise();
        });
        findViewById(R.id.tv_comment).setOnClickListener(v -> {
            if (listener != null) listener.onComment();
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            // owner is passed as the second argument, which the listener declares as
            // isToVideoRoom.
            if (listener != null && detail != null) listener.onShare(detail, owner);
        });
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
        tvFocus.setVisibility(owner ? View.GONE : View.VISIBLE);
    }

    /**
     * status 1 为已关注，isLike 1 为已赞。
     */
    public void setDetail(SpiderShadowDetailModel detail) {
        // detail must be non-null, because its fields are read immediately.
        this.detail = detail;
        tvFocus.setText(detail.getStatus() == 1 ? R.string.focused : R.string.focus);
        tvLike.setSelected(detail.getIsLike() == 1);
        // A positive count replaces the label, so 12 shows "12"; a count of zero or less shows the
        // plain like label.
        tvLike.setText(detail.getLikeNum() > 0 ? String.valueOf(detail.getLikeNum()) : getContext().getString(R.string.vw_like));
    }

    public void setListener(OnControllerListener listener) {
        this.listener = listener;
    }
}
