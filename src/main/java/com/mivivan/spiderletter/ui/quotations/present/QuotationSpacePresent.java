/*
 * Loads and changes one member's quotation space for QuotationSpaceActivity. Each public method
 * sends one request from Api.getService(), composes it with XApi's API transformer, XApi's
 * scheduler and the view's bindToLifecycle, and routes the single outcome to onFail or
 * onNextProcessed. On success the view gets model.result or the id that was passed in, and every
 * failure goes to showNetError. The list call runs finishLoad on both outcomes, and the praise and
 * delete calls close the loading dialog on both outcomes. The class holds no fields, so the calls
 * are independent and can run in any order.
 */
package com.mivivan.spiderletter.ui.quotations.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.QuotationSpaceModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.quotations.QuotationSpaceActivity;

/**
 * 某个成员的语录空间：分页语录、语录模板（类型 3）、成员资料，点赞与删除按语录 id。
 */
public class QuotationSpacePresent extends XPresent<QuotationSpaceActivity> {

    /**
     * Fetches page `page` of the quotations that belong to memberId, with a fixed page size of
     * twenty.
     */
    public void list(long memberId, int page) {
        Api.getService().quotationSpaceList(memberId, page, 20)
                .compose(XApi.<BaseModel<BasePageModel<QuotationSpaceModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<QuotationSpaceModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<QuotationSpaceModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<QuotationSpaceModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad runs on the failure path too, so a refresh or load-more
                        // indicator is stopped whether or not the request succeeds.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<QuotationSpaceModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    public void templateInfo(long memberId) {
        // Template type 3 is a literal here, and QuotationsPresent passes the same value, so both
        // quotation screens ask for the same template kind.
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

    public void userInfo(long memberId) {
        Api.getService().userInfo(memberId)
                .compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> model) {
                        getV().showUser(model.result);
                    }
                });
    }

    /**
     * id is final so the anonymous subscriber can hand it back to praiseSuccess, which tells the
     * view which quotation the praise was for.
     */
    public void praiseQuotation(final long id) {
        Api.getService().quotationPraise(id)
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
                        getV().praiseSuccess(id);
                    }
                });
    }

    /**
     * This method has the same shape as praiseQuotation. On success deleteSuccess receives the
     * same id, and on failure the view only gets the error.
     */
    public void deleteQuotation(final long id) {
        Api.getService().deleteQuotation(id)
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
                        getV().deleteSuccess(id);
                    }
                });
    }
}
