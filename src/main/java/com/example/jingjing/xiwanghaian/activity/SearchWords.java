/*
 * Declares one callback, onSearch, which receives a search string.
 */
package com.example.jingjing.xiwanghaian.activity;

//搜索接口
public interface SearchWords {
  void onSearch(String search);
}
