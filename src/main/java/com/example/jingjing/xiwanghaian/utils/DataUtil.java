package com.example.jingjing.xiwanghaian.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtil {

    /**
     * Takes a seconds timestamp. Non-numeric text or a value outside int range throws
     * NumberFormatException. Output uses the device time zone.
     */
    public static String times(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        //校验时间戳能否转为long类型
        long lt = new Long(time);

        //时间戳要先变成int类型
        int db = Integer.parseInt(time);

        //秒级时间戳转为毫秒
        Date date = new Date((long)(db)*1000);

        return format.format(date);


    }

    /**
     * Returns midnight of the given day in seconds: the millisecond value divided by 1000.
     * Returns null if parsing fails.
     */
    public static String dataOne(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String re_time=null;
        try {
            re_time=String.valueOf(sdf.parse(time).getTime()/1000);
            Log.i("TAG","times------>"+re_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  re_time;
    }

}
