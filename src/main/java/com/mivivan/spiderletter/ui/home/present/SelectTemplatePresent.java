/*
 * Presenter for SelectTemplateActivity with two requests: fetching the templates for a given type,
 * and submitting the chosen template with extra parameters. Each call uses the same chain of API
 * transformer, scheduler and lifecycle binding. Each callback closes the view's loading dialog
 * before reporting, so the view is expected to open that dialog before it calls in.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.home.SelectTemplateActivity;

import java.util.List;
import java.util.Map;

public class SelectTemplatePresent extends XPresent<SelectTemplateActivity> {
    /**
     * 模板列表
     */
    public void templateList(int type) {
        // type is passed straight to the service, and the list the view receives is
        // baseModel.result as returned, with no filtering or sorting here.
        Api.getService().templateList(type)
                .compose(XApi.<BaseModel<List<TemplateModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TemplateModel>>>getScheduler())
                .compose(getV().<BaseModel<List<TemplateModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<TemplateModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<TemplateModel>> baseModel) {
                        getV().closeLoadDialog();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * 选择模板
     *
     * @param templateId 模板id
     * @param map        参数
     */
    public void selectTemplate(long templateId, Map<String, Object> map) {
        // The response body is typed as Object and never read. Success only means the server
        // accepted the choice, which is signalled to the view through selectSuccess after the
        // loading dialog is closed.
        Api.getService().selectTemplate(templateId, map)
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
                        getV().selectSuccess();
                    }
                });
    }
}
