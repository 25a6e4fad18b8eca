/*
 * Standalone request, unlike most siblings not derived from UserInfoReq, gathering a user name,
 * password, auth type, language code and app value as a flat bean.
 */
package com.brisarel.appstream.pojo.req;

public class LoginRegisterReq {
    /**
     * The only field with an initial value: app is 0 unless set, while the others stay null;
     * setApp(null) sets it to null.
     */
    private Integer app = 0;
    private String UserName;
    private Integer AuthType;
    private String Passwd;
    private Integer langcode;

    public Integer getApp() {
        return app;
    }

    public String getUserName() {
        return UserName;
    }

    public Integer getAuthType() {
        return AuthType;
    }

    public String getPasswd() {
        return Passwd;
    }

    public Integer getLangcode() {
        return langcode;
    }

    public void setApp(Integer app) {
        this.app = app;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setAuthType(Integer AuthType) {
        this.AuthType = AuthType;
    }

    public void setPasswd(String Passwd) {
        this.Passwd = Passwd;
    }

    public void setLangcode(Integer langcode) {
        this.langcode = langcode;
    }
}
