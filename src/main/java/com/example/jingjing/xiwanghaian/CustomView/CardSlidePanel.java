/*
 * Builds three reusable card views in fillData and binds them to a window of the data list that
 * starts at shownIndex. Every touch goes to onTouchEvent, which drags the top card and, on
 * release, either springs it back (reporting a tap if it barely moved) or calls vanish. vanish
 * animates the card off screen and then moves that same view to the bottom of the stack, advances
 * shownIndex and rebinds all three views. The flying flag makes touches do nothing while that
 * animation runs.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards, one per data item. The top card follows the finger; dragged past a quarter of
 * the width it flies out (onCardVanish with VANISH_TYPE_LEFT / VANISH_TYPE_RIGHT) and the next card
 * comes up (onShow). A tap on the top card calls onItemClick. Indexes point into the filled list.
 */
public class CardSlidePanel extends FrameLayout {

    public interface CardSwitchListener {
        void onShow(int index);

        /**
         * type is VANISH_TYPE_LEFT or VANISH_TYPE_RIGHT, and index is the card that just left,
         * since shownIndex is only advanced after this call.
         */
        void onCardVanish(int index, int type);

        void onItemClick(View cardView, int index);
    }

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Only this many card views ever exist, so at most three items are on screen; a list of any
     * length is served by recycling them.
     */
    private static final int VIEW_COUNT = 3;

    /** Card views, the top one first. */
    private final List<View> cards = new ArrayList<>();
    /**
     * The caller's list object itself is stored, so changes to it show up the next time bindCards
     * runs.
     */
    private List<CardDataItem> dataList = new ArrayList<>();
    /**
     * Index in dataList of the top card; it equals dataList.size() once every card has flown out,
     * and from then on touches are ignored.
     */
    private int shownIndex;
    private CardSwitchListener listener;
    /**
     * On release, a move smaller than this on both axes counts as a tap.
     */
    private final int touchSlop;
    private final float density;
    /**
     * Finger position at ACTION_DOWN; drag offsets are measured from here.
     */
    private float downX, downY;
    /**
     * True from the start of vanish until its end action runs.
     */
    private boolean flying;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = getResources().getDisplayMetrics().density;
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * onShow is called on the listener directly when the list is non-empty, so
     * setCardSwitchListener has to come first.
     */
    public void fillData(List<CardDataItem> list) {
        dataList = list;
        shownIndex = 0;
        removeAllViews();
        cards.clear();
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = makeCard();
            // Lower cards are added first so the top card is drawn last.
            addView(card, 0);
            // cards gets the views in creation order, while each addView(…, 0) pushes earlier
            // views toward the end of the child list, so cards.get(0) is the top (last drawn)
            // child.
            cards.add(card);
        }
        bindCards();
        if (!list.isEmpty()) listener.onShow(0);
    }

    /**
     * Child order is fixed: image at 0, then title, subheading and the sign-up line at 1 to 3, and
     * bindCards reads them by these indexes. The image has height 0 and weight 1, so it takes
     * whatever height the texts leave.
     */
    private View makeCard() {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        card.setBackground(background);
        int padding = (int) (10 * density);
        card.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        for (int i = 0; i < 3; i++) {
            TextView text = new TextView(context);
            text.setPadding(0, padding / 2, 0, 0);
            card.addView(text);
        }
        ((TextView) card.getChildAt(1)).setTextSize(18);
        ((TextView) card.getChildAt(1)).setTextColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The bottom margin is larger than the others to leave room for the lower cards, which
        // bindCards shifts downward.
        params.setMargins(padding * 2, padding * 2, padding * 2, padding * 5);
        card.setLayoutParams(params);
        return card;
    }

    /**
     * Card i shows dataList[shownIndex + i] and is reset, then lowered by 12 dp times i and shrunk
     * by 5 % times i; for example, i = 2 gives translationY 24 dp and scale 0.9. Cards past the
     * end of the list are hidden with GONE but still get their transforms reset.
     */
    private void bindCards() {
        for (int i = 0; i < cards.size(); i++) {
            LinearLayout card = (LinearLayout) cards.get(i);
            int index = shownIndex + i;
            card.setVisibility(index < dataList.size() ? VISIBLE : GONE);
            card.setTranslationX(0);
            card.setTranslationY(i * 12 * density);
            card.setRotation(0);
            card.setScaleX(1 - 0.05f * i);
            card.setScaleY(1 - 0.05f * i);
            if (index >= dataList.size()) continue;
            CardDataItem item = dataList.get(index);
            Glide.with(getContext()).load(item.imagePath).placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic).into((ImageView) card.getChildAt(0));
            ((TextView) card.getChildAt(1)).setText(item.title);
            ((TextView) card.getChildAt(2)).setText(item.subHeading);
            ((TextView) card.getChildAt(3)).setText(item.applyNum + "人已报名    ♥ " + item.likeNum);
        }
    }

    /**
     * Returning true takes every touch away from the card children, so taps reach the host only
     * through onItemClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (flying) return true;
        // With nothing left to show, returning false on ACTION_DOWN means this view gets none of
        // the rest of the gesture.
        if (shownIndex >= dataList.size()) return false;
        View top = cards.get(0);
        // At ACTION_DOWN these use the previous gesture's start point, but they are only read in
        // the MOVE, UP and CANCEL cases.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Keeps a scrolling parent from taking over the drag part-way through.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                // Tilt grows with horizontal drag, reaching 15 degrees at one full width; for a
                // width of 1000 px and dx = 250, that is 3.75 degrees.
                top.setRotation(15 * dx / getWidth());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For a width of 1000 px, the card flies out once |dx| > 250; ACTION_CANCEL is
                // judged the same way as a release.
                if (Math.abs(dx) > getWidth() / 4f) {
                    vanish(dx > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
                    break;
                }
                top.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
                // A tap needs ACTION_UP with both offsets under the slop; the spring-back
                // animation above starts either way.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    listener.onItemClick(top, shownIndex);
                }
                break;
        }
        return true;
    }

    /**
     * Only translationX is animated, to 1.5 widths off the chosen side over 200 ms; the drag's Y
     * offset and rotation stay as they were until bindCards resets them.
     */
    private void vanish(final int type) {
        final View top = cards.get(0);
        flying = true;
        top.animate().translationX((type == VANISH_TYPE_RIGHT ? 1.5f : -1.5f) * getWidth()).setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        flying = false;
                        // The listener is told about the card before shownIndex moves on.
                        listener.onCardVanish(shownIndex, type);
                        shownIndex++;
                        // The flown-out view goes to the bottom of the stack and shows a later card.
                        cards.remove(0);
                        cards.add(top);
                        // Re-adding at child index 0 puts the view under the two others, matching
                        // its new last place in cards.
                        removeView(top);
                        addView(top, 0);
                        bindCards();
                        // After the last card, no onShow is sent.
                        if (shownIndex < dataList.size()) listener.onShow(shownIndex);
                    }
                });
    }
}
