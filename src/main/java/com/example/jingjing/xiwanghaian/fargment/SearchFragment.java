/*
 * Shows a loading view, then swaps in a search screen with a recent-searches list and seven
 * keyword chips. The chips are placed in rows that wrap at the screen width. An AsyncTask fills
 * the seven keyword strings in the background, and onPostExecute inflates the layout, lays the
 * chips out and sets click handlers. A tapped chip passes its keyword to the listener set through
 * searchWords(). The fragment also acts as the SearchWords listener for RecentSearchAdapter, so
 * taps on recent entries reach the same listener through onSearch.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.WidgetController;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.SearchWords;
import com.example.jingjing.xiwanghaian.adapter.RecentSearchAdapter;

import db.SearchHistory;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements View.OnClickListener,SearchWords {
    private RecentSearchAdapter adapter;
    private RecyclerView recyclerView;
    private View line;
    /**
     * This is the outside listener set by searchWords(); both chip clicks and onSearch forward to
     * it.
     */
    SearchWords searchWords;
    FrameLayout frameLayout;
    View loadview;
    /**
     * It is read before the task starts and is only used to decide whether the divider line is
     * shown.
     */
    private ArrayList<String> recentSearches;
    /**
     * There are ten slots, but only indexes 0 to 6 are filled and shown.
     */
    String[] texts = new String[10];
    /**
     * Chip views in the same order as texts, so views.get(i) shows texts[i].
     */
    ArrayList<TextView> views = new ArrayList<TextView>();
    private boolean isFromCache = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.load_framelayout,container,false);
        frameLayout=(FrameLayout) view.findViewById(R.id.loadframe);
        // The loading view stays in frameLayout until onPostExecute replaces it.
        loadview= LayoutInflater.from(getActivity()).inflate(R.layout.loading,frameLayout,false);
        frameLayout.addView(loadview);
        loadWords();
        return view;
    }

    private void loadWords() {
        // Recent searches are read on the calling thread before the AsyncTask starts.
        recentSearches = SearchHistory.getInstance(getActivity()).getRecentSearches();
        new AsyncTask<Boolean, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Boolean... params) {
                try {

                    // This fills texts[0] to texts[6] with fixed keywords; the task returns true,
                    // or false if an exception is caught.
                    for(int i=0;i<7;i++)
                    {
                        texts[0]="雅思字典";
                        texts[1]="二手汽车";
                        texts[2]="箱包";
                        texts[3]="文具";
                        texts[4]="二手书";
                        texts[5]="书桌";
                        texts[6]="女装";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {

                super.onPostExecute(result);
                // 页面已脱离Activity时不再布局
                if ( getActivity()==null) {
                    // Without an Activity there are no resources or inflater to build the screen
                    // with, so nothing is shown.
                    return;
                }
                // A LEFT of -1 marks the start of a row, so the next chip is placed at x 0; TOP is
                // the y offset of the current row in pixels.
                int LEFT=-1;//左边对齐
                int TOP=0;
                View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, frameLayout, false);
                recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
                line = view.findViewById(R.id.layout_line);
                // With no recent searches, the divider is hidden.
                if(recentSearches.size() == 0){
                    line.setVisibility(View.GONE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                adapter = new RecentSearchAdapter(getActivity());
                // Taps on recent-search rows call this fragment's onSearch, which passes them on
                // to searchWords.
                adapter.setListenter(SearchFragment.this);
                recyclerView.setAdapter(adapter);
                TextView tv1= (TextView) view.findViewById(R.id.text1);
                tv1.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv2= (TextView) view.findViewById(R.id.text2);
                tv2.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv3= (TextView) view.findViewById(R.id.text3);
                tv3.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv4= (TextView) view.findViewById(R.id.text4);
                tv4.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv5= (TextView) view.findViewById(R.id.text5);
                tv5.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv6= (TextView) view.findViewById(R.id.text6);
                tv6.setTextColor(getResources().getColor(R.color.colorPrice));
                TextView tv7= (TextView) view.findViewById(R.id.text7);
                tv7.setTextColor(getResources().getColor(R.color.colorPrice));
                // The list is cleared first so that views always holds exactly these seven chips,
                // in order.
                views.clear();
                views.add(tv1);
                views.add(tv2);
                views.add(tv3);
                views.add(tv4);
                views.add(tv5);
                views.add(tv6);
                views.add(tv7);
                // The loading view is swapped for the built search screen.
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                final int width = metrics.widthPixels;
                // This is the 16 dp gap between chips, in pixels.
                int d2=dip2px(getActivity(),16);
                TOP=0;
                // Example: width 1080, gap 48, chip widths 300, 400 and 300. Chip 1 goes to (0,0);
                // chip 2 gets LEFT 348 and fits at 796; chip 3 gets LEFT 796 but would end at
                // 1144, so TOP becomes 100, LEFT becomes -1, and i-- retries it at (0,100).
                for (int i = 0; i < 7; i++) {
                    views.get(i).setOnClickListener(SearchFragment.this);
                    views.get(i).setText(texts[i]);
                    if(LEFT==-1){
                        LEFT = 0;
                        WidgetController.setLayout(views.get(i), LEFT, TOP);
                    }else{
                        LEFT+= WidgetController.getWidth(views.get(i-1))+d2;
                        int w= (int) (LEFT+ WidgetController.getWidth(views.get(i))+d2);//文本框的预计宽度
                        // The test uses the width that WidgetController.getWidth reports; each new
                        // row moves 100 px down.
                        if (w > width) {
                            TOP +=100;
                            LEFT = -1;
                            i--;
                        }else{
                            WidgetController.setLayout(views.get(i), LEFT, TOP);
                        }
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Each chip id maps to the same index in texts.
        switch (v.getId()) {
            case R.id.text1:
                searchWords.onSearch(texts[0]);
                break;
            case R.id.text2:
                searchWords.onSearch(texts[1]);
                break;
            case R.id.text3:
                searchWords.onSearch(texts[2]);
                break;
            case R.id.text4:
                searchWords.onSearch(texts[3]);
                break;
            case R.id.text5:
                searchWords.onSearch(texts[4]);
                break;
            case R.id.text6:
                searchWords.onSearch(texts[5]);
                break;
            case R.id.text7:
                searchWords.onSearch(texts[6]);
                break;
        }
    }

    @Override
    public void onSearch(String s) {
        // Taps are passed on only once a listener has been set.
        if (searchWords !=null){
            searchWords.onSearch(s);
        }

    }
    /**
     * This sets the listener that receives keyword and recent-search taps.
     */
    public void searchWords(SearchWords searchWords){
        this.searchWords=searchWords;
    }

    /**
     * Example: 10 dp at density 1.75 gives 17.5 + 0.5 = 18.0, cast to 18; adding 0.5 rounds to the
     * nearest pixel instead of truncating.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
