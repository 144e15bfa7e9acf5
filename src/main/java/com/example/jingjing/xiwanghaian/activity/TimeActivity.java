/*
 * Lets the user pick a month, a day and a start and end hour and minute on scroll pickers, and
 * returns the choice to the calling activity. initView reads the clock, seeds the selection fields
 * and calls init to fill and position the pickers. initData attaches a listener to each picker.
 * Every listener copies its pick into one field and rebuilds the readable range string content,
 * and start picks also rebuild the slash-separated startTime. On confirm, click turns startTime
 * into seconds through data() and puts both results into the result Intent. The year never
 * changes; it is always the current year.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.ScrollPickerView;
import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TimeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.picker_month)
    StringScrollPicker picker_Month;
    @BindView(R.id.picker_day)
    StringScrollPicker picker_Day;
    @BindView(R.id.picker_start_hour)
    StringScrollPicker picker_startHour;
    @BindView(R.id.picker_start_minute)
    StringScrollPicker picker_startMinute;
    @BindView(R.id.picker_end_hour)
    StringScrollPicker picker_endHour;
    @BindView(R.id.picker_end_minute)
    StringScrollPicker picker_endMinute;

    /**
     * Zero-padded picker labels, built once in the static block. Each setData call receives a new
     * ArrayList built from one of these arrays.
     */
    private static final String[] MONTHS;
    private static final String[] DAYS;
    private static final String[] DAYS_SMALL;
    private static final String[] DAYS_BIG;
    private static final String[] HOURS;
    private static final String[] MINUTES;
    private static final int ORIGIN_MONTH = 1;
    /**
     * Clock values captured once in initView. initMonth stays 0-based as read from Time, and
     * initYear is the year in every built string, since no picker chooses a year.
     */
    private int initYear;
    private int initMonth;
    private int initDay;
    private int initHour;
    private int initMinute;
    /**
     * The current picks as picker strings. initView replaces these defaults before any string is
     * built, and each listener then overwrites one of them.
     */
    private String month = "01";
    private String day = "16";
    private String start_hour = "12";
    private String start_minute = "30";
    private String end_hour = "12";
    private String end_minute = "30";
    /**
     * selectTime holds the seconds string derived on confirm. content is the readable "y/M/d
     * H:m-H:m" range sent back as "result". startTime is the "y/M/d/H/m" form that data() parses.
     */
    private String selectTime;
    private String content;
    private String startTime;

    static {
        MONTHS = scrollMonths(1,12);
        // 30-day months, February (28 days) and 31-day months
        List<String> list = new ArrayList<>();
        List<String> list_s = new ArrayList<>();
        List<String> list_b = new ArrayList<>();
        // Trace of the loop, which runs from 1 to 31. Values 1–9 go into all three lists as
        // "01".."09", and 10–28 also go into all three. 29 and 30 skip list_s, and 31 goes only to
        // list_b. That gives DAYS 30 entries, DAYS_SMALL 28 and DAYS_BIG 31.
        for(int i=1; i<32; i++){
            if(i<10){
                list.add("0"+i);
                list_s.add("0"+i);
                list_b.add("0"+i);
            }else {
                if (i < 29) {
                    list_s.add("" + i);
                }
                if (i < 31){
                    list.add(""+i);
                }
                list_b.add(""+i);
            }
        }
        DAYS = list.toArray(new String[list.size()]);
        DAYS_SMALL = list_s.toArray(new String[list_s.size()]);
        DAYS_BIG = list_b.toArray(new String[list_b.size()]);
        // HOURS holds 24 entries "00".."23" and MINUTES 60 entries "00".."59", so each hour or
        // minute value equals its picker index.
        HOURS = scrollHours(0,23);
        MINUTES = scrollMinutes(0,59);
    }

    /**
     * Builds the inclusive range begin..to as two-digit strings. scrollMonths(1,12) yields
     * "01".."12", so month index 0 is "01".
     */
    private static String[] scrollMonths(int begin, int to){
        List<String> list = new ArrayList<>();
        for(int i=begin; i<to+1; i++){
            if(i<10){
                list.add("0"+i);
            }else {
                list.add(""+i);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Uses the same padding as scrollMonths: scrollHours(0,23) turns 0 into "00" and keeps 23 as
     * "23".
     */
    private static String[] scrollHours(int begin, int to){
        List<String> list = new ArrayList<>();
        for(int i=begin; i<to+1; i++){
            if(i<10){
                list.add("0"+i);
            }else {
                list.add(""+i);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Uses the same padding over minutes: 5 becomes "05" and 59 stays "59".
     */
    private static String[] scrollMinutes(int begin, int to){
        List<String> list = new ArrayList<>();
        for(int i=begin; i<to+1; i++){
            if(i<10){
                list.add("0"+i);
            }else {
                list.add(""+i);
            }
        }
        return list.toArray(new String[list.size()]);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_time;
    }

    @Override
    protected void initView() {
        tv_title.setText("开课时间选择");
        tv_next.setText("确定");

        // Reads the device clock once; a Time built with no argument uses the local time zone.
        Time time = new Time();
        time.setToNow();

        initYear = time.year;
        initMonth = time.month;
        initDay = time.monthDay;
        initHour = time.hour;
        initMinute = time.minute;
        int second = time.second;

        // Time.month is 0-based, hence +1. Month, day and hour are not zero-padded here; only the
        // minutes are.
        month = String.valueOf(initMonth+1);
        day = String.valueOf(initDay);
        start_hour = String.valueOf(initHour);
        end_hour = String.valueOf(initHour);
        start_minute = initMinute<10?"0"+initMinute:String.valueOf(initMinute);
        end_minute = initMinute<10?"0"+initMinute:String.valueOf(initMinute);
        String result = initMinute<10?"0"+initMinute:String.valueOf(initMinute);

        // For hour 9 and minute 7, startTime ends in "/9/07" and content ends in " 9:07-9:07".
        // Start and end stay equal until an end picker moves.
        startTime = initYear+"/"+month+"/"+initDay+"/"+initHour+"/"+result;
        content = initYear+"/"+month+"/"+initDay+" "+initHour+":"+result+"-"+initHour+":"+result;

        // init runs last because it reads initMonth, initDay, initHour and initMinute to choose
        // the day list and the selected positions.
        init();
    }

    @Override
    protected void initData() {
        picker_Month.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                month = picker_Month.getSelectedItem();
                // Picks from the month picker arrive zero-padded, so the checks compare against
                // "02", "01" and so on. February gets DAYS_SMALL, the listed 31-day months get
                // DAYS_BIG and all others get DAYS.
                if(month.equals("02")) {
                    picker_Day.setData(new ArrayList<String>(Arrays.asList(DAYS_SMALL)));
                }else if(month.equals("01")||month.equals("03")||month.equals("05")||month.equals("07")||month.equals("08")||month.equals("10")||month.equals("12")){
                    picker_Day.setData(new ArrayList<String>(Arrays.asList(DAYS_BIG)));
                }else{
                    picker_Day.setData(new ArrayList<String>(Arrays.asList(DAYS)));
                }
                // After the day list is swapped, the day picker moves back to index initDay-1. The
                // day field keeps its previous value until the day listener fires.
                picker_Day.setSelectedPosition(initDay-1);
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
                startTime = initYear+"/"+month+"/"+day+"/"+start_hour+"/"+start_minute;
            }
        });
        picker_Day.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                day = picker_Day.getSelectedItem();
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
                startTime = initYear+"/"+month+"/"+day+"/"+start_hour+"/"+start_minute;
            }
        });
        picker_startHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                start_hour = picker_startHour.getSelectedItem();
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
                startTime = initYear+"/"+month+"/"+day+"/"+start_hour+"/"+start_minute;
            }
        });
        picker_startMinute.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                start_minute = picker_startMinute.getSelectedItem();
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
                startTime = initYear+"/"+month+"/"+day+"/"+start_hour+"/"+start_minute;
            }
        });
        // The end pickers change only content, because startTime carries only the start of the
        // range.
        picker_endHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                end_hour = picker_endHour.getSelectedItem();
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
            }
        });
        picker_endMinute.setOnSelectedListener(new ScrollPickerView.OnSelectedListener(){
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                end_minute = picker_endMinute.getSelectedItem();
                content = initYear+"/"+month+"/"+day+" "+start_hour+":"+start_minute+"-"+end_hour+":"+end_minute;
            }
        });
    }

    // Converts "yyyy/MM/dd/HH/mm" into a 10-digit timestamp in seconds, or null if it can't be parsed
    public String data(String time){
        // The pattern matches startTime's five slash-separated parts and parses in the default
        // time zone. Any exception, including one from a null input, is caught and leaves re_time
        // null.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.CHINA);
        long lcc_time = 0;
        String re_time = null;
        try {
            lcc_time = Long.valueOf(sdf.parse(time).getTime());
            // getTime returns milliseconds, so for a 13-digit value, keeping the first 10 digits
            // drops the milliseconds: 1234567890123 gives "1234567890".
            re_time = String.valueOf(lcc_time).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_next
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // "selectTime" is added only when the conversion returned a value, while "result"
                // is always added. The receiver may therefore get the range string without the
                // seconds value.
                selectTime=data(startTime);
                Intent intent = new Intent();
                if(selectTime!=null){
                    intent.putExtra("selectTime",selectTime);
                }
                intent.putExtra("result", content);
                // setResult runs before finish so that the caller receives RESULT_OK and this
                // Intent.
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    private void init() {
        picker_Month.setData(new ArrayList<String>(Arrays.asList(MONTHS)));
        // The list matching the current month is shown at first, until the month listener
        // fires.
        picker_Day.setData(new ArrayList<String>(Arrays.asList(initMonth==1&&initDay<29?DAYS_SMALL:(initMonth==3||initMonth==5||initMonth==8||initMonth==10)?DAYS:DAYS_BIG)));
        picker_startHour.setData(new ArrayList<String>(Arrays.asList(HOURS)));
        picker_startMinute.setData(new ArrayList<String>(Arrays.asList(MINUTES)));
        picker_endHour.setData(new ArrayList<String>(Arrays.asList(HOURS)));
        picker_endMinute.setData(new ArrayList<String>(Arrays.asList(MINUTES)));
        // These indexes follow the array layouts. The month index is the 0-based initMonth, the
        // day index is initDay-1, and the hour and minute indexes equal their values.
        picker_Month.setSelectedPosition(initMonth);
        picker_Day.setSelectedPosition(initDay-1);
        picker_startHour.setSelectedPosition(initHour);
        picker_startMinute.setSelectedPosition(initMinute);
        picker_endHour.setSelectedPosition(initHour);
        picker_endMinute.setSelectedPosition(initMinute);
    }
}
