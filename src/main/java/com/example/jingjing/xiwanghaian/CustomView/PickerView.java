package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * String wheel picker that reports the chosen text (used for the reward amount).
 */
public class PickerView extends StringScrollPicker {

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                listener.onSelect(getSelectedItem());
            }
        });
    }

    /**
     * Selects the item at position without calling the listener.
     */
    public void setSelected(int position) {
        setSelectedPosition(position);
    }
}
