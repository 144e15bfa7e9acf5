package com.example.jingjing.xiwanghaian.CustomView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Notice with a message and a "确定" button that closes it.
 */
public class EaseAlertDialog extends AlertDialog {

    public EaseAlertDialog(Context context, String message) {
        super(context);
        setTitle("提示");
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }
}
