/*
 * Blends two ARGB colors by linear interpolation of each channel. For example, 0xFF000000 to
 * 0xFFFFFFFF at 0.5 gives red 0 + 255 * 0.5 = 127.5, which rounds to 128, so the result is
 * 0xFF808080.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.graphics.Color;

public class ColorUtil {

    public  static int computeGradientColor(int beginColor, int endColor, float scalef) {
        // Clamping the fraction to the range 0 to 1 keeps each channel result between the two
        // input values.
        if (scalef < 0.0f) {
            scalef = 0.0f;
        }
        if (scalef > 1.0f) {
            scalef = 1.0f;
        }
        //是个8位的二进制值：范围从0（0x00）到255（0xFF）中的任何值，值越大透明度越低。
        int a = Color.alpha(endColor) - Color.alpha(beginColor);
        //通过与0xFF0000做位运算，提取出16到23位的值，我们把它转换成10进制就是红色数值的范围了
        int r = Color.red(endColor) - Color.red(beginColor);
        int g = Color.green(endColor) - Color.green(beginColor);
        int b = Color.blue(endColor) - Color.blue(beginColor);
        return Color.argb(Math.round(Color.alpha(beginColor) + a * scalef),
                Math.round(Color.red(beginColor) + r * scalef),
                Math.round(Color.green(beginColor) + g * scalef),
                Math.round(Color.blue(beginColor) + b * scalef));
    }

}
