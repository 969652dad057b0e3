/*
 * Runs four server calls for the guest-post screen: publish a new post, load an existing article,
 * save edits to it, and fetch an upload policy. Each call goes through the same API transformer,
 * XApi scheduler and lifecycle binding, so the subscription ends with the activity. Every failure
 * closes the loading dialog and shows the network error. Successes close it and report to the
 * view, except the policy call, which hands over to the view's upload step.
 */
package com.mivivan.spiderletter.ui.publish.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.PolicyModel;
import com.mivivan.spiderletter.ui.publish.PublishSpiderGuestActivity;

import java.util.Map;

public class PublishSpiderGuestPresent extends XPresent<PublishSpiderGuestActivity> {
    public void publishSpiderGuest(Map<String, Object> params) {

        // The view builds the params map for a new post, and success is reported through
        // publishSuccess, the same callback editArticle uses.
        Api.getService().publishSpiderGuest(params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().publishSuccess();
                    }
                });
    }

    public void articleDetail(long articleId) {

        // Loads one article by id and passes only its result field to showData, so the view
        // receives the ArticleModel and not the wrapper.
        Api.getService().articleDetail(articleId)
                .compose(XApi.<BaseModel<ArticleModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ArticleModel>>getScheduler())
                .compose(getV().<BaseModel<ArticleModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArticleModel>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArticleModel> baseModel) {
                        getV().closeLoadDialog();
                        getV().showData(baseModel.result);
                    }
                });
    }

    public void editArticle(long articleId, Map<String, Object> params) {


        // Sends the edited fields for articleId; because both paths end in publishSuccess, the
        // view cannot tell an edit from a new post by the callback alone.
        Api.getService().editArticle(articleId, params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().publishSuccess();
                    }
                });
    }

    /**
     * filePath is never sent to the server; it is only carried into the success callback so the
     * view can upload that file using the returned policy.
     */
    public void policy(String filePath) {
        Api.getService().policy()
                .compose(XApi.<BaseModel<PolicyModel>>getApiTransformer())
                .compose(XApi.<BaseModel<PolicyModel>>getScheduler())
                .compose(getV().<BaseModel<PolicyModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<PolicyModel>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<PolicyModel> baseModel) {
                        // The loading dialog is not closed on this path, because the view's
                        // uploadFile step takes over with the policy.
                        PolicyModel policyModel = baseModel.result;
                        getV().uploadFile(filePath, policyModel);
                    }
                });
    }
}
