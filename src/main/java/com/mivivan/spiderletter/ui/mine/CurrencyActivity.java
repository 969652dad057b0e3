/*
 * Serves as a settings menu whose three rows open the text size, photo and video, and add-type
 * screens through the Router. During initData it also subscribes to sticky EventBase messages and
 * closes itself when one tagged SET_FONT arrives.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

public class CurrencyActivity extends BaseReturnActivity {
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.currency);
        event();
    }

    @OnClick(R.id.tv_txt_size)
    public void txtSize(){
        Router.newIntent(context).to(TxtSizeActivity.class).launch();
    }

    @OnClick(R.id.tv_photo_video)
    public void photoVideo(){
        Router.newIntent(context).to(PhotoVideoActivity.class).launch();
    }

    @OnClick(R.id.tv_add_type)
    public void addType(){
        Router.newIntent(context).to(AddTypeActivity.class).launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // 收到结束事件时关闭页面
    private void event(){
        // Sticky delivery also hands over a SET_FONT event posted before this screen opened, if
        // the bus still holds it, which closes the page right after it opens.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase message) {
                if (message.getTag() == EventBase.SET_FONT){
                    Router.pop(context);
                }
            }
        });
    }
}
