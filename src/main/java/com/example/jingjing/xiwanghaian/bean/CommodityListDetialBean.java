/*
 * Describes one item for sale: title, cover and price text with a currency code, description,
 * contact details split into person, phone, email and WeChat, country, a list of gallery image
 * strings, and the seller's profile. Every value except the list and the nested type is a string.
 * Only accessors; nothing here maps pricetype to a currency name or checks the contact fields.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 商品详情 (api/goods/detail)。pricetype 1~9 为币种。
 */
public class CommodityListDetialBean {
    private String title;
    /**
     * Cover image path, stored apart from the gallery list.
     */
    private String img_url;
    /**
     * Price and its currency code are separate strings, so showing a price means pairing both.
     */
    private String goods_price;
    /**
     * Currency code as a string such as "1", not an int, so compare with equals.
     */
    private String pricetype;
    private String desc;
    /**
     * Each contact field is independent; nothing here requires any of them to be set.
     */
    private String contacts;
    private String mobile;
    private String email;
    private String wechat;
    private String country;
    /**
     * Image strings for the gallery; null until set, and an empty list is allowed.
     */
    private List<String> galleries;
    private UserBean user;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<String> galleries) {
        this.galleries = galleries;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Seller summary with nickname, avatar and user type as a string.
     */
    public static class UserBean {
        private String nick_name;
        private String user_logo;
        private String user_type;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
