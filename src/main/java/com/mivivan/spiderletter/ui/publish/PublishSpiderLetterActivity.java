/*
 * Lets the user compose a text post with up to nine images and an optional named place, then hands
 * the fields to the presenter. Images arrive through PhotoChooseManager, either from the camera
 * via onPhotograph or from the album via onUsingPhoto and REQUEST_CODE_CHOOSE_PHOTO. Each path is
 * uploaded by UploadHelper, and the returned URL is appended to the grid adapter. Tapping the
 * location label checks permission, takes one AMap fix, and opens SelectLocationActivity, whose
 * chosen NearbyInfo comes back through onActivityResult. The confirm button is enabled while the
 * grid holds an image or the text is non-empty, and that rule is re-checked after every delete,
 * edit and upload.
 */
package com.mivivan.spiderletter.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.mivivan.common.adapter.GridImageAdapter;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.common.utils.ContextUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.NearbyInfo;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.publish.present.PublishSpiderLetterPresent;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;
import com.mivivan.spiderletter.utils.UploadHelper;
import com.permissionx.guolindev.PermissionX;

import java.util.HashMap;
import java.util.Map;

public class PublishSpiderLetterActivity extends BaseReturnActivity<PublishSpiderLetterPresent> implements PhotoChooseManager.OnPhotoChooseCallBack{

    /**
     * Created lazily on the first tap of the add cell, so it stays null until then; result and
     * permission forwarding check for null first.
     */
    private PhotoChooseManager photoChooseManager;

    private GridImageAdapter adapter;
    /**
     * Request codes that onActivityResult matches first; an OK result carrying any other code is
     * passed to photoChooseManager.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 49;
    private static final int REQUEST_CODE_SELECT_LOCATION = 64;

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Place picked in SelectLocationActivity; publish sends it only when its name is non-empty.
     */
    private NearbyInfo nearbyInfo;

