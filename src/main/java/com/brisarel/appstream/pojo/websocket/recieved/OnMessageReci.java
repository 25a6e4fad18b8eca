package com.brisarel.appstream.pojo.websocket.recieved;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Notification message received on the app websocket. The callers read the title and phone name
 * through get_$Title245 and get_$Mobilename227, so those fields map to the JSON keys Title and
 * Mobilename.
 */
public class OnMessageReci {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @JSONField(name = "Title")
        private String _$Title245;
        @JSONField(name = "Mobilename")
        private String _$Mobilename227;
        private String msg;

        public String get_$Title245() {
            return _$Title245;
        }

        public String get_$Mobilename227() {
            return _$Mobilename227;
        }

        public String getMsg() {
            return msg;
        }

        public void set_$Title245(String _$Title245) {
            this._$Title245 = _$Title245;
        }

        public void set_$Mobilename227(String _$Mobilename227) {
            this._$Mobilename227 = _$Mobilename227;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
