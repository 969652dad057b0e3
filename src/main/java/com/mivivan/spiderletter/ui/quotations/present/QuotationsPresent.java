/*
 * Backs QuotationsActivity, the shared quotation feed that is not tied to one member. Each method
 * builds one Api.getService() request, composes the XApi transformer, the scheduler and the view
 * lifecycle binding, then forwards the result or the NetError to the view. readMessage is the only
 * method that chains a second request: once a message is marked read, it calls unReadMessageList
 * so the unread list is fetched again. praiseList, readMessage, praiseQuotation and
 * deleteQuotation close the loading dialog on both outcomes, and quotationList ends the load
 * indicator on both outcomes. No fields are kept between calls.
 */
package com.mivivan.spiderletter.ui.quotations.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.QuotationModel;
import com.mivivan.spiderletter.model.QuotationPraiseModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.quotations.QuotationsActivity;

import java.util.List;

/**
 * 语录秀：分页语录、未读点赞消息、语录模板（类型 3）、点赞人列表、点赞与删除（按 anaId）。
 */
public class QuotationsPresent extends XPresent<QuotationsActivity> {

    /**
     * Loads the global feed at twenty quotations per page. Unlike QuotationSpacePresent.list, it
     * takes no member filter.
     */
    public void quotationList(int page) {
        Api.getService().quotationList(page, 20)
                .compose(XApi.<BaseModel<BasePageModel<QuotationModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<QuotationModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<QuotationModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<QuotationModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The load indicator is stopped before the error is reported, so refresh
                        // and load-more do not keep spinning after a failure.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<QuotationModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    /**
     * 消息类型按业务区分：0 蜘影台、1 蜘信圈、2 语录；businessType 不限。
     */
    public void unReadMessageList() {
        // The literal 2 selects the quotation category from the mapping above, and null is passed
        // for businessType.
        Api.getService().unReadMessageList(2, null)
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getScheduler())
                .compose(getV().<BaseModel<List<UnReadMessageModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<UnReadMessageModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Nothing closes the loading dialog here. When this runs through
                        // readMessage, that method has already closed the dialog before calling.
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<UnReadMessageModel>> model) {
                        getV().showMessage(model.result);
                    }
                });
    }

    public void templateInfo(long memberId) {
        // Sends the same template request as QuotationSpacePresent: type 3 for the given member.
        Api.getService().templateInfo(memberId, 3)
                .compose(XApi.<BaseModel<TemplateModel>>getApiTransformer())
                .compose(XApi.<BaseModel<TemplateModel>>getScheduler())
                .compose(getV().<BaseModel<TemplateModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<TemplateModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<TemplateModel> model) {
                        getV().showTemplate(model.result);
                    }
                });
    }

    /**
     * Fetches who praised quotation anaId. On success the dialog is dismissed and the whole list
     * goes to showPraise.
     */
    public void praiseList(long anaId) {
        Api.getService().quotationPraiseList(anaId)
                .compose(XApi.<BaseModel<List<QuotationPraiseModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<QuotationPraiseModel>>>getScheduler())
                .compose(getV().<BaseModel<List<QuotationPraiseModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<QuotationPraiseModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<QuotationPraiseModel>> model) {
                        getV().closeLoadDialog();
                        getV().showPraise(model.result);
                    }
                });
    }

    /**
     * 标记已读后重新取未读消息，角标和高亮随之更新。
     */
    public void readMessage(int type, int businessType, long objectId) {
        // type, businessType and objectId identify the message to mark as read. They are passed
        // through unchanged and are not checked here.
        Api.getService().readMessage(type, businessType, objectId)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        // The dialog is closed before the reload starts, and unReadMessageList
                        // neither opens nor closes one, so the unread list refreshes without a
                        // second dialog.
                        getV().closeLoadDialog();
                        unReadMessageList();
                    }
                });
    }

    /**
     * anaId is final so the success callback can report back which quotation was praised.
     */
    public void praiseQuotation(final long anaId) {
        Api.getService().quotationPraise(anaId)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess(anaId);
                    }
                });
    }

    /**
     * On success deleteSuccess gets the same anaId so the view can remove that row. On failure
     * only the error is shown.
     */
    public void deleteQuotation(final long anaId) {
        Api.getService().deleteQuotation(anaId)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess(anaId);
                    }
                });
    }
}
