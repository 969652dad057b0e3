/*
 * Lets the user pick a place near a given location and returns it to the caller. The intent's
 * NearbyInfo supplies both the search center and the current choice. The list starts with an empty
 * NearbyInfo, followed by the current place if it has a name, and that entry is selected. Each
 * refresh or load-more calls requestData, which runs a paged POI search within 6000 of the center
 * and replaces or extends the list with the results. Confirming returns the selected item as the
 * data extra with RESULT_OK.
 */
package com.mivivan.spiderletter.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.NearbyInfo;
import com.mivivan.spiderletter.ui.adapter.NearbyInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseReturnRefreshActivity {

    @BindView(R.id.tv_operate)
    TextView tvOperate;

    private NearbyInfoAdapter nearbyListAdapter;
    private NearbyInfo currentNearbyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public Object newP() {
        // There is no presenter; the search runs directly in this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.ubiety);
        tvOperate.setText(R.string.sure);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        currentNearbyInfo = (NearbyInfo) getIntent().getSerializableExtra("data");
        nearbyListAdapter = new NearbyInfoAdapter();
        nearbyListAdapter.setData(new ArrayList<NearbyInfo>());
        // Index 0 is always an empty NearbyInfo, so index 1 holds the current place when it has a
        // name.
        nearbyListAdapter.addItem(new NearbyInfo());
        if (StringUtils.isNotEmpty(currentNearbyInfo.getName())) {
            nearbyListAdapter.addItem(currentNearbyInfo);
            nearbyListAdapter.setSelectIndex(1);
        } else {
            nearbyListAdapter.setSelectIndex(0);
        }
        recyclerView.setAdapter(nearbyListAdapter);

        showLoadDialog();
        // Starting at page 1 makes the first result set replace the placeholder list.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        updateNearByView();
    }

    private void updateNearByView() {
        // The pipe-separated category names restrict the search type, while the keyword and city
        // are left empty.
        String type = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|" +
                "风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        PoiSearch.Query query = new PoiSearch.Query("", type, "");
        // 20 results per page; load-more advances the page in the base class.
        query.setPageSize(20);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        // A longitude or latitude of exactly 0 counts as no location. The search is skipped,
        // loading ends and a failure toast is shown.
        if (currentNearbyInfo.getLongitude() != 0 && currentNearbyInfo.getLatitude() != 0) {
            LatLonPoint latLonPoint = new LatLonPoint(currentNearbyInfo.getLatitude(), currentNearbyInfo.getLongitude());
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 6000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // A null or empty result leaves the list unchanged, but still ends
                    // the refresh or load.
                    if(poiResult != null && poiResult.getPois().size() > 0){
                        List<NearbyInfo> nearbyList = new ArrayList<>();
                        List<PoiItem> poiItems = poiResult.getPois();
                        // Page 1 puts the empty entry and the named current place back in front,
                        // which keeps the indexes set in initData. For example, a named place plus
                        // 20 POIs gives 22 items, and each later page appends its results.
                        if(page == 1){
                            NearbyInfo nearbyInfo = new NearbyInfo();
                            nearbyList.add(nearbyInfo);
                            if(StringUtils.isNotEmpty(currentNearbyInfo.getName())){
                                nearbyList.add(currentNearbyInfo);
                            }
                        }
                        for (int index = 0; index < poiItems.size(); index++) {
                            PoiItem item = poiItems.get(index);
                            NearbyInfo nearbyInfo = new NearbyInfo(item.getTitle(), item.getSnippet());
                            nearbyInfo.setLongitude(item.getLatLonPoint().getLongitude());
                            nearbyInfo.setLatitude(item.getLatLonPoint().getLatitude());
                            nearbyList.add(nearbyInfo);
                        }
                        if(page == 1){
                            nearbyListAdapter.setData(nearbyList);
                        }else{
                            nearbyListAdapter.appendData(nearbyList);
                        }
                    }
                    finishLoad();
                }
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        } else {
            finishLoad();
            toast(R.string.rc_location_fail);
        }
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        // Returns whichever item the adapter has selected, which may be the empty first entry.
        NearbyInfo nearbyInfo = nearbyListAdapter.getSelectedItem();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", nearbyInfo);
        setResult(RESULT_OK, resultIntent);
        Router.pop(context);
    }
}
