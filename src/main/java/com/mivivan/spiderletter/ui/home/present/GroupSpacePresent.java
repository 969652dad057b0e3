/*
 * Presenter for a group space feed. It loads paged circle posts, deletes a post, praises a post,
 * and adds or deletes comments, each as a single request through Api.getService(). Every method
 * composes the API transformer, the scheduler and the view's lifecycle binding in that order
 * before subscribing, so each callback is tied to the view's lifecycle. The list request ends with
 * finishLoad, while the other requests end with closeLoadDialog, so the view's list-loading state
 * and its dialog are cleared by different calls. On failure every method passes the NetError to
 * showNetError. On success each calls a view method specific to its action, and several of these
 * receive the ids given to the request so the view can tell which item changed.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.home.GroupSpaceActivity;

import java.util.List;
import java.util.Map;

public class GroupSpacePresent extends XPresent<GroupSpaceActivity> {

    /**
     * The params map is built by the caller and forwarded unchanged. The BasePageModel page of
     * CircleInfoModel entries in result goes to showList as is, and finishLoad runs first on both
     * paths.
     */
    public void circleInfoList(Map<String, Object> params) {
        Api.getService().circleInfoList(params).compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<CircleInfoModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<CircleInfoModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<CircleInfoModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * The anonymous subscriber captures the id parameter, and deleteSuccess receives it, so the
     * view knows which post the server removed. The response body itself is never read.
     */
    public void deleteCircleInfo(long id) {
        Api.getService().deleteCircleInfo(id).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess(id);
                    }
                });
    }

    /**
     * The praise call returns a list of CirclePraiseModel rather than an empty body. That list
     * reaches praiseSuccess together with the post id, so the view can match the returned praises
     * to the right post.
     */
    public void circlePraise(long id) {
        Api.getService().circlePraise(id).compose(XApi.<BaseModel<List<CirclePraiseModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<CirclePraiseModel>>>getScheduler())
                .compose(getV().<BaseModel<List<CirclePraiseModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CirclePraiseModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CirclePraiseModel>> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess(id, basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * The id picks the post and params carries the comment fields from the caller. A successful
     * response carries no data to the view, only the commentSuccess call.
     */
    public void circleComment(long id, Map<String, Object> params) {
        Api.getService().circleComment(id, params).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().commentSuccess();
                    }
                });
    }

    /**
     * Only commentId is sent to the server. commentIndex just travels with it to
     * deleteCommentSuccess, and nothing here checks that the index and the id refer to the same
     * comment, so the caller must pass the position the comment holds in its own list.
     */
    public void deleteComment(int commentIndex, long commentId) {
        Api.getService().deleteCircleComment(commentId).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().deleteCommentSuccess(commentIndex, commentId);
                    }
                });
    }
}
