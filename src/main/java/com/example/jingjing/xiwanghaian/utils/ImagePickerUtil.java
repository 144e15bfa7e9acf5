/*
 * Configures the shared image picker and opens a selection dialog for an Activity. initImagePicker
 * writes global settings into the ImagePicker singleton, so it must run before the picker is
 * opened, and every later picker use keeps those settings. showDialog builds the dialog and
 * returns it whether or not it was shown.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;

import com.example.jingjing.xiwanghaian.CustomView.GlideImageLoader;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import java.util.List;

public class ImagePickerUtil {

    /**
     * selectLimit is the most images one pick may return; cropping only applies when it is 1.
     */
    public static void initImagePicker(int selectLimit) {  //选择图片
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效） true
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

    }

    public static SelectDialog showDialog(final Activity context, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(context, R.style.transparentFrameWindowStyle,
                listener, names);
        // A finishing Activity gets a dialog object that is never shown, so callers can still hold
        // it and dismiss it without a null check.
        if (!context.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }


}