    /**
     * Holds one client at a time; initLocation destroys any earlier client before making a new
     * one.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Coordinates from the last successful fix. Once this is set, later taps on the location label
     * skip permission and locating and reopen the picker with these coordinates.
     */
    private NearbyInfo locationNearbyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_spider_letter;
    }

    @Override
    public PublishSpiderLetterPresent newP() {
        return new PublishSpiderLetterPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.publish_spider_letter);
        tvOperate.setText(R.string.sure);
        // Starts disabled because there are no images and no text yet.
        tvOperate.setEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridImageAdapter();
        adapter.setAdd(true);
        // The cap of nine matches the 9 - size limit passed to the album in onUsingPhoto.
        adapter.setMaxCount(9);
        adapter.setOnItemDeleteListener(position -> {
            // Same enable rule as in afterTextChanged and uploadImage: for example, deleting the
            // last image with empty text disables the button.
            tvOperate.setEnabled(!adapter.getData().isEmpty() || etContent.getText().length() > 0);
        });
        // Runs when the add cell is tapped; the manager is built once and reused on later taps.
        adapter.setOnImageOperationListener(() -> {
            if(photoChooseManager == null) {
                photoChooseManager = new PhotoChooseManager(PublishSpiderLetterActivity.this);
                photoChooseManager.setOnPhotoChooseCallBack(PublishSpiderLetterActivity.this);
            }
            // 拍照或从相册选，两个回调都在本页
            photoChooseManager.showPhotoChooseDialogFragment();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvOperate.setEnabled(!adapter.getData().isEmpty() || etContent.getText().length() > 0);
            }
        });
    }
    /**
     * PermissionX asks for both coarse and fine location. It shows an explanation dialog after a
     * denial and a settings dialog after a permanent denial, and it starts locating only if both
     * permissions are granted.
     */
    private void checkPermission() {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, getString(R.string.address_need_location_permission), getString(R.string.allow));
                }).onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.need_go_setting_open), getString(R.string.go),getString(R.string.ignore));
                }).request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        initLocation();
                    } else {
                        toast(R.string.location_permission_reject);
                    }
                });
    }
    /**
     * Configures a single battery-saving fix. The listener ignores a null result or a non-zero
     * error code, so a failed fix leaves locationNearbyInfo null and the next tap tries again.
     */
    private void initLocation() {
        if(mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(this.getApplicationContext());

        mLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            locationNearbyInfo = new NearbyInfo();
            locationNearbyInfo.setLongitude(aMapLocation.getLongitude());
            locationNearbyInfo.setLatitude(aMapLocation.getLatitude());

            // On success the picker opens at once with the fresh coordinates, so the user sees no
            // extra step between the fix and the choice.
            Router.newIntent(context).to(SelectLocationActivity.class)
                    .putSerializable("data",locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果：
        mLocationOption.setOnceLocationLatest(true);

        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album returns its paths as a String array under EXTRA_TEXT; each path is uploaded
        // and appended in order.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                String[] photoArray = data.getStringArrayExtra(android.content.Intent.EXTRA_TEXT);

                if (ArrayUtils.isNotEmpty(photoArray)) {
                    for (String path : photoArray) {
                        uploadImage(path);
                    }
                }
            }
        } else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_LOCATION) {
            nearbyInfo = (NearbyInfo) data.getSerializableExtra("data");
            // An empty name shows the ubiety text and clears the selected state, so the selected
            // look shows whether a place will be attached.
            if(StringUtils.isEmpty(nearbyInfo.getName())) {
                tvLocation.setText(R.string.ubiety);
                tvLocation.setSelected(false);
            } else {
                tvLocation.setText(nearbyInfo.getName());
                tvLocation.setSelected(true);
            }
        } else if(resultCode == RESULT_OK) {
            if (photoChooseManager != null) {
                photoChooseManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any fix still in progress when the page leaves the foreground.
        if(mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {

        //销毁定位客户端，同时销毁本地定位服务。
        if(mLocationClient != null) mLocationClient.onDestroy();

        super.onDestroy();
    }

    @OnClick(R.id.tv_location)
    public void location(){
        if(locationNearbyInfo == null) {
            if(SharePreferenceUtil.getInt(context,"isAgreement") == 1){
                checkPermission();
            }else {
                toast(R.string.rc_location_permission_failed);
            }
        } else {
            Router.newIntent(context).to(SelectLocationActivity.class)
                    .putSerializable("data",locationNearbyInfo)
                    .requestCode(REQUEST_CODE_SELECT_LOCATION)
                    .launch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only while the context is valid, and only to photoChooseManager;
        // PermissionX's request callback handles location.
        if (!ContextUtils.isContextValid(this)) {
            return;
        }

        if(photoChooseManager != null) {
            photoChooseManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPhotograph(String path) {
        uploadImage(path);
    }

    @Override
    public void onUsingPhoto() {
        Intent i = new Intent(context, AlbumListActivity.class);
        // The album limit is what is left of nine: with 4 images already in the grid, the album
        // allows 5 more.
        i.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 9 - adapter.getData().size());
        i.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(i, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void uploadImage(String path) {
        // The upload returns the URL directly; the grid stores URLs, not local paths.
        String url = UploadHelper.uploadImage(path);
        adapter.appendItem(url);
        tvOperate.setEnabled(!adapter.getData().isEmpty() || etContent.getText().length() > 0);
    }

    /**
     * Shows the loading dialog and builds the request map for the presenter.
     */
    @OnClick(R.id.tv_operate)
    public void publish() {
        showLoadDialog();

        Map<String, Object> map = new HashMap<>();
        // Type 0 marks a text post, compared with 1 in the movie screen.
        map.put("type", 0);
        // URLs are joined with commas: two images give "u1,u2", and an empty grid gives an empty
        // string.
        map.put("fileUrl", TextUtils.join(",", adapter.getData()));
        map.put("word", etContent.getText().toString());
        // The location, longitude and latitude keys are added only for a named place; an unnamed
        // NearbyInfo adds nothing.
        if(nearbyInfo != null && StringUtils.isNotEmpty(nearbyInfo.getName())) {
            map.put("location", nearbyInfo.getName());
            map.put("longitude", nearbyInfo.getLongitude());
            map.put("latitude", nearbyInfo.getLatitude());
        }
        getP().publishSpiderLetter(map);
    }

    /**
     * Opens the group screen and pops this one off the stack.
     */
    public void publishSuccess() {
        Router.newIntent(context).to(SpiderGroupActivity.class).launch();
        Router.pop(context);
    }
}
