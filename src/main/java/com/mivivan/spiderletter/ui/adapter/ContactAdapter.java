/*
 * Binds contacts into an alphabetical list that runs in one of three modes set through the
 * setters. In browsing mode a tap opens the member's profile and rows may offer include. In single
 * or multiple choice mode rows show a tick, and taps either report the row or toggle its
 * selection. In circle group mode letter headers are hidden and rows offer shift-out. The disable
 * and select lists are matched by member id on every bind, and replacing either list rebinds
 * everything.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.ui.callback.OnContactOperate;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends QuickAdapter<ContactModel> {

    private boolean isSelect = false ;  // 是否选择，单选
    private boolean isMultipleChoice = false ;  // 是否多选
    private boolean isCircleGroup = false ;   // 是否是圈子分组成员
    /**
     * Member ids currently ticked. setSelectData keeps the caller's list itself rather than a
     * copy, so multiple-choice taps edit that same list.
     */
    private List<Long> mSelectData = new ArrayList<>();
    /**
     * Member ids that cannot be picked; their rows are drawn ticked, faded and disabled.
     */
    private List<Long> mDisableData = new ArrayList<>();

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public void setCircleGroup(boolean circleGroup) {
        isCircleGroup = circleGroup;
    }

    private OnItemClickListener onItemClickListener ;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnContactOperate onContactOperate ;
    public void setOnContactOperate(OnContactOperate onContactOperate) {
        this.onContactOperate = onContactOperate;
    }

    public void setDisableData(List<Long> data){
        this.mDisableData = data ;
        notifyDataSetChanged();
    }

    public void setSelectData(List<Long> data){
        this.mSelectData = data ;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so it already holds every tap made in multiple-choice mode.
     */
    public List<Long> getSelectData() {
        return mSelectData;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact;
    }

    @Override
    public void convert(VH holder, ContactModel item, int position) {
        Context context = holder.itemView.getContext();
        // 分组
        TextView tvLetter = holder.getView(R.id.tv_letter);
        tvLetter.setText(item.getInitial());
        // A header shows on the first row when its initial is non-empty, and on any later row
        // whose initial differs from the row above; for initials A, A, B headers appear at
        // positions 0 and 2.
        boolean isLetterFlag = (position == 0 && StringUtils.isNotEmpty(item.getInitial()))
                || (position > 0 && !item.getInitial().equals(getItem(position - 1).getInitial()));
        tvLetter.setVisibility(isLetterFlag && !isCircleGroup ? View.VISIBLE : View.GONE);
        View vDivider = holder.getView(R.id.v_divider);
        // The divider is dropped above a header and on the first row, so each letter group starts
        // without a line.
        vDivider.setVisibility(tvLetter.getVisibility() == View.VISIBLE || position == 0 ? View.GONE : View.VISIBLE);
        // avatar
        ImageUtil.showCircleAvatar(context, item.getAvatar(), holder.getView(R.id.iv_avatar));
        // name
        holder.setText(R.id.tv_name, StringUtils.isEmpty(item.getRemark()) ? item.getNickName() : item.getRemark());
        // sign
        holder.getView(R.id.tv_sign).setVisibility(item.getSpiderBlogFlag() == 1 ? View.VISIBLE : View.GONE);
        // 编辑
        TextView tvInclude = holder.getView(R.id.tv_include);
        TextView tvShiftOut = holder.getView(R.id.tv_shift_out);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // Both choice modes hide the edit buttons. In single choice the tick appears only for
        // disabled members, marking them as already taken.
        if (isSelect || isMultipleChoice){
            tvInclude.setVisibility(View.GONE);
            tvShiftOut.setVisibility(View.GONE);
            ivSelect.setVisibility(isMultipleChoice || mDisableData.contains(item.getMemberId()) ? View.VISIBLE : View.GONE);
            ivSelect.setEnabled(!mDisableData.contains(item.getMemberId()));
            ivSelect.setAlpha(ivSelect.isEnabled() ? 1 : 0.5f);
            // Disabled members are forced to look selected whatever mSelectData holds.
            ivSelect.setSelected(!ivSelect.isEnabled() || mSelectData.contains(item.getMemberId()));
            holder.itemView.setEnabled(!mDisableData.contains(item.getMemberId()));
        } else {
            if (isCircleGroup) {
                tvInclude.setVisibility(View.GONE);
                tvShiftOut.setVisibility(View.VISIBLE);
            } else {
                // Include is offered only to contacts whose circle id is 0.
                tvInclude.setVisibility(item.getCircleId() == 0 ? View.VISIBLE : View.GONE);
                tvShiftOut.setVisibility(View.GONE);
            }
        }
        // The listeners capture the position at bind time and are set in every mode, even while
        // their buttons are hidden.
        tvInclude.setOnClickListener(v -> {
            if (onContactOperate != null){
                onContactOperate.onIncludeIn(position);
            }
        });
        tvShiftOut.setOnClickListener(v -> {
            if (onContactOperate != null){
                onContactOperate.onShiftOut(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (isSelect){
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            } else if (isMultipleChoice){
                // The tick is flipped directly on this view and the list is edited in place, with
                // no rebind of the row.
                if (mSelectData.contains(item.getMemberId())){
                    ivSelect.setSelected(false);
                    mSelectData.remove(item.getMemberId());
                } else {
                    ivSelect.setSelected(true);
                    mSelectData.add(item.getMemberId());
                }
            } else {
                // The view's context is cast to Activity, so this list must be hosted by an
                // Activity.
                Router.newIntent((Activity) context)
                        .to(InformationActivity.class)
                        .putLong("userId", item.getMemberId())
                        .launch();
            }
        });
    }

}
