/*
 * Fetches study entries from KEY_STUDY, shows them as swipeable cards and opens
 * LearnDetailActivity for a tapped card. onCreateView inflates the layout, hides the next button,
 * sets the title and starts loadData. The response callback hands the bean to bindData, which
 * stores the entries and only then builds the panel. The card listener and the panel both index
 * dataList, so prepareDataList must fill it before fillData runs.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.CardDataItem;
import com.example.jingjing.xiwanghaian.CustomView.CardSlidePanel;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NewStudyBean;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"HandlerLeak", "NewApi", "InflateParams"})
public class CardFragment extends Fragment implements View.OnClickListener {

    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    private List<CardDataItem> dataList = new ArrayList<>();
    private List<NewStudyBean.DataBean> dataBeen;
    // Sent as the page parameter and stays 1, because no code here changes it.
    private int page = 1;
    private View rootView;
    private TextView tv_next;
    private TextView tv_title;
    private ImageView iv_back;

    public CardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the root element's layout_ attributes get no container
        // to apply to.
        rootView = layoutInflater.inflate(R.layout.card_layout, null);
        tv_next = (TextView) rootView.findViewById(R.id.tv_next);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        tv_next.setVisibility(View.GONE);
        tv_title.setText("海岸游学");
        iv_back.setOnClickListener(this);
        // The request starts on every onCreateView, but the panel is built only when the response
        // arrives.
        loadData();
        return rootView;
    }

    private void loadData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        HttpManager.request(IprotocolConstants.KEY_STUDY, hashMap, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int whichRequest) {
                // On error, a toast shows the server message and no cards are built or changed.
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                    return;
                }

                bindData(responseData.getData(NewStudyBean.class));
            }
        });
    }

    private void bindData(NewStudyBean bean) {
        // Stored before initView because prepareDataList iterates over this list.
        dataBeen = bean.getData();
        initView(rootView);
    }

    private void initView(View rootView) {

        // The panel is looked up again and gets a new listener on every bind.
        CardSlidePanel imageSlidePanel = (CardSlidePanel) rootView.findViewById(R.id.image_slide_panel);

        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
                // index is a position in dataList, so with n server entries the same title appears
                // at i, i+n and i+2n.
                Log.d("CardFragment", "正在显示-" + dataList.get(index).title);
            }

            @Override
            public void onCardVanish(int index, int type) {
                Log.d("CardFragment", "正在消失-" + dataList.get(index).title + " 消失type=" + type);
            }

            @Override
            public void onItemClick(View cardView, int index) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LearnDetailActivity.class);
                Bundle mBundle = new Bundle();
                // Passes the tapped card's id, image, bargaining status, detail URL and apply flag
                // to LearnDetailActivity under these extra keys.
                mBundle.putString("id", dataList.get(index).id);
                mBundle.putString("imageUrl", dataList.get(index).imagePath);
                mBundle.putInt("bargainingStatus", dataList.get(index).bargainingStatus);
                mBundle.putString("detailUrl", dataList.get(index).detailUrl);
                mBundle.putBoolean("isApply", dataList.get(index).isApply);
                intent.putExtras(mBundle);
                getActivity().startActivity(intent);
                Log.d("CardFragment", "卡片点击-" + dataList.get(index).title);
            }
        };

        imageSlidePanel.setCardSwitchListener(cardSwitchListener);


        prepareDataList();
        imageSlidePanel.fillData(dataList);
    }

    private void prepareDataList() {
        // Each server entry is added three times, in the same order. Four entries give twelve
        // cards, with imageNum running 1 to 4 three times. dataList is cleared first, so another
        // bind replaces the earlier cards.
        dataList.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < dataBeen.size(); j++) {
                NewStudyBean.DataBean dataBean =
                        dataBeen.get(j);
                CardDataItem dataItem = new CardDataItem();
                dataItem.imagePath =
                        dataBean.getLogo();
                dataItem.title =
                        dataBean.getTitle();
                dataItem.subHeading =
                        dataBean.getSub_title();
                dataItem.applyNum =
                        dataBean.getApply_num();
                dataItem.id = String.valueOf(dataBean.getId());
                dataItem.bargainingStatus = dataBean.getBargaining_status();
                // Math.random() returns a value in [0,1), so multiplying by 10 and casting gives a
                // whole number from 0 to 9 that does not come from the server.
                dataItem.likeNum = (int) (Math.random() * 10);
                dataItem.imageNum = j + 1;
                dataItem.detailUrl = dataBean.getDetailUrl();
                dataItem.isApply = dataBean.isIs_apply();
                dataList.add(dataItem);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // iv_back is the only view wired to this listener, and it closes the host activity.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }
}
