// Stand-in for Easemob's EMOptions, written from the app's calls (MyApplication). The in-memory
// chat stand-in (EMClient) has no invitations, saved logins or group exits, so they are only kept.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways;
    private boolean autoLogin;
    private boolean deleteMessagesAsExitGroup;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        deleteMessagesAsExitGroup = value;
    }
}
