/*
 * Contains only an empty static nested DataBean; neither type stores anything.
 */
package com.example.jingjing.xiwanghaian.bean;

public class StoreBean {

    public static class DataBean {
    }
}
