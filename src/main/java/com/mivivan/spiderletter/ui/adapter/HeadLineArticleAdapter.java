/*
 * Binds headline articles with the author's details, a cover image, comment and read counts and a
 * relative audit time, and can highlight a search keyword in the title. With a keyword set, its
 * first occurrence in the title is colored orange. When the title lacks the keyword, a separate
 * tag view shows the keyword instead. Tapping the author area opens the author's page and tapping
 * the row opens the article, both flagged as headline. Call setKeyword before binding, because
 * convert reads it on every row.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class HeadLineArticleAdapter extends QuickAdapter<HeadLinesModel> {
    /**
     * A null or empty value means no search, so titles are set as plain text.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(VH holder, HeadLinesModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName());
        TextView tvFocus = holder.getView(R.id.tv_focus);
        // The follow button and the author area both show only when statusAuthor equals 1. In that
        // case the button is selected and shows the focused string.
        tvFocus.setVisibility(item.getStatusAuthor() == 1 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.ll_user, item.getStatusAuthor() == 1);
        tvFocus.setSelected(item.getStatusAuthor() == 1);
        tvFocus.setText(item.getStatusAuthor() == 1 ? R.string.focused : R.string.focus);
        if (StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_content, item.getTitle());
        } else {
            SpannableString spanString = new SpannableString(item.getTitle());
            // indexOf finds only the first, case-sensitive match. For the title "new phone" and
            // the keyword "phone", the colored span covers 4 to 9.
            int index = item.getTitle().indexOf(keyword);
            // The tag view is visible only when the keyword is not found, so with a keyword set
            // each row either highlights it or shows it as a tag.
            holder.setVisibility(R.id.tv_tag, index == -1);
            if (index == -1) {
                holder.setText(R.id.tv_tag, keyword);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.colorOrange));
                spanString.setSpan(colorSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            TextView tvContent = holder.getView(R.id.tv_content);
            tvContent.setText(spanString);
        }
        ImageUtil.showImage(context,item.getHeadImageUrl(), holder.getView(R.id.iv_cover));
        // The comment and read counts are inserted into formatted string resources rather than
        // shown as bare numbers.
        holder.setText(R.id.tv_comment_num, context.getString(R.string.show_comment_num, item.getCommentNum()));
        holder.setText(R.id.tv_view_num, context.getString(R.string.show_look_num, item.getReadNum()));
        holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getAuditTime()));
        holder.getView(R.id.ll_user).setOnClickListener((v) -> {
            Router.newIntent((Activity) context)
                    .to(InformationActivity.class)
                    .putLong("userId", item.getMemberId())
                    .putBoolean("isHeadLine", true)
                    .launch();
        });
        holder.itemView.setOnClickListener((v) -> {
            Router.newIntent((Activity) context)
                    .to(ArticleActivity.class)
                    .putLong("id", item.getId())
                    .putBoolean("isHeadLine", true)
                    .launch();
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_head_lines_article;
    }
}
