/*
 * Customises the EaseUI chat screen. It registers itself as the chat helper and adds the stored
 * nickname and avatar to messages through onSetMessageAttributes. It also overrides the title
 * bar's left action and the chat-details action. The lessonId and userId arguments given to this
 * fragment feed the back navigation and the group screen.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.GroupUserActivity;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    private String groupId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        super.setUpView();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in the task, ClassDetailActivity is started
                // first, so leaving the chat still leaves a screen behind: the lesson whose id
                // ClassDetailActivity passed with the chat.
                if(EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads lessonId from this fragment's arguments; if no arguments were set,
                    // getArguments() returns null and this call throws.
                    bundle.putString("lessonId", getArguments().getString("lessonId"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // Runs in both branches, so the chat closes whether or not the lesson screen was
                // started.
                onBackPressed();
            }
        });

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Both values are read with null as the default, so an unset nickname or avatar reaches
        // setAttribute as null.
        String userName = UserPreference.read("nickName",null);
        String imageUrl = UserPreference.read("avatar",null);
        message.setAttribute("username",userName);
        message.setAttribute("headImageUrl",imageUrl);
    }

    @Override
    public void onEnterToChatDetails() {
        // The group id comes from the userId argument and is passed to GroupUserActivity under the
        // key groupId.
        groupId= getArguments().getString("userId");
        Log.i("TAG","groupId*****"+groupId);
        Intent intent  = new Intent(getActivity(), GroupUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId",groupId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns false, so the bubble click is not reported as handled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returning null supplies no custom chat row provider.
        return null;
    }
}
