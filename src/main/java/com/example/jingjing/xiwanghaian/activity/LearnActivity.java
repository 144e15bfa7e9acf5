package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.CardFragment;

/**
 * 学习: hosts CardFragment, which has its own title bar (its back arrow finishes this screen) and
 * opens LearnDetailActivity for a card.
 */
public class LearnActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_learn;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.learn_frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.learn_frame, new CardFragment()).commit();
        }
    }

    @Override
    protected void initData() {
    }
}
