// Stand-in for EaseUI's EaseChatFragment, written from the app's calls (fargment/ChatFragment
// extends it and is its helper): a chat screen built in code over the in-memory EMClient stand-in.
// Arguments: EaseConstant.EXTRA_CHAT_TYPE (int) and EXTRA_USER_ID (the conversation id, the group id
// for a group chat). It shows the conversation's messages in a ListView; an EditText and "发送" send
// a text message (the helper's onSetMessageAttributes runs first). setUpView runs once the
// activity is created; for a group chat the title bar's right item calls onEnterToChatDetails.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

/**
 * Calls the helper only for message attributes, group details and message taps: onAvatarClick,
 * onAvatarLongClick, onExtendMenuItemClick and onSetCustomChatRowProvider are never called here,
 * whereas EaseUI's own fragment calls them from its message list, input menu and setup.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected EaseTitleBar titleBar;
    protected int chatType;
    protected String toChatUsername;
    private EaseChatFragmentHelper chatFragmentHelper;
    private ListView listView;
    private EditText input;
    private ArrayAdapter<EMMessage> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatType = getArguments().getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        titleBar = new EaseTitleBar(inflater.getContext());
        listView = new ListView(inflater.getContext());
        input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(input.getText().toString());
            }
        });
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            });
        }
        final List<EMMessage> messages = EMClient.getInstance().getConversation(toChatUsername);
        adapter = new ArrayAdapter<EMMessage>(getActivity(), android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                view.setText(message.getFrom() + ": " + message.getText());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setSelection(adapter.getCount() - 1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The boolean the helper returns is ignored because this stub has no default
                // bubble handling, whereas EaseUI runs its own handling when the helper returns
                // false.
                chatFragmentHelper.onMessageBubbleClick(messages.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
                return true;
            }
        });
    }

    protected void sendTextMessage(String content) {
        if (content.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // The helper is called with no null check, so setChatFragmentListener must run before the
        // first send, or a NullPointerException is thrown; EaseUI's fragment simply skips the
        // helper when none is set.
        chatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().sendMessage(message);
        input.setText("");
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void onBackPressed() {
        getActivity().finish();
    }
}
