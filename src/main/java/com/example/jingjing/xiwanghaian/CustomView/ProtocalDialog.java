/*
 * Shows a consent dialog whose text has three tappable, green, non-underlined phrases, each
 * opening a web page in X5WebActivity through gotoX5WebViewActivity. onCreate inflates the layout,
 * sets the span text built by getClickableSpan and wires the disagree and agree buttons to
 * optional callbacks. The callbacks are read at click time, so the setters may be called before or
 * after show. The buttons do not dismiss the dialog, so callers close it with close() or
 * dismiss().
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.X5WebActivity;

/**
 * 协议弹窗
 */
public class ProtocalDialog extends Dialog {

    /**
     * Holds the constructor's context so gotoX5WebViewActivity can start activities from it.
     */
    private Context context;
    private TextView tv_disAagree;
    private TextView tv_agree;
    private TextView tv_protocal_content;
    private OnDisAgreeClickListener onDisAgreeClickListener;
    private OnAgreeClickListener onAgreeClickListener;

    public ProtocalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Besides applying the theme, installs a key listener that consumes the first back-key event
     * (repeat count 0), so a single back press does not cancel the dialog. Repeated back events
     * return false and get the default handling. The one-argument constructor installs no such
     * listener.
     */
    public ProtocalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dismisses only while showing, so calling it twice or before show has no effect.
     */
    public void close(){
        if (this.isShowing()){
            this.dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocal_dialog);
        tv_disAagree = (TextView) findViewById(R.id.tv_disAagree);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_protocal_content = (TextView) findViewById(R.id.tv_protocal_content);
        tv_protocal_content.setText(getClickableSpan());
        // LinkMovementMethod routes touches to the ClickableSpans; without it the phrases are
        // coloured but do nothing when tapped.
        tv_protocal_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_disAagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are optional: with none set, the tap is ignored and the dialog stays
                // open.
                if (onDisAgreeClickListener != null){
                    onDisAgreeClickListener.onDisagree();
                }
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAgreeClickListener != null){
                    onAgreeClickListener.onAgree();
                }
            }
        });
    }

    /**
     * Attaches a ClickableSpan and a green ForegroundColorSpan to three ranges, given as
     * hard-coded character offsets into the literal with the end exclusive. Counting from 0,
     * 《用户协议》 runs from 59 to 64, so it is 59..65. 《隐私协议》 is 66..72, and the nine characters of
     * 《全部权限及说明》 are 155..164. Editing text before these phrases shifts them, so the offsets must
     * be recounted.
     */
    private SpannableString getClickableSpan(){
        SpannableString spannableString = new SpannableString("1.您将使用希望海岸提供的提问等服务,使用希望海岸需要建立网络数据连接,产生的流量费请咨询当地运营商,点击\"同意\"接受《用户协议》和《隐私协议》,浏览以上协议政策需要联网。\n" +
                "2.为了保证您的正常使用,在使用过程中,希望海岸需要以下权限;访问网络,获取麦克风、电话、 相机、 通讯录、 麦克风、 获取位置等权限。《全部权限及说明》。\n" +
                "这些权限希望海岸APP并不会默认开启,只有用户同意并授权后才会生效;未经授权我们不会收集、处理或泄露您的个人信息。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //用户协议
                gotoX5WebViewActivity("http://new.coastapp.example/detail/regstatement");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the link colour and underline; the next line then removes
                // only the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        },59,65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")),59,65,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私协议
        spannableString.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoX5WebViewActivity("http://new.coastapp.example/detail/license");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除下划线
            }
        },66,72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")),66,72,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //权限说明
        spannableString.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoX5WebViewActivity("http://new.coastapp.example/detail/permission");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除下划线
            }
        },155,164, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")),155,164,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Puts the page address in the extras under the key "url" and starts X5WebActivity from the
     * stored context.
     */
    private void gotoX5WebViewActivity(String url){
        Intent intent = new Intent(context, X5WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 回调接口
     */
    public interface OnDisAgreeClickListener{
        void onDisagree();
    }
    /**
     * The disagree button's click handler reads this callback; passing null makes the button do
     * nothing.
     */
    public void setOnDisAgreeClickListener(OnDisAgreeClickListener onDisAgreeClickListener){
        this.onDisAgreeClickListener = onDisAgreeClickListener;
    }
    public interface OnAgreeClickListener{
        void onAgree();
    }
    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener){
        this.onAgreeClickListener = onAgreeClickListener;
    }
}
