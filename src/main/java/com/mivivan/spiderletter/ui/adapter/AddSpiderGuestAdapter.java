/*
 * Shows contacts under initial-letter headers and lets the user tick several of them, keeping the
 * chosen member ids in a list that callers read back. Only contacts whose spider-blog flag is 1
 * get a tick box and can be tapped. Ids in the disable list are drawn ticked at half opacity and
 * cannot be toggled.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSpiderGuestAdapter extends QuickAdapter<ContactModel> {

    private OnItemClickListener listener;
    /**
     * Member ids ticked in this adapter. getSelectData hands out this same list, not a copy.
     */
    private final List<Long> mSelectData = new ArrayList<>();
    /**
     * Member ids shown as already chosen and locked; setDisableData keeps the caller's list
     * reference and redraws every row.
     */
    private List<Long> mDisableData = new ArrayList<>();

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDisableData(List<Long> disableData) {
        this.mDisableData = disableData;
        notifyDataSetChanged();
    }

    public List<Long> getSelectData() {
        return mSelectData;
    }

    @Override
    public void convert(VH vh, final ContactModel item, final int position) {
        final Context context = vh.itemView.getContext();
        final TextView tvLetter = (TextView) vh.getView(R.id.tv_letter);
        tvLetter.setText(item.getInitial());
        // The first row gets a header only when its initial is non-empty. Any later row gets a
        // header when its initial differs from the row above, for example A, A, B puts headers on
        // rows 0 and 2.
        tvLetter.setVisibility(((position == 0 && StringUtils.isNotEmpty(item.getInitial())) || (position > 0 && !item.getInitial().equals(getItem(position - 1).getInitial()))) ? View.VISIBLE : View.GONE);
        // The divider is dropped above a letter header and on the first row.
        vh.getView(R.id.v_divider).setVisibility(tvLetter.getVisibility() == View.VISIBLE || position == 0 ? View.GONE : View.VISIBLE);
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) vh.getView(R.id.iv_avatar));
        vh.setText(R.id.tv_name, item.getNickName());
        vh.getView(R.id.tv_sign).setVisibility(item.getSpiderBlogFlag() == 1 ? View.VISIBLE : View.GONE);

        final TextView include = (TextView) vh.getView(R.id.tv_include);
        final TextView shiftOut = (TextView) vh.getView(R.id.tv_shift_out);
        final ImageView ivSelect = (ImageView) vh.getView(R.id.iv_select);
        ivSelect.setVisibility(item.getSpiderBlogFlag() == 1 ? View.VISIBLE : View.GONE);
        ivSelect.setEnabled(!mDisableData.contains(item.getMemberId()));
        ivSelect.setAlpha(ivSelect.isEnabled() ? 1f : 0.5f);
        // Disabled contacts always look selected, even though they never enter mSelectData.
        ivSelect.setSelected(!ivSelect.isEnabled() || mSelectData.contains(item.getMemberId()));
        // A disabled row does not deliver clicks, so locked or unflagged contacts cannot reach the
        // toggle below.
        vh.itemView.setEnabled(!mDisableData.contains(item.getMemberId()) && item.getSpiderBlogFlag() == 1);
        include.setVisibility(View.GONE);
        shiftOut.setVisibility(View.GONE);
        vh.itemView.setOnClickListener(v -> {
            if (mSelectData.contains(item.getMemberId())) {
                ivSelect.setSelected(false);
                // Boxing the id picks List.remove(Object), which removes by value, instead of
                // remove(int), which would treat the id as an index.
                mSelectData.remove(Long.valueOf(item.getMemberId()));
            } else {
                ivSelect.setSelected(true);
                mSelectData.add(item.getMemberId());
            }

            if (listener != null) {
                // The tick icon is updated in place without a rebind; the listener only learns the
                // row position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact;
    }
}
