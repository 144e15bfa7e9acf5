/*
 * Models one order's detail. The top level holds the trade number, status, payment fields,
 * creation time and id-card text. Nested records hold the buyer, seller, goods, logistics and
 * address. Each nested object is null until set, so a caller that reads logistics for an order
 * without it must test getLogistics() for null. Every scalar value is a string, so this class
 * imposes no numeric or enum ranges.
 */
package com.example.jingjing.xiwanghaian.bean;

public class OrderDetailBean {
    /**
     * Kept as a String, so leading zeros and long digit runs survive without int overflow.
     */
    private String trade_no;
    /**
     * This class defines no constants or checks for the status, so its meaning comes only from the
     * code that reads it.
     */
    private String status;
    private String pay_id;
    private String created_at;
    /**
     * The id-card text is stored and returned unchanged; no masking happens here.
     */
    private String id_card;
    private String pay_type;
    /**
     * Buyer and seller have identical fields but separate nested types, so one cannot be passed to
     * the other's setter.
     */
    private BuyerBean buyer;
    private SellerBean seller;
    private GoodsBean goods;
    private LogisticsBean logistics;
    private AddressBean address;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerBean buyer) {
        this.buyer = buyer;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Holds the buying side's mobile, nickname and logo as plain strings.
     */
    public static class BuyerBean {
        private String mobile;
        private String nick_name;
        private String user_logo;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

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
    }

    public static class SellerBean {
        private String mobile;
        private String nick_name;
        private String user_logo;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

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
    }

    /**
     * The goods price is text. new BigDecimal("0.10") keeps the exact value, while the double 0.1
     * cannot be represented exactly.
     */
    public static class GoodsBean {
        private String title;
        private String img_url;
        private String country;
        private String province;
        private String goods_price;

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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }

    /**
     * Holds the logistics name and number as text; both are null until set.
     */
    public static class LogisticsBean {
        private String logistics_name;
        private String logistics_no;

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }
    }

    /**
     * The delivery address is split into receiver, mobile, province, city and address text. Its
     * province is separate from the goods' own province field.
     */
    public static class AddressBean {
        private String receiver;
        private String mobile;
        private String province;
        private String city;
        private String address;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
