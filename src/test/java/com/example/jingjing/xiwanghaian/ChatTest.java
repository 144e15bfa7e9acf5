package com.example.jingjing.xiwanghaian;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.activity.ChatActivity;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.GroupUserActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.EMCallBack;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** The class group chat: joined from the lesson's detail (ClassDetailActivity -> ChatActivity/ChatFragment). */
public class ChatTest extends AppTest {
    private JsonObject teacher;
    private JsonObject me;
    private JsonObject lesson;
    /**
     * A callback for login, logout and send calls whose outcome these tests do not check; each of
     * its methods does nothing.
     */
    private static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String message) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    @Before
    public void lessonWithApplicant() {
        // The chat client keeps messages and a login from test to test, so both are reset before
        // the rows are made.
        EMClient.conversations.clear();
        EMClient.getInstance().logout(false, NONE);
        teacher = server.addUser("13800000001", "secret1");
        teacher.addProperty("nick_name", "王老师");
        me = logIn("13800000002", "secret2");
        me.addProperty("nick_name", "小李");
        lesson = LessonsTest.lesson(server, teacher, "文书怎么写", 2, 0);
        lesson.addProperty("group_id", "60438893101057"); // the chat service's own id for the lesson's group
    }

    /** The lesson's detail as the lesson list opens it, loaded. */
    private ClassDetailActivity detail() throws Exception {
        openMine();
        Intent intent = new Intent().putExtra("lessonId", lesson.get("id").getAsString())
                .putExtra("userId", teacher.get("id").getAsString());
        ClassDetailActivity screen = open(ClassDetailActivity.class, intent);
        waitFor(() -> shows(screen.getWindow().getDecorView(), "文书怎么写"));
        return screen;
    }

    @Test
    public void joinFromTheLessonReadSendSeeMembersAndLeaveToTheLesson() throws Exception {
        // This makes the logged-in user an applicant of the lesson, which is what lets the detail
        // screen open the chat in this test.
        server.insert("lesson_applies", obj("lesson_id", lesson.get("id").getAsInt(), "user_id", me.get("id").getAsInt()));
        // the teacher wrote first (from another phone)
        EMClient.getInstance().login("u" + teacher.get("id").getAsInt(), "", NONE);
        // Logging in under the teacher's chat name ("u" plus the user id), sending and logging out
        // leaves one message in the group conversation from someone other than the reader.
        EMClient.getInstance().sendMessage(EMMessage.createTxtSendMessage("欢迎大家", lesson.get("group_id").getAsString()));
        EMClient.getInstance().logout(false, NONE);

        ClassDetailActivity detail = detail();
        detail.findViewById(R.id.tv_class_group_chat).performClick();
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = started(detail);
        // A missing chatType extra would read as the default 0 and fail this check.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        ChatActivity screen = open(ChatActivity.class, chat);
        View page = screen.getWindow().getDecorView();
        assertTrue(shows(page, "欢迎大家"));

        ((EditText) find(page, EditText.class)).setText("老师好");
        tap(page, "发送");
        idle();
        // A sent line is shown as the sender's chat name, "u" plus the user id, then the text.
        // Index 1 of the conversation is this message, after the teacher's at 0, and it carries
        // the nick name as "username".
        assertTrue(shows(page, "u" + me.get("id").getAsInt() + ": 老师好"));
        assertEquals("小李", EMClient.getInstance().getConversation(lesson.get("group_id").getAsString()).get(1)
                .getStringAttribute("username", null));

        tap(page, "详情");
        Intent members = started(screen);
        assertEquals(lesson.get("group_id").getAsString(), members.getStringExtra("groupId"));
        GroupUserActivity group = open(GroupUserActivity.class, members);
        ListView list = group.findViewById(R.id.listView_groupUser);
        // The member list loads asynchronously: two rows are expected, the teacher first and then
        // the single applicant.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "王老师"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "小李"));

        // back on the lesson, still logged in: the chat opens again
        backTo(detail);
        detail.findViewById(R.id.tv_class_group_chat).performClick();
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), started(detail).getComponent().getClassName());

        // left alone in its task (the lesson's screen gone), back opens the lesson first
        tap(page, "返回");
        // The detail screen that started the chat is no longer on top, so "返回" starts a fresh
        // ClassDetailActivity with the lesson id and finishes the chat.
        Intent back = started(screen);
        assertEquals(ClassDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(lesson.get("id").getAsString(), back.getStringExtra("lessonId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyTeacherAndApplicantsJoin() throws Exception {
        // not applied: no chat account, no chat
        ClassDetailActivity detail = detail();
        // Only one idle is needed: the refusal toast and the absence of any started activity
        // together show that the chat was not opened.
        detail.findViewById(R.id.tv_class_group_chat).performClick();
        idle();
        assertEquals("failure", toast());
        assertNull(started(detail));
    }

    /**
     * This is a depth-first search that checks root before its children and returns the first view
     * that is an instance of type, or null when none is.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
