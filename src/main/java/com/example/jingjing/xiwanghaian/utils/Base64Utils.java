/*
 * Converts strings and file contents to and from Base64 through Android's Base64 class with the
 * DEFAULT flag, which breaks long encoded output into lines.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Base64加密/解密类
 */
public class Base64Utils {

    /**
     * Base64字符串加密
     */
    public static String encodeString(String str) {
        // getBytes uses the platform default charset, and decodeString rebuilds the text with that
        // same charset.
        byte[] bytes = str.getBytes();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64字符串解密
     */
    public static String decodeString(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }


    /**
     * Base64文件加密
     */
    public static String encodeFile(File file) {
        // The empty string is what callers get if opening or reading the file throws.
        String base64Str = "";
        try {
            FileInputStream inputfile=new FileInputStream(file);
            // The buffer is sized to the whole file, so the file's length must fit in an int.
            byte[] buffer = new byte[(int)file.length()];
            inputfile.read(buffer);
            inputfile.close();
            base64Str = Base64.encodeToString(buffer,Base64.DEFAULT);
            // The full encoded content is written to the log at error level.
            Log.e("Base64","Base64文件加密后:---->" + base64Str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    /**
     * Base64文件解密
     */
    public static String decodeFile(File file){
        try {
            byte[] buffer = Base64.decode("aa".getBytes(),Base64.DEFAULT);
            FileOutputStream out = new FileOutputStream(file);
            out.write(buffer);
            out.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
