/*
 * Receive-payment screen that shows a QR image returned by the server for a chosen amount. Tapping
 * the amount label opens SetMoneyActivity, which posts a GATHER_MONEY event; the bus subscription
 * made in initData picks it up, wraps the amount in a map under "money" and calls
 * GatherPresent.receivingCode. getInfoSuccess decodes a returned base64 image and puts it into the
 * QR view.
 */
package com.mivivan.spiderletter.ui.payment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.widget.SquareImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.Base64Model;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.payment.present.GatherPresent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class GatherActivity extends BaseReturnActivity<GatherPresent> {


    @BindView(R.id.iv_qrcode)
    SquareImageView mIvQrcode;
    @BindView(R.id.tv_set_money)
    TextView mTvSetMoney;
    Long id;
    @Override
    public GatherPresent newP() {
        return new GatherPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.gather);

        Bitmap mBitmap = CodeUtils.createImage("1346 0664 3456 774567", 200, 200, null);
        HashMap<String,Object> parma = new HashMap<>();
        // subscribeSticky also delivers the last event posted as sticky, if there is one, and not
        // only events posted afterwards.
        event();
    }

    @OnClick(R.id.tv_set_money)
    public void setMoney() {
        // Ignoring a rapid second tap keeps two SetMoneyActivity screens from being launched.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_set_money)) {
            return;
        }
        Router.newIntent(context)
                .to(SetMoneyActivity.class)
                .launch();
    }
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                switch (eventBase.getTag()) {
                    // amount posted by SetMoneyActivity
                    case EventBase.GATHER_MONEY:
                        String money = eventBase.getValue();
                        Map<String, Object> map = new HashMap<>();
                        // The amount is forwarded as the raw text from SetMoneyActivity, so an
                        // empty field arrives here as an empty string.
                        map.put("money",money);
                        getP().receivingCode(map);
                        break;
                }
            }
        });
    }

    public void getInfoSuccess(Base64Model result) {
        // A null model leaves the current QR image in place.
        if (result == null) {
            return;
        }

        // data URI: the image bytes follow the first comma
        String imgString = result.getBase64();
        String images [] = imgString.split(",");
        // For "data:image/png;base64,AAAA" the split gives two parts and images[1] is "AAAA"; a
        // string without a comma has no second part and throws here.
        byte[] bytes=Base64.decode(images[1], Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not a supported image, and
        // setImageBitmap(null) then clears the view.
        Bitmap bm = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        mIvQrcode.setImageBitmap(bm);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gather;
    }
}
