package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows VISIBLE_COUNT rows with the selected item in the middle. Dragging
 * moves the selection row by row; on release the wheel settles and the listener gets the new
 * position. Setting data or a position from code does not call the listener.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    protected static final int VISIBLE_COUNT = 5;
    private List<T> data = new ArrayList<>();
    private int selected;
    /** Drag offset of the rows in pixels, within half a row. */
    private float offset;
    private float lastY;
    private boolean loop;
    private OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one row whose top edge is at top; distance is how many rows it is from the middle.
     */
    protected abstract void drawItem(Canvas canvas, T item, float distance, float top, int itemHeight);

    public void setData(List<T> data) {
        this.data = data;
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public void setSelectedPosition(int position) {
        selected = position;
        offset = 0;
        invalidate();
    }

    public T getSelectedItem() {
        return data.get(selected);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /** Whether the wheel wraps from the last item to the first. */
    void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) return;
        int itemHeight = getHeight() / VISIBLE_COUNT;
        int half = VISIBLE_COUNT / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int p = selected + i;
            if (loop) {
                p = ((p % size) + size) % size;
            } else if (p < 0 || p >= size) {
                continue;
            }
            float top = (half + i) * itemHeight + offset;
            drawItem(canvas, data.get(p), Math.abs(top - half * itemHeight) / itemHeight, top, itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = data.size();
        if (size == 0) return false;
        int itemHeight = getHeight() / VISIBLE_COUNT;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2f && (loop || selected > 0)) {
                    selected = (selected - 1 + size) % size;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && (loop || selected < size - 1)) {
                    selected = (selected + 1) % size;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) listener.onSelected(this, selected);
                break;
        }
        return true;
    }
}
