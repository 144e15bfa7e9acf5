// Stand-in for EaseUI's EaseCustomChatRowProvider, written from the app's calls: ChatFragment only
// returns null for it, so the stand-in chat screen has no custom rows and the type has no members.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
