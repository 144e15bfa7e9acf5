package com.example.jingjing.xiwanghaian.param;

/**
 * JSON body type of Service.postClassApply (lesson/apply). No caller builds one, so it has no fields yet.
 */
public class ClassApplyParam {
}
