/*
 * Presenter for the attendance approval screen. list fetches one page of approval records for a
 * group, and handle sends a decision on a single record. Each request goes through the library's
 * API transformer, then the scheduler, then the view's lifecycle binding. Its callbacks then
 * report back to the attached activity through getV(). The presenter keeps no state between calls.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.AttendanceApprovalModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.secretaryDesk.AttendanceApprovalActivity;

public class AttendanceApprovalPresent extends XPresent<AttendanceApprovalActivity> {

    /**
     * 考勤审批列表
     */
    public void list(long groupId, int pageNum) {
        // Every request asks for a page size of 20, so the view's paging has to assume 20 rows per
        // page. groupId and pageNum are passed on without any check.
        Api.getService().attendanceApprovalList(groupId, pageNum, 20)
                .compose(XApi.<BaseModel<BasePageModel<AttendanceApprovalModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<AttendanceApprovalModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<AttendanceApprovalModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<AttendanceApprovalModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad runs on failure as well as on success, so the view's loading
                        // state ends whichever way the request finishes.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<AttendanceApprovalModel>> listBaseModel) {
                        getV().finishLoad();
                        getV().showList(listBaseModel.result);
                    }
                });
    }

    /**
     * 处理考勤审批
     */
    public void handle(long approvalId, int status) {
        // status is sent as given, and the service decides which values it accepts.
        Api.getService().handleAttendanceApproval(approvalId, status)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().handleSuccess();
                    }
                });
    }

}
