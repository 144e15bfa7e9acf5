/*
 * Lets the user set counts of bedrooms, living rooms, bathrooms and parking spaces with minus and
 * plus icons, then saves them into the newest listing row in the local database. Each counter is a
 * field changed by click and mirrored into its TextView, which shows "6+" once the count passes 6.
 * The back icon calls getparam to store the counts and build formatResult. It then returns that
 * summary as the "type" extra with RESULT_OK.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;

import db.DBTools;

import java.util.ArrayList;

/**
 * @描述 户型
 */

public class HouseTypeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.iv_bedroom_deleta)
    ImageView iv_bedroomDeleta;
    @BindView(R.id.tv_bedroom_num)
    TextView tv_bedroomNum;
    @BindView(R.id.iv_bedroom_add)
    ImageView iv_bedroomAdd;

    @BindView(R.id.iv_living_deleta)
    ImageView iv_livingDeleta;
    @BindView(R.id.tv_living_num)
    TextView tv_livingNum;
    @BindView(R.id.iv_living_add)
    ImageView iv_livingAdd;

    @BindView(R.id.iv_bathroom_deleta)
    ImageView iv_bathroomDeleta;
    @BindView(R.id.tv_bathroom_num)
    TextView tv_bathroomNum;
    @BindView(R.id.iv_bathroom_add)
    ImageView iv_bathroomAdd;

    @BindView(R.id.iv_parking_deleta)
    ImageView iv_parkingDeleta;
    @BindView(R.id.tv_parking_num)
    TextView tv_parkingNum;
    @BindView(R.id.iv_parking_add)
    ImageView iv_parkingAdd;
    private DBTools dbTools;
    private HouseInfoBean houseInfoBean;
    /**
     * Counters start at 0 and are not read back from the database, so reopening the screen starts
     * from zero.
     */
    private int num_bedroom = 0;
    private int num_bathroom = 0;
    private int num_living = 0;
    private int num_parking = 0;
    /**
     * Summary text built by formatData. It stays null until getparam has run.
     */
    private String formatResult;


    @Override
    protected void initView() {
        tv_title.setText("户型");
        tv_next.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving must come before the result intent is built, because formatData fills
                // formatResult as the last step of getparam.
                getparam();
                Intent intent = new Intent();
                intent.putExtra("type", formatResult);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    protected void initData() {
        dbTools = DBTools.getInstance(this);
    }

    /**
     * Each minus icon turns grey when its count is already 0 at the tap and yellow otherwise. The
     * plus icons have no upper limit; only the label stops at "6+".
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_bedroom_deleta:

                if (num_bedroom == 0) {
                    iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);
                    // A count above 6 is first pulled back to 6, so minus leaves the "6+" state at
                    // 5. After nine taps on plus the count is 9, and one minus gives 6, then 5.
                    if (num_bedroom > 6) {
                        num_bedroom = 6;
                    }
                    num_bedroom--;
                    tv_bedroomNum.setText(num_bedroom + "");

                }
                break;
            case R.id.iv_bedroom_add:
                num_bedroom++;
                // The count keeps rising past 6 and getparam stores that raw value, so the
                // database can hold 9 while the label reads "6+".
                if (num_bedroom > 6) {
                    tv_bedroomNum.setText("6+");
                    iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    Log.i("TAG", "num_bedroom2 " + num_bedroom);
                    tv_bedroomNum.setText(num_bedroom + "");
                }
                break;
            case R.id.iv_living_deleta:
                if (num_living == 0) {
                    iv_livingDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    iv_livingDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);
                    if (num_living > 6) {
                        num_living = 6;
                    }
                    num_living--;
                    tv_livingNum.setText(num_living + "");
                }
                break;
            case R.id.iv_living_add:
                num_living++;
                if (num_living > 6) {
                    tv_livingNum.setText("6+");
                } else {
                    tv_livingNum.setText(num_living + "");
                }

                break;
            case R.id.iv_bathroom_deleta:
                if (num_bathroom == 0) {
                    iv_bathroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    iv_bathroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);

                    if (num_bathroom > 6) {
                        num_bathroom = 6;
                    }
                    num_bathroom--;
                    tv_bathroomNum.setText(num_bathroom + "");
                }

                break;
            case R.id.iv_bathroom_add:
                num_bathroom++;
                if (num_bathroom > 6) {
                    tv_bathroomNum.setText("6+");
                } else {
                    tv_bathroomNum.setText(num_bathroom + "");
                }
                break;
            case R.id.iv_parking_deleta:
                Log.i("TAG", "num_parking --" + num_parking);
                if (num_parking == 0) {
                    iv_parkingDeleta.setImageResource(R.mipmap.house_icon_delete);
                } else {
                    iv_parkingDeleta.setImageResource(R.mipmap.house_icon_delete_yellow);

                    if (num_parking > 6) {
                        num_parking = 6;
                        Log.i("TAG", "*****--" + num_parking);
                    }

                    num_parking--;
                    Log.i("TAG", "*****num_parking --" + num_parking);
                    tv_parkingNum.setText(num_parking + "");
                }
                break;
            case R.id.iv_parking_add:
                num_parking++;
                if (num_parking > 6) {
                    tv_parkingNum.setText("6+");
                } else {

                    tv_parkingNum.setText(num_parking + "");
                }
                break;
        }
    }


    private void getparam() {

        ArrayList<HouseInfoBean> datas = dbTools.queryData();
        // Takes the last row from queryData as the listing being edited. An empty table throws
        // IndexOutOfBoundsException.
        HouseInfoBean houseInfoBean = datas.get(datas.size() - 1);
        houseInfoBean.setBedroomNum(num_bedroom);
        houseInfoBean.setBathroomNum(num_bathroom);
        // Parking goes to setPartNum and living rooms to setParlourNum.
        houseInfoBean.setPartNum(num_parking);
        houseInfoBean.setParlourNum(num_living);

        long houseInfoID = datas.get(datas.size() - 1).getId();
        dbTools.updataData(houseInfoID, houseInfoBean);
        // num_living is passed as the second argument, which formatData labels 厅.
        formatData(num_bedroom, num_living, num_bathroom, num_parking);
    }

    /**
     * Appends each non-zero count with its unit in the fixed order 室, 厅, 卫, 车位 and skips zeros.
     * Counts 3, 2, 1, 0 give "3室2厅1卫", and all zeros give an empty string.
     */
    private void formatData(int bedroom_Num, int part_Num, int bathroom_Num, int parking_Num) {
        StringBuilder sb = new StringBuilder("");
        if (bedroom_Num != 0) {
            sb.append(bedroom_Num + "室");
        }
        if (part_Num != 0) {
            sb.append(part_Num + "厅");
        }
        if (bathroom_Num != 0) {
            sb.append(bathroom_Num + "卫");
        }
        if (parking_Num != 0) {
            sb.append(parking_Num + "车位");
        }
        formatResult = sb.toString();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_house_type;
    }
}
