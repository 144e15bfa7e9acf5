/*
 * Builds a home screen from a six-cell shortcut grid, an ad banner, a full-screen ad dialog, a
 * scrolling count line and three paged strips for apartments, public lessons and expert columns.
 * initData sends one HttpManager request per area; each callback shows a toast on error or parses
 * a bean and passes it to a bind method that rebuilds that area's adapter. Strip lists get a copy
 * of the last item in front and of the first at the end, and page listeners and arrow clicks share
 * a static index to wrap across those copies. initAction shows the dialog that the popList
 * response later fills.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.CustomDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.DormitoryActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.LearnActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.adapter.GrideAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeLessonViewPagerAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeViewPagerAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeWriterViewPagerAdapter;
import com.example.jingjing.xiwanghaian.bean.AdBean;
import com.example.jingjing.xiwanghaian.bean.AdCountBean;
import com.example.jingjing.xiwanghaian.bean.ApartmentListBean;
import com.example.jingjing.xiwanghaian.bean.BigAdBean;
import com.example.jingjing.xiwanghaian.bean.ClassListBean;
import com.example.jingjing.xiwanghaian.bean.WriteListBean;
import com.example.jingjing.xiwanghaian.gridviewactivity.HouseActivity;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the grid's item listener, telling cells apart by position, and as the click listener
 * for all six strip arrows, telling them apart by view id.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private GridView gridView;
    /**
     * Six icon resources matched by index to the names read from R.array.gridview in initData, so
     * that array needs at least six entries.
     */
    private int[] images = {R.mipmap.e, R.mipmap.a, R.mipmap.g,
            R.mipmap.b, R.mipmap.c, R.mipmap.d};
    private String[] names;
    /**
     * One map per grid cell, holding the icon id under "Image" and the label under "Name", handed
     * to GrideAdapter.
     */
    private List<Map<String, Object>> list;
    private GrideAdapter grideAdapter;

    /**
     * Host context saved in onAttach; used for image loading and for starting activities, so those
     * calls need the fragment to be attached.
     */
    private Context context;
    //公寓
    private ViewPager viewPager;
    //公开课
    private ViewPager viewpager_lesson;
    //名家专栏
    private ViewPager viewpager_writer;
    private HomeViewPagerAdapter adapter;
    private HomeLessonViewPagerAdapter adapter_lesson;
    private HomeWriterViewPagerAdapter adapter_writer;

    private List<ImageView> list_iv;
    private List<ImageView> list_lesson;
    private List<ImageView> list_writer;
    private ImageView iv_left, iv_right, iv_left_lesson, iv_right_lesson, iv_left_writer, iv_right_writer;
    /**
     * Static, so every HomeFragment instance shares these indexes; each holds the last pager
     * position set by its strip's page listener or arrow, and the arrows step from it.
     */
    private static int current;
    private static int current_lesson;
    private static int current_writer;

    private CustomDialog dialog;

    /**
     * After binding, each list holds n+2 entries for n items from the server: index 0 copies the
     * last item and index n+1 copies the first. Null until the matching response arrives.
     */
    private List<ApartmentListBean.DataBean> apartmentList;//公寓集合
    private List<ClassListBean.DataBean> lessonList;//公开课集合
    private List<WriteListBean.DataBean> WriterList;//名家专栏集合

    private RollPagerView banner;
    private List<String> mImageUrl = new ArrayList<>();
    private TextView tv_marquee;
    private ImageView qiandai;

    /**
     * Counts from api/count/index, kept only to build the marquee text.
     */
    private int apartmentNum, homestayNum, registerNum, connoisseurNum, predecessor;

    /**
     * Android attaches a fragment before creating its view, so context is set before the grid and
     * the pagers are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Looks up every view the other methods use; it must run before initData and onActivityCreated
     * touch the pagers, arrows, banner and marquee.
     */
    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        viewPager = (ViewPager) findViewById(R.id.home_viewPager1);
        viewpager_lesson = (ViewPager) findViewById(R.id.home_viewPager2);
        viewpager_writer = (ViewPager) findViewById(R.id.home_viewPager3);
        iv_left = (ImageView) findViewById(R.id.home_iv_left);
        iv_right = (ImageView) findViewById(R.id.home_iv_right);
        iv_left_lesson = (ImageView) findViewById(R.id.home_iv_left_gkk);
        iv_right_lesson = (ImageView) findViewById(R.id.home_iv_right_gkk);
        iv_left_writer = (ImageView) findViewById(R.id.home_iv_left_mjzl);
        iv_right_writer = (ImageView) findViewById(R.id.home_iv_right_mjzl);
        banner = (RollPagerView) findViewById(R.id.banner);
        tv_marquee = (TextView) findViewById(R.id.tv_marquee);
    }

    /**
     * Starts the six requests, which complete later through their callbacks, then builds the grid
     * synchronously so it shows without waiting for the network.
     */
    @Override
    protected void initData() {
        //广告
        requestAdData();
        //全屏广告
        requestBigAdData();
        //数据统计
        requestCountData();
        //公寓列表
        requestApartmentData();
        //名家专栏
        requestWriterData();
        //公开课
        requestLessonData();
        // Pager positions start at zero here; the bind methods move them again when their data
        // arrives.
        viewPager.setCurrentItem(0);
        viewpager_lesson.setCurrentItem(0);
        viewpager_writer.setCurrentItem(0);
        names = getResources().getStringArray(R.array.gridview);
        list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < images.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Image", images[i]);
            map.put("Name", names[i]);
            list.add(map);
        }
        grideAdapter = new GrideAdapter(getActivity(), list);
        gridView.setAdapter(grideAdapter);
        gridView.setOnItemClickListener(this);

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Fetches banner ads with no parameters; on success the parsed AdBean goes to bindBannerData,
     * on error the server message is shown as a toast and the banner is left as it was.
     */
    private void requestAdData() {
        HttpManager.request("api/ad/list",
                new HashMap<String, String>(),
                100,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            AdBean adBean = data.getData(AdBean.class);
                            bindBannerData(adBean);
                        }
                    }
                });
    }

    /**
     * Replaces mImageUrl with a fresh list of the ad paths in response order, then installs a new
     * ImageLoopAdapter so the banner's page count follows the new list; an empty list gives zero
     * pages.
     */
    private void bindBannerData(AdBean adBean) {
        mImageUrl = new ArrayList<>();
        List<AdBean.DataBean> data = adBean.getData();
        for (int i = 0; i < data.size(); i++) {
            mImageUrl.add(data.get(i).getPath());
        }
        banner.setAdapter(new ImageLoopAdapter(banner));
        banner.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#53b50a"), -1));
    }

    /**
     * Loop adapter for the banner: RollPagerView asks for real pages 0 to getRealCount()-1, and
     * each request reads the outer mImageUrl at call time, so it sees the list from the latest
     * response.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Creates a new full-size, center-cropped ImageView on each call and has Glide load the
         * URL at that position into it as a bitmap.
         */
        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(context)
                    .load(mImageUrl.get(position))
                    .asBitmap()
                    .into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            return mImageUrl.size();
        }
    }

    /**
     * Fetches the full-screen ad images; on success their paths go to the dialog created in
     * initAction.
     */
    private void requestBigAdData() {
        HttpManager.request("api/ad/popList",
                new HashMap<String, String>(),
                109,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            BigAdBean adBean = data.getData(BigAdBean.class);
                            bindDialogData(adBean);
                        }
                    }
                });
    }

    /**
     * Collects the image paths in response order and passes them to the dialog; dialog is assigned
     * only in initAction, so that must have run before the popList response arrives.
     */
    private void bindDialogData(BigAdBean bigAdBean) {
        List<BigAdBean.DataBean> data = bigAdBean.getData();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getPath());
        }
        dialog.addUrlList(list);
    }

    /**
     * Requests page 1 of expert columns with five per page; success parses a WriteListBean and
     * calls bindWriteListData.
     */
    private void requestWriterData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("per_page", "5");
        HttpManager.request("api/news/list",
                map,
                105,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            WriteListBean writeListBean = data.getData(WriteListBean.class);
                            bindWriteListData(writeListBean);
                        }
                    }
                });
    }

    /**
     * Assigns WriterList, then pads it, builds its views and a new adapter only when the reported
     * total is above zero; otherwise the strip's adapter stays unchanged.
     */
    private void bindWriteListData(WriteListBean writeListBean) {
        WriterList = writeListBean.getData();
        if (writeListBean.getTotal() > 0) {
            // A copy of the last item before the first and of the first after the last, for the page listeners' wrap
            WriterList.add(0, WriterList.get(WriterList.size() - 1));
            // Example: items [A,B,C] become [C,A,B,C] after the front insert, so get(1) is A and
            // the list ends as [C,A,B,C,A].
            WriterList.add(WriterList.get(1));
            // setWriterImage reads WriterList, so it must run after the padding to give one view
            // per padded entry.
            setWriterImage();
            //名家专栏
            adapter_writer = new HomeWriterViewPagerAdapter(WriterList, list_writer, getActivity());
            viewpager_writer.setAdapter(adapter_writer);
            // Starts on index WriterList.size(), which the pager clamps to the end copy: the page listener wraps it to page 1, the first item.
            viewpager_writer.setCurrentItem(WriterList.size());
        }
    }

    /**
     * Same page-1, five-per-page request for public lessons, with the result passed to
     * bindLessonDate.
     */
    private void requestLessonData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("per_page", "5");
        HttpManager.request("api/lesson/list",
                map,
                102,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            ClassListBean classListBean = data.getData(ClassListBean.class);
                            bindLessonDate(classListBean);
                        }
                    }
                });
    }

    /**
     * Pads lessonList and rebuilds the lesson strip only when the response holds at least one
     * lesson; an empty list leaves the strip's adapter unchanged.
     */
    private void bindLessonDate(ClassListBean classListBean) {
        lessonList = classListBean.getData();
        if (lessonList.size() != 0) {
            // A copy of the last item before the first and of the first after the last, for the page listeners' wrap
            lessonList.add(0, lessonList.get(lessonList.size() - 1));
            // After the front insert the first real lesson sits at index 1, which is why the end
            // copy reads get(1) and not get(0). With one lesson X the list becomes [X,X,X].
            lessonList.add(lessonList.get(1));
            setLessonImage();
            //公开课
            adapter_lesson = new HomeLessonViewPagerAdapter(lessonList, list_lesson, getActivity());
            viewpager_lesson.setAdapter(adapter_lesson);
            // Starts on index lessonList.size(), which the pager clamps to the end copy: the page listener wraps it to page 1, the first lesson.
            viewpager_lesson.setCurrentItem(lessonList.size());
        }
    }

    /**
     * Apartment listing request, page 1 with five per page; success goes to bindApartmentData.
     */
    private void requestApartmentData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("per_page", "5");
        HttpManager.request("api/homestay/sealist",
                map,
                101,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            ApartmentListBean apartmentListBean = data.getData(ApartmentListBean.class);
                            bindApartmentData(apartmentListBean);
                        }
                    }
                });
    }

    /**
     * Same padding as the other strips; the list and its views are built before the adapter
     * because the adapter receives both.
     */
    private void bindApartmentData(ApartmentListBean apartmentListBean) {
        apartmentList = apartmentListBean.getData();
        if (apartmentList.size() != 0) {
            // A copy of the last item before the first and of the first after the last, for the page listeners' wrap
            apartmentList.add(0, apartmentList.get(apartmentList.size() - 1));
            apartmentList.add(apartmentList.get(1));
            setApartmentImage();
            //公寓
            adapter = new HomeViewPagerAdapter(apartmentList, list_iv, getActivity());
            viewPager.setAdapter(adapter);
            // Starts on index apartmentList.size(), which the pager clamps to the end copy: the page listener wraps it to page 1, the first apartment.
            viewPager.setCurrentItem(apartmentList.size());
        }
    }

    //设置公寓图片资源
    private void setApartmentImage() {
        // Creates one ImageView per padded apartment, both copies included, so list_iv has the
        // same size as apartmentList. Views whose URL is null or empty get no Picasso load and
        // stay blank; the others show blankpic while loading or on failure.
        list_iv = new ArrayList<>();
        ImageView iv;
        String img_url;
        for (int i = 0; i < apartmentList.size(); i++) {
            iv = new ImageView(getContext());
            img_url = apartmentList.get(i).getImg_url();
            if (img_url != null && !TextUtils.isEmpty(img_url)) {
                Picasso.with(context)
                        .load(img_url)
                        .placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic)
                        .into(iv);
            }
            iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setAlpha(1.0f);
            list_iv.add(iv);
        }
    }

    //设置公开课图片资源
    private void setLessonImage() {
        // Same view building for lessons, keyed on each entry's logo_img; list_lesson lines up
        // with lessonList index for index.
        list_lesson = new ArrayList<>();
        ImageView iv;
        String logo_img;
        for (int i = 0; i < lessonList.size(); i++) {
            iv = new ImageView(getContext());
            logo_img = lessonList.get(i).getLogo_img();
            if (logo_img != null && !TextUtils.isEmpty(logo_img)) {
                Picasso.with(context)
                        .load(logo_img)
                        .placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic)
                        .into(iv);
            }
            iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setAlpha(1.0f);
            list_lesson.add(iv);
        }
    }

    //设置名家专栏图片资源
    private void setWriterImage() {
        // Same view building for expert columns, keyed on each entry's path; list_writer lines up
        // with WriterList index for index.
        list_writer = new ArrayList<>();
        ImageView iv;
        String path;
        for (int i = 0; i < WriterList.size(); i++) {
            iv = new ImageView(getContext());
            path = WriterList.get(i).getPath();
            if (path != null && !TextUtils.isEmpty(path)) {
                Picasso.with(context)
                        .load(path)
                        .placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic)
                        .into(iv);
            }
            iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setAlpha(1.0f);
            list_writer.add(iv);
        }
    }

    //首页数据统计
    private void requestCountData() {
        // Fetches site counts; success stores the five numbers and writes them into the marquee as
        // one string.
        HttpManager.request("api/count/index",
                new HashMap<String, String>(),
                109,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData data, int requestCode) {
                        if (data.isErrorCaught()) {
                            Utils.showToast(data.getErrorMessage());
                        } else {
                            AdCountBean adCountBean = data.getData(AdCountBean.class);
                            apartmentNum = adCountBean.getApartment();
                            homestayNum = adCountBean.getHomestay();
                            registerNum = adCountBean.getUserCount();
                            connoisseurNum = adCountBean.getExpertUser();
                            predecessor = adCountBean.getSeniorUser();

                            // The trailing run of spaces leaves blank space after the last count
                            // in the text.
                            tv_marquee.setText( "校园合伙人"+predecessor+"人 经济人"+connoisseurNum
                                    +"人 累计用户"+registerNum+"人 留学生公寓"+apartmentNum+"套 Homestay"+homestayNum+"套"
                                    +"                               ");

                        }
                    }
                });
    }

    @Override
    protected void initAction() {
        // Builds the ad dialog with the MyDialog style and shows it at once, before its images
        // arrive; bindDialogData later passes it the URL list.
        dialog = new CustomDialog(getActivity(), R.style.MyDialog);
        Window window = dialog.getWindow();
        // Clearing the decor view's padding and setting both window dimensions to MATCH_PARENT
        // lets the dialog cover the screen; setAttributes applies the changed width and height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Maps the grid position to the screen to open: 0 ClassActivity, 1 StoreActivity, 2
     * LearnActivity, 3 DormitoryActivity, 4 HomestayActivity, 5 HouseActivity. Only position 5
     * adds extras, type 3 and a title.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (i) {
            case 0:
                intent.setClass(context, ClassActivity.class);
                break;
            case 1://商城
                intent.setClass(context, StoreActivity.class);
                break;
            case 2://学习
                intent.setClass(context, LearnActivity.class);
                break;
            case 3://宿舍
                intent.setClass(context, DormitoryActivity.class);
                break;
            case 4://Homestay
                intent.setClass(context, HomestayActivity.class);
                break;
            case 5://名家专栏
                intent.setClass(context, HouseActivity.class);
                bundle.putInt("type", 3);
                bundle.putString("title", "名家专栏");
                intent.putExtras(bundle);
                break;
        }
        // Started through the saved context, which is the host activity.
        context.startActivity(intent);
    }

    /**
     * Runs after the view exists, so the arrows and pagers from initView are set; registers this
     * fragment for all six arrows and one wrap-around listener per strip.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left_lesson.setOnClickListener(this);
        iv_right_lesson.setOnClickListener(this);
        iv_left_writer.setOnClickListener(this);
        iv_right_writer.setOnClickListener(this);

        /**
         * 公寓OnPageChangeListener
         * */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // On landing on a copy, jumps to the real page it copies. For 3 apartments the
                // list has 5 entries: selecting 4, the copy of the first, moves to 1, and
                // selecting 0, the copy of the last, moves to 3. setCurrentItem is called on every
                // selection, also when no jump is needed.
                current = i;
                if (current == apartmentList.size() - 1) {
                    current = 1;
                }
                if (current == 0) {
                    current = apartmentList.size() - 2;
                }
                viewPager.setCurrentItem(current);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        /**
         * 公开课OnPageChangeListener
         * */
        viewpager_lesson.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Same wrap for lessons, based on lessonList's padded size.
                current_lesson = i;
                if (current_lesson == lessonList.size() - 1) {
                    current_lesson = 1;
                }
                if (current_lesson == 0) {
                    current_lesson = lessonList.size() - 2;
                }
                viewpager_lesson.setCurrentItem(current_lesson);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        /**
         * 名家专栏OnPageChangeListener
         * */
        viewpager_writer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Same wrap for expert columns, based on WriterList's padded size.
                current_writer = i;
                if (current_writer == WriterList.size() - 1) {
                    current_writer = 1;
                }
                if (current_writer == 0) {
                    current_writer = WriterList.size() - 2;
                }
                viewpager_writer.setCurrentItem(current_writer);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Each arrow steps its strip's shared index by one and moves the pager; each pair is ignored
     * until its list has arrived. The wrap check runs before the step, which keeps the index
     * within the padded list when it starts there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //公寓
            case R.id.home_iv_left:
                // Wraps before stepping back. With 5 items, current 0 becomes 3 and then 2 after
                // the decrement. Until the first apartment response the arrows do nothing.
                if (apartmentList == null) {
                    break;
                }
                if (current == 0) {
                    current = apartmentList.size() - 2;
                }
                current--;
                viewPager.setCurrentItem(current);
                break;
            case R.id.home_iv_right:
                if (apartmentList == null) {
                    break;
                }
                // With 3 apartments (5 entries), current 4 becomes 1 and then 2, the second
                // apartment; current 3 just becomes 4, and the page listener then wraps that to 1.
                if (current == apartmentList.size() - 1) {
                    current = 1;
                }
                current++;
                viewPager.setCurrentItem(current);
                break;
            //公开课
            case R.id.home_iv_left_gkk:
                if (lessonList == null) {
                    break;
                }
                if (current_lesson == 0) {
                    current_lesson = lessonList.size() - 2;
                }
                current_lesson--;
                viewpager_lesson.setCurrentItem(current_lesson);
                break;
            case R.id.home_iv_right_gkk:
                if (lessonList == null) {
                    break;
                }
                if (current_lesson == lessonList.size() - 1) {
                    current_lesson = 1;
                }
                current_lesson++;
                viewpager_lesson.setCurrentItem(current_lesson);
                break;
            //名家专栏
            case R.id.home_iv_left_mjzl:
                if (WriterList == null) {
                    break;
                }
                if (current_writer == 0) {
                    current_writer = WriterList.size() - 2;
                }
                current_writer--;
                viewpager_writer.setCurrentItem(current_writer);
                break;
            case R.id.home_iv_right_mjzl:
                if (WriterList == null) {
                    break;
                }
                if (current_writer == WriterList.size() - 1) {
                    current_writer = 1;
                }
                current_writer++;
                viewpager_writer.setCurrentItem(current_writer);
                break;
        }
    }

    /**
     * Left empty; every request in this class passes its own anonymous callback instead.
     */
    @Override
    public void callback(ResponseData data, int requestCode) {

    }
}
