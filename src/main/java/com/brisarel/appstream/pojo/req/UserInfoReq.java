package com.brisarel.appstream.pojo.req;

/**
 * Request envelope: the user id, token and language code that most requests carry; subclasses add
 * their payload in data.
 */
public class UserInfoReq {
    private Long id;
    private String token;
    private Integer langcode;

    public Long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public Integer getLangcode() {
        return langcode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLangcode(Integer langcode) {
        this.langcode = langcode;
    }
}
