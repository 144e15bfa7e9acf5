/*
 * Models goods detail for an order page: title, image, price and location strings, plus nested
 * UserBean and DefaultAddrBean objects. Both nested types are static, so they are built without an
 * outer instance, and the outer bean only holds references to them. Callers reach nested data
 * through getUser and getDefault_addr and must check each for null before reading inner fields. No
 * getter computes anything; each returns its field unchanged.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 下单页的商品详情 (api/goods/detailTrade)；default_addr 为空表示没有默认地址。
 */
public class GoodDetailBean {
    private String img_url;
    private String title;
    /**
     * The price is a String, so formatting or sums need an explicit parse; a value such as "12.50"
     * is kept as that exact text.
     */
    private String goods_price;
    private String country;
    private String province;
    /**
     * country_id is a separate string beside the country name, so code needing a numeric id must
     * parse it.
     */
    private String country_id;
    private UserBean user;
    /**
     * Check for null before reading receiver, mobile or address from it; dereferencing a missing
     * address throws NullPointerException.
     */
    private DefaultAddrBean default_addr;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public DefaultAddrBean getDefault_addr() {
        return default_addr;
    }

    public void setDefault_addr(DefaultAddrBean default_addr) {
        this.default_addr = default_addr;
    }

    /**
     * Static nested type with only an avatar URL and nickname; it is a distinct Java type from the
     * UserBean classes nested in other beans despite the shared name.
     */
    public static class UserBean {
        private String user_logo;
        private String nick_name;

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /**
     * Address fields for the order; country_code is stored next to the country name, and every
     * value is a plain string that the setters store without any check.
     */
    public static class DefaultAddrBean {
        private String receiver;
        private String mobile;
        private String address;
        private String country;
        private String province;
        private String city;
        private String country_code;

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
