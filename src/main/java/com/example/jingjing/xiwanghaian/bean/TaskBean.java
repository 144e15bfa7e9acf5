/*
 * Holds one record: an int id, a status string, a second id kept as a String, a title and a coin
 * count, each behind a plain getter and setter.
 */
package com.example.jingjing.xiwanghaian.bean;

public class TaskBean {
    private int id;
    private String task_status;
    /**
     * Unlike id, this one is a String, so compare it with equals rather than ==.
     */
    private String user_task_id;
    private String title;
    private String coin_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getUser_task_id() {
        return user_task_id;
    }

    public void setUser_task_id(String user_task_id) {
        this.user_task_id = user_task_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }
}
