package com.example.jingjing.xiwanghaian.param;

/**
 * JSON body type of Service.postRouteTable (guide/myguide). No caller builds one, so it has no fields yet.
 */
public class RouteParam {
}
