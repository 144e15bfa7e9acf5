package com.example.jingjing.xiwanghaian.bean;

public class TaskBean {
    private int id;
    private String task_status;
    private String user_task_id;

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
}
