// Stand-in for ShareSDK's QQ platform, written from the app's calls: only its NAME is used, to get
// the Platform from ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
