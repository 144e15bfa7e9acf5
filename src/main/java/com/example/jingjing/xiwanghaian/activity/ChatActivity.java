package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.ChatFragment;

/**
 * Class group chat: hosts ChatFragment with this screen's extras as its arguments ("chatType",
 * "userId" = the group id, "lessonId", as EaseChatFragment and ChatFragment read them).
 */
public class ChatActivity extends BaseActivity {

    private ChatFragment chatFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_frame);
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_frame, chatFragment).commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }
}
