package com.brisarel.appstream.pojo.req;

public class BugReportReq extends UserInfoReq {
    private String des;
    private Integer priority;
    private Integer subject;

    public String getDes() {
        return des;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getSubject() {
        return subject;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setSubject(Integer subject) {
        this.subject = subject;
    }
}
