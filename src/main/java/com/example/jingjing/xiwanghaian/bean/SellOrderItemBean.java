/*
 * Holds a total count, a last_page number and a list of DataBean entries. Each entry pairs an id
 * and status with a nested BuyerBean (logo, nickname, mobile) and a nested GoodsBean (image url,
 * title, price, country, province). All nested types are static, so each one is built and filled
 * on its own and linked only through the references passed to setBuyer and setGoods. Nothing here
 * validates or copies what it is given.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class SellOrderItemBean {
    /**
     * Total and last_page are ints, so they read 0 when unset rather than null.
     */
    private int total;
    private int last_page;
    /**
     * This stays null until setData is called; the list passed in is stored by reference, so later
     * changes to it show through getData.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * Status is kept as a raw String, and no set of allowed values is enforced here.
         */
        private String status;
        /**
         * Buyer and goods are separate objects, and either may be null if it was never set, so
         * check before reading their fields.
         */
        private BuyerBean buyer;
        private GoodsBean goods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public BuyerBean getBuyer() {
            return buyer;
        }

        public void setBuyer(BuyerBean buyer) {
            this.buyer = buyer;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class BuyerBean {
            private String user_logo;
            private String nick_name;
            private String mobile;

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class GoodsBean {
            private String img_url;
            private String title;
            /**
             * Price is a String, so parse it before doing any arithmetic or sorting by value.
             */
            private String goods_price;
            private String country;
            private String province;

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
        }
    }
}
