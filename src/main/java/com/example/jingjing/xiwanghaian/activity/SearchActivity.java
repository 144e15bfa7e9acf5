package com.example.jingjing.xiwanghaian.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.SearchFragment;
import com.example.jingjing.xiwanghaian.fargment.SearchTabPagerFragment;

/**
 * Goods search. search_frame first holds SearchFragment (hot and recent words); a word picked
 * there, or typed in the search box, replaces it with SearchTabPagerFragment, which looks up the
 * drawer, the region list and the drawer buttons of this layout itself.
 */
public class SearchActivity extends BaseActivity implements SearchWords {

    @BindView(R.id.tv_search_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_search_navigation)
    TextView tv_navigation;
    @BindView(R.id.ll_navigation)
    LinearLayout ll_navigation;
    @BindView(R.id.search_frame)
    FrameLayout search_frame;
    @BindView(R.id.lv_saerch_countryRegin)
    ListView listview;
    @BindView(R.id.tv_search_next)
    TextView tv_searchNext;
    @BindView(R.id.tv_search_reset)
    TextView tv_searchReset;
    @BindView(R.id.tv_search_done)
    TextView tv_searchDone;
    @BindView(R.id.layout_root_search)
    LinearLayout layoutRootSearch;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search box is an EditText; the keyboard's search key searches its text as a title.
        tv_navigation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.searchWords(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_frame, searchFragment).commit();
    }

    @Override
    public void onSearch(String search) {
        tv_navigation.setText(search);
        // Tag 0: the key is searched as a goods title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frame, SearchTabPagerFragment.newInstance(0, search)).commit();
    }
}
