/*
 * Builds a bottom dialog in code: a button bar and five StringScrollPicker wheels whose items are
 * zero-padded number strings. The year wheel runs from the start year to the end year, and any
 * year or month change rebuilds the day list for that month. show parses and clamps the given time
 * and positions each wheel from it; "完成" joins the wheel strings back into FORMAT, clamps the
 * result, passes it to the handler and closes. Range checks compare strings, which works because
 * the format has a fixed width.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with year / month / day (and optionally hour / minute) wheels between a start and
 * an end time, both "yyyy-MM-dd HH:mm". "完成" hands the chosen time, in the same format and kept
 * inside the range, to the ResultHandler.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Dialog dialog;
    private final ResultHandler handler;
    private final String startTime, endTime;
    /**
     * The year that sits at position 0 of the year wheel; show subtracts it to get a position.
     */
    private final int startYear;
    private final StringScrollPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        startTime = startDate;
        endTime = endDate;
        // parse throws IllegalArgumentException on text it cannot read, so a bad start date fails
        // here.
        startYear = parse(startDate).get(Calendar.YEAR);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView done = button(context, "完成");
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the spare room, pushing "取消" to the left and "完成"
        // to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(done);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // For example, a start in 2018 and an end in 2020 give the items "2018", "2019" and
        // "2020".
        year = wheel(wheels, numbers(startYear, parse(endDate).get(Calendar.YEAR), 4));
        month = wheel(wheels, numbers(1, 12, 2));
        // Starts at 31 days; updateDays shortens this to the selected month's length.
        day = wheel(wheels, numbers(1, 31, 2));
        hour = wheel(wheels, numbers(0, 23, 2));
        minute = wheel(wheels, numbers(0, 59, 2));
        // Set on the year wheel as well, because the length of February depends on the year.
        ScrollPickerView.OnSelectedListener monthChanged = new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                updateDays();
            }
        };
        year.setOnSelectedListener(monthChanged);
        month.setOnSelectedListener(monthChanged);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every wheel item is zero-padded, so the joined text has the FORMAT shape, for
                // example "2019" "03" "05" "09" "07" gives "2019-03-05 09:07". Hidden hour and
                // minute wheels still add the positions that show gave them.
                String time = year.getSelectedItem() + "-" + month.getSelectedItem() + "-" + day.getSelectedItem()
                        + " " + hour.getSelectedItem() + ":" + minute.getSelectedItem();
                handler.handle(clamp(time));
                dialog.dismiss();
            }
        });
    }

    /**
     * false hides the hour and minute wheels; the result then carries the hour and minute that
     * show() was given (00:00 for a date-only time).
     */
    public void showSpecificTime(boolean show) {
        // GONE only hides the wheels; their selections are still read when "完成" is pressed.
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap round from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        year.setLoop(isLoop);
        month.setLoop(isLoop);
        day.setLoop(isLoop);
        hour.setLoop(isLoop);
        minute.setLoop(isLoop);
    }

    /**
     * Opens the dialog at time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"); a time outside the range
     * opens at the nearest end of it.
     */
    public void show(String time) {
        // The input, in either format, is re-formatted to FORMAT (a date-only time gets 00:00) so
        // that clamp compares like with like, and the clamped string is then parsed again to read
        // its fields.
        Calendar c = parse(clamp(new SimpleDateFormat(FORMAT, Locale.CHINA).format(parse(time).getTime())));
        year.setSelectedPosition(c.get(Calendar.YEAR) - startYear);
        // Calendar.MONTH counts from 0, which matches the month wheel, whose position 0 is "01".
        month.setSelectedPosition(c.get(Calendar.MONTH));
        // Must run before the day is set so that the day list fits the month; setData keeps the
        // old selection inside the new list.
        updateDays();
        day.setSelectedPosition(c.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setSelectedPosition(c.get(Calendar.HOUR_OF_DAY));
        minute.setSelectedPosition(c.get(Calendar.MINUTE));
        dialog.show();
    }

    /**
     * For 2020-02, getActualMaximum gives 29, so the list becomes "01" to "29"; a selected 31st
     * then falls back to the last day, the 29th.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the current time fields, and the month is reduced by 1 because Calendar
        // months start at 0.
        c.set(Integer.parseInt(year.getSelectedItem()), Integer.parseInt(month.getSelectedItem()) - 1, 1);
        day.setData(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), 2));
    }

    /** Times in this format compare as strings. */
    private String clamp(String time) {
        if (time.compareTo(startTime) < 0) return startTime;
        if (time.compareTo(endTime) > 0) return endTime;
        return time;
    }

    private static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            // A date-only "yyyy-MM-dd" string is exactly 10 characters, so any longer text is read
            // with FORMAT.
            c.setTime(new SimpleDateFormat(time.length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
        return c;
    }

    /**
     * Both ends are included: numbers(0, 59, 2) gives "00" to "59", and from > to gives an empty
     * list.
     */
    private static List<String> numbers(int from, int to, int digits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.CHINA, "%0" + digits + "d", i));
        }
        return list;
    }

    private static StringScrollPicker wheel(LinearLayout parent, List<String> data) {
        StringScrollPicker picker = new StringScrollPicker(parent.getContext());
        picker.setData(data);
        // Width 0 with weight 1 splits the row equally, and wheels set to GONE give their share to
        // the rest.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return picker;
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(16);
        tv.setText(text);
        return tv;
    }
}
