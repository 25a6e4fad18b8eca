package com.brisarel.appstream.pojo.req;

public class FindPasswordReq {
    private Integer app;
    private Integer langcode;
    private String newpasswd;
    private String phonenum;
    private String verifycode;

    public Integer getApp() {
        return app;
    }

    public Integer getLangcode() {
        return langcode;
    }

    public String getNewpasswd() {
        return newpasswd;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setApp(Integer app) {
        this.app = app;
    }

    public void setLangcode(Integer langcode) {
        this.langcode = langcode;
    }

    public void setNewpasswd(String newpasswd) {
        this.newpasswd = newpasswd;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
