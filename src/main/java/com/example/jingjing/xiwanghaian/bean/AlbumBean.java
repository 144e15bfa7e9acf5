package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/uploadGallery 的返回。
 */
public class AlbumBean {
}
