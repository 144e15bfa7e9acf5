/*
 * Models one page of collected courses: a total count, the last page number, and a list of
 * entries. Each entry pairs a lesson id and a collection time with a nested lesson, and that
 * lesson holds its own nested user record. The getters return the stored references as they are,
 * so lists and nested objects can be null.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我收藏的课程分页列表 (api/collectlesson/myList)；add_time 为秒级时间戳字符串。
 */
public class MyCollectListBean {
    /**
     * Both values are primitive ints that default to 0, so a response without them reads as zero
     * items and page 0.
     */
    private int total;
    private int last_page;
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
        /**
         * Kept as a String, unlike the int ids elsewhere. Comparing it with an int id needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private String lesson_id;
        /**
         * The value is in seconds, not milliseconds. "1500000000" must be parsed and multiplied by
         * 1000 to give 1500000000000 before it can be passed to java.util.Date.
         */
        private String add_time;
        /**
         * Null when the entry has no lesson, so check it before reading title, logo_img or user.
         */
        private LessonBean lesson;

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public void setLesson(LessonBean lesson) {
            this.lesson = lesson;
        }

        public static class LessonBean {
            private String title;
            private String logo_img;
            private UserBean user;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo_img() {
                return logo_img;
            }

            public void setLogo_img(String logo_img) {
                this.logo_img = logo_img;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {
                /**
                 * Has the same three fields as MyApplyCourse's user record, but it is a separate
                 * nested type, so neither can be assigned to the other.
                 */
                private String user_logo;
                private String nick_name;
                private String user_type;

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

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }
            }
        }
    }
}
