package com.brisarel.appstream.pojo.resp;

/**
 * Response envelope: code (0 or 200 means success), msg and an untyped data. Subclasses narrow
 * getData to their own payload type.
 */
public class BaseRespPojo {
    private Integer code;
    private String msg;
    private Object data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
