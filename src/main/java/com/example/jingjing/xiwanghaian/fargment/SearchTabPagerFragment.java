/*
 * Shows goods search results in a two-column grid and lets the user re-sort them by price or
 * narrow them by region through a drawer in the host activity. newInstance stores a tag and key,
 * and onCreateView reads them and calls search(), which builds the results view, creates the
 * adapter, sends the first goods request and wires the drawer controls. Goods requests go through
 * HttpManager and append to the shared dataList, so each re-sort clears that list first. Region
 * levels load through Retrofit into mCountryReginDatas; reginList tracks how deep the user has
 * descended, and that depth decides which region id the Done button sends.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.adapter.DistrictSearchAdapter;
import com.example.jingjing.xiwanghaian.adapter.SearchAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.example.jingjing.xiwanghaian.bean.StoreListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.Utils;

import db.SearchHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 *在fragment中加载服务器数据
 */

public class SearchTabPagerFragment extends Fragment implements View.OnClickListener{
    private GridLayoutManager gridLayoutManager;
    FrameLayout frameLayout;
    String key;
    private ListView listView;
    private TextView tv_search_reset,tv_search_done,tv_search_next;
    private RecyclerView recyclerView;
    private LinearLayout ll_drawer,ll_composite, ll_price,ll_area;
    private TextView tv_composite, tv_price, tv_area;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private SearchAdapter adapter;
    private DrawerLayout drawer;
    private int page = 0;
    private List<StoreListBean.DataBean> dataList = new ArrayList<>();
    /**
     * True while the price tab is sorting high to low; each price tap flips it.
     */
    private boolean isDown = false;
    /**
     * Region ids entered through Next, each added at most once; its size is the current drawer
     * depth, and it is cleared by Done, Reset and the area tab.
     */
    private ArrayList<String> reginList = new ArrayList<>();
    /**
     * Sort order sent with price-sorted requests, "asc" or "desc"; it starts ascending.
     */
    private String sortType = "asc";
    private DistrictSearchAdapter districtAdapter;
    /**
     * Region filter ids sent with price-sorted requests; empty means no filter at that level, and
     * Done sets only the level it chose.
     */
    private String CountryId = "";
    private String provinceId = "";
    private String cityId = "";
    /**
     * Rows of the region level shown in the drawer, replaced by each successful requestCountryData
     * response; row taps index into it by position.
     */
    private List<CountryReginBean.DataBean.RegionListBean> mCountryReginDatas;
    /**
     * Set from the key only when the tag is 1, and read by requestCompositeData for category
     * searches.
     */
    private String categoryId;
    private Call<StoreBean> call;
    private Service service;
    /**
     * Tag from the arguments: 0 searches by title, 1 by category; the default is 0 when no
     * arguments are present.
     */
    private int type = 0;
    /**
     * The stored listener is not what opens goods details; grid taps go through the SearchAdapter
     * listener set in onCreateView.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The capacity of 1 is only an initial size for the Bundle; both entries are still stored.
     */
    public static final SearchTabPagerFragment newInstance(int tag, String key) {
        SearchTabPagerFragment fragment = new SearchTabPagerFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("tag", tag);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Results layout built in search(), which replaces the loading view inside frameLayout.
     */
    View contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.load_framelayout, container, false);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.loadframe);
        // The loading view goes in first, but search() runs synchronously below and removes it in
        // the same call, before any response arrives.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading, frameLayout, false);
        frameLayout.addView(loadingView);
        // Without arguments, key stays null and type stays 0, so a title search runs with a null
        // title.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            type = getArguments().getInt("tag");
        }
        // search() must run before the next statement, because it is where adapter is created;
        // setting the listener first would hit a null adapter.
        search(key,type);

        adapter.setOnItemClickListener(new SearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, StoreListBean.DataBean bean) {
                // Opens the detail screen with the tapped item's goods id passed as a string under
                // "goodsId".
                if (bean != null) {
                    int goods_id = bean.getGoods_id();
                    Intent intent = new Intent(getActivity(), CommodityTableDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", String.valueOf(goods_id));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    /**
     * Builds and shows the results view, starts the first goods request for the tag, then hooks up
     * the drawer's list and buttons found in the host activity.
     */
    private void search(final String key,int tag) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_net_tab, frameLayout, false);
        ll_composite = (LinearLayout) contentView.findViewById(R.id.ll_search_composite);
        ll_price = (LinearLayout) contentView.findViewById(R.id.ll_search_price);
        ll_area = (LinearLayout) contentView.findViewById(R.id.ll_serach_area);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.Top_recyclerview); //获得RecyclerView对象
              gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL
                        , false); //指定排列方式，网格
              recyclerView.setLayoutManager(gridLayoutManager);
                // Paints the list background white and leaves a 20-pixel gap below every item.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(getResources().getColor(R.color.white));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 20);
            }
        });
        ll_composite.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        tv_composite = (TextView) contentView.findViewById(R.id.tv_search_composite);
        // The composite tab starts highlighted even though the first request sorts by price
        // ascending.
        tv_composite.setTextColor(getResources().getColor(R.color.colorBackground));
        tv_price = (TextView) contentView.findViewById(R.id.tv_search_price);
        tv_area = (TextView) contentView.findViewById(R.id.tv_serach_area);

        // Clearing before the adapter is created means the new adapter starts empty, and earlier
        // results are not shown.
        dataList.clear();
        adapter = new SearchAdapter(getActivity(), dataList);
        // Tag 1 turns the key into a category id, so a key matching the ninth case sends
        // category_id "9". Any other tag saves a non-empty key to search history and searches by
        // title. Both start with price ascending and empty region ids.
        if(tag==1){
            categoryId = getcategoryId(key);
            requestCompositeData(categoryId,"goods_price",sortType, CountryId, provinceId, cityId);
        }else{
            if (!TextUtils.isEmpty(key)) {
                SearchHistory.getInstance(getActivity()).save(key);
            }
            requestCompositeData(key,"goods_price",sortType, CountryId, provinceId, cityId);
        }
        recyclerView.setAdapter(adapter);
        frameLayout.removeAllViews();
        frameLayout.addView(contentView);

        // These views belong to the host activity's layout, so that layout must contain every one
        // of these ids or the listener calls below throw.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawerLayout);
        ll_drawer = (LinearLayout) getActivity().findViewById(R.id.linearLayout_drawer);
        listView = (ListView) getActivity().findViewById(R.id.lv_saerch_countryRegin);
        tv_search_done = (TextView) getActivity().findViewById(R.id.tv_search_done);
        // Until a region row is tapped, these buttons route to onClick, which has no case for
        // them, so they do nothing.
        tv_search_done.setOnClickListener(this);
        tv_search_reset = (TextView) getActivity().findViewById(R.id.tv_search_reset);
        tv_search_reset.setOnClickListener(this);
        tv_search_next = (TextView) getActivity().findViewById(R.id.tv_search_next);
        tv_search_next.setOnClickListener(this);
        //点击条目获取item id值
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Moves the tapped row's check icon 350 pixels from the left and centres it
                // vertically, then marks the row selected in the adapter.
                ImageView iv_select = (ImageView) view.findViewById(R.id.iv_search_select);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(350, 0, 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_select.setLayoutParams(layoutParams);
                iv_select.setScaleType(ImageView.ScaleType.CENTER);
                districtAdapter.setSelectPosition(position);
                districtAdapter.notifyDataSetChanged();
                final String id = mCountryReginDatas.get(position).getRegionId();
                // Each Next records the id it descends into. The list size when the row is tapped,
                // its depth, later decides whether the filter is by country, province or city.
                final int level = reginList.size();

                // Next, Done and Reset get new listeners on every row tap, so only the most
                // recently tapped row's id and depth are used.
                tv_search_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the id so the depth grows by one, then loads that region's
                        // children into the same list.
                        if (!reginList.contains(id)) reginList.add(id);
                        requestCountryData(id);

                    }
                });
                tv_search_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The depth of the tapped row picks the level. None filters by country,
                        // one by province, two by city. Any other depth requests nothing, but
                        // still clears the levels and closes the drawer.
                        if(level==0){
                            // The chosen id is kept in its field so that later price sorting
                            // reuses it. Only this one level is sent now; the other two are sent
                            // empty and cleared.
                            CountryId = id;
                            provinceId = ""; cityId = "";
                            requestCompositeData(key,"goods_price",sortType, id, "", "");
                        }else if(level==1){
                            provinceId = id;
                            CountryId = ""; cityId = "";
                            requestCompositeData(key,"goods_price",sortType, "", id, "");
                        }else if(level==2){
                           cityId = id;
                           CountryId = ""; provinceId = "";
                            requestCompositeData(key,"goods_price",sortType,  "", "", id);
                        }
                        reginList.clear();
                        drawer.closeDrawer(ll_drawer);
                    }
                });
                tv_search_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Reset goes back to the top level of regions and forgets every level
                      // descended so far.
                      requestCountryData("0");
                      reginList.clear();
                    }
                });
            }
        });
    }

    /**
     * Maps ten fixed category names to the ids "1" to "10". An unmatched key leaves categoryId as
     * it was, null on the first call, and a null key throws NullPointerException from the string
     * switch.
     */
    private String getcategoryId(String key) {
        switch (key){
            case "二手书": categoryId = "1";
                break;
            case "二手汽车": categoryId = "2";
                break;
            case "电器": categoryId = "3";
                break;
            case "电子产品": categoryId = "4";
                break;
            case "服装": categoryId = "5";
                break;
            case "鞋": categoryId = "6";
                break;
            case "箱包": categoryId = "7";
                break;
            case "首饰珠宝": categoryId = "8";
                break;
            case "文具": categoryId = "9";
                break;
            case "其他": categoryId = "10";
                break;
        }
      return categoryId;
    }


    /**
     * Every request also carries the three region ids, the order field and the sort. An error
     * response shows its message as a toast and leaves the list as it is. Otherwise the returned
     * items are appended to dataList and the grid is refreshed, so callers that want fresh results
     * clear dataList before calling, as onClick does.
     */
    private void requestCompositeData(String key, String orderBy, String sort, String coutryId, String provinceId, String cityId) {
        HashMap<String, String> map = new HashMap<>();
        // The query field comes from the fragment's tag stored in type, not from the caller. Tag 1
        // sends the category's id resolved in search(), tag 0 sends title, and any other tag sends
        // neither.
        if (type == 1) {
            map.put("category_id", categoryId);
        } else if (type == 0) {
            map.put("title", key);
        }
              map.put("country_id", coutryId);
               map.put("province_id", provinceId);
              map.put("city_id", cityId);
              map.put("orderBy", orderBy);
            map.put("sort", sort);
            // The request code 100 is handed back as messageWhat, and the callback does not read
            // it.
            HttpManager.request("api/goods/list", map, 100, new IRequestCallBack() {
                        @Override
                        public void callback(ResponseData data, int messageWhat) {
                            if (data.isErrorCaught()) {
                                Utils.showToast(data.getErrorMessage());
                                return;
                            } else {
                                StoreListBean storeListBean = data.getData(StoreListBean.class);
                                List<StoreListBean.DataBean> list = storeListBean.getData();
                                dataList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
            );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Handles the three tabs in the sort bar: the tapped tab is highlighted and the other two are
     * set back to black.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Composite drops the price arrow and requests with empty orderBy, sort and region
            // ids. It leaves isDown, sortType and the stored region ids unchanged, so a later
            // price tap still uses them.
            case R.id.ll_search_composite:
                tv_composite.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_area.setTextColor(getResources().getColor(R.color.black));
                tv_price.setCompoundDrawables(null,null,null,null);
                dataList.clear();
                adapter.notifyDataSetChanged();
                requestCompositeData(key,"","","","","");
                break;
            case R.id.ll_search_price:
                // Each tap flips the order. From the start isDown is false, so the first tap shows
                // the down arrow and sorts "desc", and the second tap goes back to "asc" with the
                // up arrow. The stored region ids are sent both times.
                if (isDown) {
                    Drawable priceUpDraw = getActivity().getResources().getDrawable(R.mipmap.price_icon_up);
                    priceUpDraw.setBounds(0,0,priceUpDraw.getMinimumWidth(),priceUpDraw.getMinimumHeight());
                    tv_price.setCompoundDrawables(null,null,priceUpDraw,null);
                    isDown = false;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    sortType = "asc";
                    requestCompositeData(key,"goods_price",sortType, CountryId, provinceId, cityId);
                    //价格从低到高
                } else {
                    //价格从高到低
                    Drawable priceDownDraw = getActivity().getResources().getDrawable(R.mipmap.price_icon_down);
                    priceDownDraw.setBounds(0,0,priceDownDraw.getMinimumWidth(),priceDownDraw.getMinimumHeight());
                    tv_price.setCompoundDrawables(null,null,priceDownDraw,null);
                    isDown = true;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    sortType = "desc";
                    requestCompositeData(key,"goods_price",sortType,  CountryId, provinceId, cityId);
                }
                tv_price.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_composite.setTextColor(getResources().getColor(R.color.black));
                tv_area.setTextColor(getResources().getColor(R.color.black));
                break;
            // The area tab opens the drawer, empties the grid, resets the depth to zero and loads
            // the top region level with id "0". The grid stays empty until Done sends a new
            // request.
            case R.id.ll_serach_area:
                tv_area.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_composite.setTextColor(getResources().getColor(R.color.black));
                tv_price.setCompoundDrawables(null,null,null,null);
                drawer.openDrawer(ll_drawer);
                dataList.clear();
                adapter.notifyDataSetChanged();
                reginList.clear();
                requestCountryData("0");
                break;
        }
    }
    /**
     * Shows a loading toast and builds a new Retrofit client on every call, using the
     * application's current base URL and Gson to parse the reply. A response with a body and data
     * replaces the region rows and installs a fresh adapter, which drops the earlier row
     * selection. A response with no body or data leaves the old rows in place, and a failure only
     * shows a toast.
     */
    private void requestCountryData(String id) {
        Toast.makeText(getActivity(), "正在加载中", Toast.LENGTH_SHORT).show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CountryReginBean> call = service.postRegionList(id);
        call.enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    mCountryReginDatas = response.body().getData().getRegionList();
                    districtAdapter = new DistrictSearchAdapter(getActivity(), mCountryReginDatas);
                    listView.setAdapter(districtAdapter);
                }
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Its item type is StoreBean.DataBean, which differs from the StoreListBean.DataBean that
     * SearchAdapter's own listener passes.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, StoreBean.DataBean data);
    }
}
