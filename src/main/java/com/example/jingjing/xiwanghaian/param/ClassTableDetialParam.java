package com.example.jingjing.xiwanghaian.param;

/**
 * JSON body type of Service.postClassDetail (lesson/detail). No caller builds one, so it has no fields yet.
 */
public class ClassTableDetialParam {
}
