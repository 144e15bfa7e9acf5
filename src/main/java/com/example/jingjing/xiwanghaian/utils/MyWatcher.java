/*
 * Trims what the user types in an EditText to a decimal number with at most beforeDot digits
 * before the point and afterDot after it. It adds a leading 0 before a point, drops redundant
 * leading zeros, and removes one surplus character per edit.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {

    /**
     * -1 in either field means that side has no limit.
     */
    private int beforeDot;
    private int afterDot;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;  //点号前面的位数
        this.afterDot = afterDot;  //点号后面的位数
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        judge(s);

    }

    /**
     * Each branch makes a single edit and returns; that edit fires afterTextChanged again, so the
     * remaining checks run on the next pass. Only the first "." is considered.
     */
    private void judge(Editable s) {
        String temp = s.toString();  //输入内容

        int posDot = temp.indexOf(".");  //"."号的位置
        if (posDot == 0) {
            s.insert(0, "0");
            return;
        }
        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }

        // "05" becomes "5", while "0.5" keeps its zero because posDot is 1.
        if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            s.delete(0, 1);
            return;
        }

        if (posDot < 0 && beforeDot == -1) {  //点号前面都可以输入，并且没有输入点号
            return;
        }
        if (posDot < 0 && beforeDot != -1) {   //点号前面有数量限制，并且还没有点号，超过位数，删除
            if (temp.length() > beforeDot) {
                // With beforeDot 3, typing "1234" deletes index 3, giving "123".
                s.delete(beforeDot, beforeDot + 1);   //超过位数，删除最后一位
            }
            return;
        }

        if (beforeDot != -1 && posDot > beforeDot) {   //点号前面超过位数，删除
            s.delete(beforeDot, beforeDot + 1);
            return;
        }

        int lenAfter = temp.length() - posDot - 1;   //字符串长度 - “.”号位置 - 1
        if (lenAfter <= afterDot || afterDot == -1) {  //没超过限制，或者没有限制
            return;
        }

        // With afterDot 2, "1.234" has lenAfter 3, so index 4 is deleted, giving "1.23".
        s.delete(afterDot + posDot + 1, posDot + afterDot + 2);   //超过位数，删除最后一位
    }
}
