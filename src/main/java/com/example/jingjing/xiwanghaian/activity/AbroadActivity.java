package com.example.jingjing.xiwanghaian.activity;

import java.util.Calendar;

/**
 * 留学时间: the EducationActivity picker over this year and the next four, or 未定; the pick is
 * saved to the profile's leave_time and answered as "result" (PersonalInfoActivity puts "sure"
 * = 确定; MajorActicity opens it as the step after the major).
 */
public class AbroadActivity extends EducationActivity {

    @Override
    protected String title() {
        return "留学时间";
    }

    @Override
    protected String[] items() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] items = new String[6];
        for (int i = 0; i < 5; i++) {
            items[i] = (year + i) + "年";
        }
        items[5] = "未定";
        return items;
    }

    @Override
    protected String profileKey() {
        return "leave_time";
    }
}
