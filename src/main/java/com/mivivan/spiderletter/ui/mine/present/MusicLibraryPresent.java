/*
 * Presenter for MusicLibraryFragment covering browsing and collecting music. Two paged loads,
 * musicList and musicCollectList, both feed showList and end with finishLoad, so one fragment can
 * show either list. Two actions, addCollection and cancelCollection, change a track's collected
 * state. On success each shows a toast and then calls the same collectSuccess callback, so the
 * fragment reacts the same way to adding and removing.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.mine.MusicLibraryFragment;

import java.util.Map;

public class MusicLibraryPresent extends XPresent<MusicLibraryFragment> {

    /**
     * collect is forwarded untouched as the third argument, next to pageNo and the fixed 20. This
     * method does not interpret it.
     */
    public void musicList(int pageNo,int collect){
        Api.getService().musicList(pageNo,20,collect)
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<MusicLibraryModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<MusicLibraryModel>>>() {
                    // A failure in either paged load still calls finishLoad first, so the loading
                    // indicator stops before the error is shown.
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<MusicLibraryModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * Uses the same pipeline and view callbacks as musicList, but calls the myMusicList endpoint
     * with no collect argument. The showList callback therefore does not say which list a page
     * came from.
     */
    public void musicCollectList(int pageNo){
        Api.getService().myMusicList(pageNo,20)
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<MusicLibraryModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<MusicLibraryModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<MusicLibraryModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * The caller builds the request map, and this method sends it as is without adding any
     * entries.
     */
    public void addCollection(Map<String,Object> map, long musicId) {
        Api.getService().collectMusic(map).compose(XApi.<BaseModel<Object>>getApiTransformer())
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
                        // Success shows the collect_success text and then calls collectSuccess.
                        // The reply body is not read.
                        getV().toast(R.string.collect_success);
                        getV().collectSuccess();
                    }
                });
    }

    /**
     * Only collectId is sent. Success shows cancel_success and then calls the same collectSuccess
     * as adding, so the callback alone does not tell the view which way the state changed.
     */
    public void cancelCollection(long collectId, long musicId) {
        Api.getService().cancelCollectMusic(collectId).compose(XApi.<BaseModel<Object>>getApiTransformer())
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
                        getV().toast(R.string.cancel_success);
                        getV().collectSuccess();
                    }
                });
    }
}
