/*
 * Lets a paged list report whether more pages exist and fetch the next.
 */
package com.example.jingjing.xiwanghaian.utils;

public interface LazyLoad {
    boolean hasMore();

    void loadNextPage();
}
