/*
 * Lets the user post a spider shadow video, read from the "data" extra, to the circle with some
 * text and an optional place. The first tap on the location view needs the "isAgreement" flag and
 * location permissions. It then takes one AMap fix into locationNearbyInfo and opens
 * SelectLocationActivity, whose result lands in nearbyInfo and in the label. publish() gathers the
 * video's URLs, the text and, for a named place, its name and coordinates, and passes them to
 * ShareToCirclePresent. shareSuccess() closes the screen.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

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
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.NearbyInfo;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.ui.publish.SelectLocationActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.ShareToCirclePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class ShareToCircleActivity extends BaseReturnActivity<ShareToCirclePresent> {

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * initData reads its video URL immediately, so the screen has to be started with a "data"
     * extra of this type.
     */
    private SpiderShadowDetailModel spiderShadowDetail;
    /**
     * The place picked in SelectLocationActivity; it is the only location that publish() sends.
     */
    private NearbyInfo nearbyInfo;
    private AMapLocationClient mLocationClient;
    /**
     * Holder for the device fix that seeds the location picker; null means no locating attempt has
     * started yet.
     */
    private NearbyInfo locationNearbyInfo;
    /**
     * Request code that routes the picker's result back to onActivityResult.
     */
    private final static int REQUEST_CODE_SELECT_LOCATION = 0x40;

    @Override
    public ShareToCirclePresent newP() {
        return new ShareToCirclePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.share_to_spider_letter_circle);
        tvOperate.setText(R.string.send);
        tvOperate.setEnabled(true);
        spiderShadowDetail = (SpiderShadowDetailModel) getIntent().getSerializableExtra("data");
        ImageUtil.showImage(context, spiderShadowDetail.getVideoUrl(), ivImg);
    }

    /**
     * Locating starts only when all three permissions are granted. A refusal does nothing further,
     * and locationNearbyInfo stays as the empty object location() created, so later taps go
     * straight to the picker.
     */
    private void checkPermission() {
        new RxPermissions(context)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        initLocation();
                    }
                });
    }

    private void initLocation() {
        // Destroys any earlier client so repeated calls never leave two clients running.
        if (mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // location() always creates locationNearbyInfo before calling checkPermission, so it is
        // non-null here. The fix fills in its coordinates and then opens the picker; a failed one
        // clears it, so the next tap locates again.
        mLocationClient.setLocationListener(location -> {
            if (location == null || location.getErrorCode() != 0) {
                locationNearbyInfo = null;
                return;
            }
            locationNearbyInfo.setLongitude(location.getLongitude());
            locationNearbyInfo.setLatitude(location.getLatitude());
            Router.newIntent(context)
                    .to(SelectLocationActivity.class)
                    .putSerializable("data", locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        });
        // Battery-saving mode with a single fix, so the listener runs once per startLocation() and
        // opens the picker only once.
        AMapLocationClientOption mLocationClientOption = new AMapLocationClientOption();
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClientOption.setOnceLocation(true);
        mLocationClientOption.setOnceLocationLatest(true);
        mLocationClientOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so any previously chosen place stays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
                nearbyInfo = (NearbyInfo) data.getSerializableExtra("data");
                // A picked entry with no name counts as no place: the label falls back to the
                // default string and is shown unselected.
                if (StringUtils.isEmpty(nearbyInfo.getName())) {
                    tvLocation.setText(R.string.ubiety);
                    tvLocation.setSelected(false);
                } else {
                    tvLocation.setText(nearbyInfo.getName());
                    tvLocation.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops locating while the screen is in the background; the client is kept so onDestroy
        // can release it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_to_circle;
    }

    @OnClick(R.id.tv_location)
    public void location() {
        // First tap: creates the holder, then locates only if the agreement flag is 1; otherwise
        // it just shows a toast.
        if (locationNearbyInfo == null) {
            locationNearbyInfo = new NearbyInfo();
            if (SharePreferenceUtil.getInt(context, "isAgreement") == 1) checkPermission();
            else toast(R.string.rc_location_permission_failed);
        } else {
            // Later taps reuse the stored holder and open the picker directly, without locating
            // again.
            Router.newIntent(context)
                    .to(SelectLocationActivity.class)
                    .putSerializable("data", locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        }
    }

    @OnClick(R.id.tv_operate)
    public void publish() {
        // fileUrl carries the video's image URL and videoUrl its video URL; word is the text as
        // typed and may be empty.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("fileUrl", spiderShadowDetail.getVideoImageUrl());
        params.put("videoUrl", spiderShadowDetail.getVideoUrl());
        params.put("word", etContent.getText().toString());
        // The three location fields are sent together and only for a named place; otherwise the
        // post carries no location.
        if (nearbyInfo != null && StringUtils.isNotEmpty(nearbyInfo.getName())) {
            params.put("location", nearbyInfo.getName());
            params.put("longitude", nearbyInfo.getLongitude());
            params.put("latitude", nearbyInfo.getLatitude());
        }
        getP().share(spiderShadowDetail.getId(), params);
    }

    /**
     * Closes this screen once sharing has succeeded.
     */
    public void shareSuccess() {
        Router.pop(context);
    }
}
