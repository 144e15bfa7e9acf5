// Stand-in for ShareSDK's WeChat platform, written from the app's calls: only its NAME is used (to
// get the Platform from ShareSDK.getPlatform, and as OnekeyShare's target).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
