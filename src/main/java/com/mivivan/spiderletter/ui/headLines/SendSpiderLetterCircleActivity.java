/*
 * Lets the user share an article, received as the "data" extra, to the spider circle with optional
 * text and an optional chosen place. initData shows the article image and title and closes the
 * screen if the extra is missing. Tapping the location label either starts a one-shot location fix
 * (after permission) or, once a fix exists, opens SelectLocationActivity; the picker's result sets
 * nearbyInfo and the label. Tapping send builds a parameter map for the presenter, which reports
 * back through shareSuccess. The location client is stopped in onPause and destroyed in onDestroy
 * or before being recreated.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.NearbyInfo;
import com.mivivan.spiderletter.ui.headLines.present.SendSpiderLetterCirclePresent;
import com.mivivan.spiderletter.ui.publish.SelectLocationActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class SendSpiderLetterCircleActivity extends BaseReturnActivity<SendSpiderLetterCirclePresent> {

    /**
     * Request code for SelectLocationActivity, used both from the location listener and from
     * location(), and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 0x0040;  //选择位置

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Set once in initData; publish reads its title, head image URL and id, so a null article ends
     * the screen before any of that runs.
     */
    private ArticleModel article;

    /**
     * Created on the first permitted location tap and replaced on each later call to initLocation.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Only a successful fix assigns this, and location() uses null here to decide whether to fetch
     * a position again.
     */
    private NearbyInfo locationNearbyInfo;   //手机所在位置信息
    /**
     * Set from the picker result; publish sends location fields only when this holds a non-empty
     * name.
     */
    private NearbyInfo nearbyInfo;  //分享到蜘蛛圈所在位置信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_spider_letter_circle;
    }

    @Override
    public SendSpiderLetterCirclePresent newP() {
        return new SendSpiderLetterCirclePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.send_to_spider_circle);
        tvOperate.setText(R.string.send);
        tvOperate.setEnabled(true);
        article = (ArticleModel) getIntent().getSerializableExtra("data");
        if (article == null) {
            toast(R.string.data_error);
            Router.pop(context);
            // Returning after the pop keeps the image and title lines from reading a null article.
            return;
        }
        ImageUtil.showImage(context, article.getHeadImageUrl(), ivImg);
        tvName.setText(article.getTitle());
    }

    private void checkPermission(){
        RxPermissions rxPermissions = new RxPermissions(context);
        // RxPermissions emits true only when all three permissions are granted; on any denial
        // nothing happens, locationNearbyInfo stays null, and the next tap asks again.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if(granted){
                        initLocation();
                    }
                });
    }

    private void initLocation() {
        // Destroying the previous client first stops repeated taps before a fix from leaving
        // earlier clients running.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = amapLocation -> {
            // Only a fix makes locationNearbyInfo, so the picker never opens at 0,0.
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                return;
            }
            locationNearbyInfo = new NearbyInfo();
            locationNearbyInfo.setLongitude(amapLocation.getLongitude());
            locationNearbyInfo.setLatitude(amapLocation.getLatitude());
            // The picker opens from the listener itself, so a single tap both fetches the position
            // and leads to the picker.
            Router.newIntent(context).to(SelectLocationActivity.class)
                    .putSerializable("data", locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Asks for a single, most recent fix, so each startLocation call reports one position and
        // then stops.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves nearbyInfo and the label as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
                nearbyInfo = (NearbyInfo) data.getSerializableExtra("data");
                // A place without a name resets the label to its default text and unselected
                // state; publish will then omit the location keys.
                if(StringUtils.isEmpty(nearbyInfo.getName())){
                    tvLocation.setText(R.string.ubiety);
                    tvLocation.setSelected(false);
                }else {
                    tvLocation.setText(nearbyInfo.getName());
                    tvLocation.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消定位
        if(mLocationClient != null){
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if(mLocationClient != null){
            //销毁定位客户端，同时销毁本地定位服务
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_operate)
    public void publish() {
        showLoadDialog();
        // Keys always sent are the article title, image URL, id, the fixed shareType 0 and type 2,
        // and the typed text, which may be empty.
        Map<String, Object> params = new HashMap<>();
        params.put("articleTitle", article.getTitle());
        params.put("fileUrl", article.getHeadImageUrl());
        params.put("shareObjectId", article.getId());
        params.put("shareType", 0);
        params.put("type", 2);
        params.put("word", etContent.getText().toString());
        // Example: a picked place with name "Park" adds location "Park" plus its longitude and
        // latitude; no pick or an empty name adds none of the three.
        if(nearbyInfo != null && StringUtils.isNotEmpty(nearbyInfo.getName())){
            params.put("location", nearbyInfo.getName());
            params.put("longitude", nearbyInfo.getLongitude());
            params.put("latitude", nearbyInfo.getLatitude());
        }
        getP().shareSpiderLetter(params);
    }

    @OnClick(R.id.tv_location)
    public void location(){
        // Until a fix has arrived each tap tries to get one; after it, taps go straight to the picker.
        if(locationNearbyInfo == null){
            // The privacy agreement flag must equal 1; any other stored value shows the
            // location-permission toast and asks for nothing.
            if (SharePreferenceUtil.getInt(context, "isAgreement") == 1) {
                //是否同意隐私协议
                checkPermission();
            }else {
                toast(R.string.rc_location_permission_failed);
            }
        }else {
            Router.newIntent(context).to(SelectLocationActivity.class)
                    .putSerializable("data", locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        }
    }

    public void shareSuccess() {
        // Opening the group screen and then popping this one means Back from the group screen does
        // not return to the filled-in form.
        Router.newIntent(context).to(SpiderGroupActivity.class).launch();
        Router.pop(context);
    }

}
