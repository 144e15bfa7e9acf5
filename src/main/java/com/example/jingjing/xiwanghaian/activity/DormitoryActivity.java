/*
 * Shows a paged list of apartments under a header that holds a search entry and rent-type radio
 * buttons. initData builds a Retrofit Service, inflates the header, attaches a
 * DormitoryListAdapter over tableDataList and requests page 1 through HttpManager. Checking a
 * radio button stores the rent type and reloads page 1 for it. Refresh and load-more change the
 * shared page counter after a two-second delay and call requestData again. bindApartmentData then
 * either replaces or appends rows, depending on page, and shows or hides the load-more footer by
 * comparing the row count with the returned total.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DormitoryAdapter;
import com.example.jingjing.xiwanghaian.adapter.DormitoryListAdapter;
import com.example.jingjing.xiwanghaian.bean.ApartmentListBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class DormitoryActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.listView_dormitory)
    XListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Header inflated with no parent and added to the list above the apartment rows.
     */
    private View headview;
    private TextView tv_search;
    /**
     * Children of the radio group in layout order; index i stands for rent type id i + 1.
     */
    private RadioButton[] buttons;
    private RadioGroup radioGroup;
    private DormitoryAdapter adapter;//公寓适配器
    private DormitoryListAdapter tableAdapter;//公寓列表适配器

    /**
     * 0 until a radio button is checked, then the 1-based index of the checked button; for
     * example, the third button gives 3, which is sent as rent_type_id.
     */
    private int selsectPosition;

    private List<DormitoryBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private List<ApartmentListBean.DataBean> tableDataList = new ArrayList<>();//公寓列表
    private int page=1;//当前页数
    private Service service;
    /**
     * Handler that delays the refresh and load-more work by 2000 ms.
     */
    private Handler mHandler;

    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        tv_title.setText("留学生公寓");
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Service.class);

        // Load-more is on from the start; bindApartmentData removes the footer once the total is
        // reached.
        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        headview = LayoutInflater.from(this).inflate(R.layout.dormitory_headview, null);
        radioGroup = (RadioGroup) headview.findViewById(R.id.rg_dormitory);
        tv_search = (TextView) headview.findViewById(R.id.dormitory_search);
        tv_search.setOnClickListener(this);
        // Every child of rg_dormitory is cast to RadioButton, so the group must hold nothing else.
        buttons = new RadioButton[radioGroup.getChildCount()];
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            buttons[i] = (RadioButton) radioGroup.getChildAt(i);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the index of the checked button; since ids are distinct, exactly one
                // refresh request is sent per change.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (buttons[i].getId() == checkedId) {
                        selsectPosition=i+1;
                        refreshData(String.valueOf(selsectPosition));
                    }
                }
            }
        });
        listview.addHeaderView(headview);
        tableAdapter=new DormitoryListAdapter(this,tableDataList);
        listview.setAdapter(tableAdapter);
        listview.setXListViewListener(this);

        // The first request uses page 1 and no rent type.
        requestData();
    }
    //筛选房屋
    private void selectHouse() {
        // Sends the selected rent type together with "2", the same type value that
        // gotoSearchActivity passes to the search screen.
        showProgress(radioGroup, "正在加载......");
        service.postDormitorySearch(new HomestaySearchParam(String.valueOf(selsectPosition), "2")).enqueue(new Callback<DormitoryBean>() {
            @Override
            public void onResponse(Call<DormitoryBean> call, Response<DormitoryBean> response) {
                hideProgress();
                if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                    List<DormitoryBean.DataBean.DataListBean> listsBeen=response.body().getData().getDataList();
                    // Only on page 1, a missing list or fewer than 20 rows removes the footer; for
                    // example, 12 rows remove it and 20 keep it.
                    if (page==1) {
                        if (listsBeen == null) {
                            listview.removeFootview();
                        } else if (listsBeen.size() < 20) {
                            listview.removeFootview();
                        }
                    }
                    // From here on the list shows DormitoryAdapter rows in place of
                    // tableAdapter's.
                    adapter=new DormitoryAdapter(DormitoryActivity.this,listsBeen);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DormitoryBean> call, Throwable t) {
                hideProgress();
            }
        });
    }
    //根据房屋分类进行筛选
    private void refreshData(String position) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Filtering asks for page 1, so bindApartmentData replaces the list.
        page = 1;
        hashMap.put("page", "1");
        hashMap.put("rent_type_id", position);
        // Same endpoint and request code as requestData, but always page 1 with the given rent
        // type.
        HttpManager.request("api/homestay/sealist", hashMap, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int errCode) {
                // On an error only a toast is shown, and the current rows stay.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    ApartmentListBean apartmentListBean = data.getData(ApartmentListBean.class);
                    bindApartmentData(apartmentListBean);
                }
            }
        });
    }
    //数据请求
    private void requestData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // page starts at 1, onLoadMore raises it and onRefresh sets it back to 1.
        hashMap.put("page", String.valueOf(page));
        // The rent type chosen in the header (0: none yet) holds for every page.
        if (selsectPosition > 0) {
            hashMap.put("rent_type_id", String.valueOf(selsectPosition));
        }
        HttpManager.request("api/homestay/sealist", hashMap, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int errCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    ApartmentListBean bean = data.getData(ApartmentListBean.class);
                    bindApartmentData(bean);
                }
            }
        });
    }
    //公寓列表数据适配
    private void bindApartmentData(ApartmentListBean bean) {
        // bean and its data list must be non-null; page 1 clears the rows, and later pages append
        // to them.
        if (page==1){
            tableDataList.clear();
        }
        // Once all rows of the total are loaded the load-more footer is hidden: total 8 removes it,
        // total 25 keeps it or brings it back until all 25 rows are shown.
        if (bean.getTotal() <= tableDataList.size() + bean.getData().size()) {
           if (listview!=null){
               listview.removeFootview();
           }
        } else if (listview!=null) {
            listview.setPullLoadEnable(true);
        }
        // Rows are appended after the total check, so that check compares against the count before
        // this page plus the new rows.
        tableDataList.addAll(bean.getData());
        tableAdapter.notifyDataSetChanged();
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_dormitory;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dormitory_search:
                gotoSearchActivity();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * 公寓搜索界面
     */
    private void gotoSearchActivity() {
        // Opens the homestay search screen with type "2".
        Intent intent = new Intent(this, HomestaySearchActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }
    @Override
    public void onRefresh() {
        // stopLoad runs right after requestData returns, not from the request's callback. Back to
        // page 1, so bindApartmentData replaces the list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                requestData();
                tableAdapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is raised before the request; for example, after page 1 the next
                // load asks for page 2, which bindApartmentData appends.
                page++;
                requestData();
                tableAdapter.notifyDataSetChanged();
                stopLoad();

            }
        }, 2000);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running; nothing
     * happens when listview is null.
     */
    public void stopLoad() {
        if (listview == null) {
            return;
        }
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
