/*
 * Response whose payload is a list of DataBean entries, each pairing a key code and mobile id
 * string with a message.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class CDKeyChangeResp extends BaseRespPojo {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, narrowed from the parent's getData type; it is null until
     * setData runs.
     */
    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String keycode;
        private String mobileid;
        private String msg;

        public String getKeycode() {
            return keycode;
        }

        public String getMobileid() {
            return mobileid;
        }

        public String getMsg() {
            return msg;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public void setMobileid(String mobileid) {
            this.mobileid = mobileid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
