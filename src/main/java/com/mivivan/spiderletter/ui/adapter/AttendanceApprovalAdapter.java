/*
 * Binds each attendance approval record to a list row and passes approve or reject taps to an
 * OnHandleListener. The audit status decides the row's look: status 0 shows the pass and reject
 * buttons and hides the status label, and any other value hides the buttons and shows the label.
 * Tapping pass sends the record id with status 1, and tapping reject sends it with status 2. Taps
 * are ignored while no listener is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.AttendanceApprovalModel;

public class AttendanceApprovalAdapter extends QuickAdapter<AttendanceApprovalModel> {
    /**
     * Set through setListener and may stay null, so each tap checks it first.
     */
    private OnHandleListener listener;

    public interface OnHandleListener {
        /**
         * 处理审核
         *
         * @param id     邀请入会的id
         * @param status 处理状态：1-通过；2-拒绝
         */
        void onHandle(long id, int status);
    }

    public void setListener(OnHandleListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, final AttendanceApprovalModel item, int position) {
        Context context = holder.itemView.getContext();

        // 消息描述
        TextView tvInfo = (TextView) holder.getView(R.id.tv_info);
        // The format string takes the inviting member's name first and the member's name second.
        tvInfo.setText(context.getString(R.string.show_invite_join_meeting, item.getInviteMemberName(), item.getMemberName()));

        // 时间
        holder.setText(R.id.tv_time, item.getCreateTime());

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvPass = (TextView) holder.getView(R.id.tv_pass);
        TextView tvReject = (TextView) holder.getView(R.id.tv_reject);

        // 通过/拒绝
        tvStatus.setText(context.getString(item.getAuditStatus() == 1 ? R.string.passed : R.string.rejected));

        // Every branch sets the visibility of all three views, because a recycled row would
        // otherwise keep the previous record's layout.
        tvStatus.setVisibility(item.getAuditStatus() == 0 ? View.GONE : View.VISIBLE);
        tvPass.setVisibility(item.getAuditStatus() == 0 ? View.VISIBLE : View.GONE);
        tvReject.setVisibility(item.getAuditStatus() == 0 ? View.VISIBLE : View.GONE);

        // 操作
        tvPass.setOnClickListener(view -> {
            if (listener != null) {
                listener.onHandle(item.getId(), 1);
            }
        });

        tvReject.setOnClickListener(view -> {
            if (listener != null) {
                listener.onHandle(item.getId(), 2);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attendance_approval;
    }
}
