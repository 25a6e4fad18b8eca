package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class UserMessageResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SysMsgBean> sysMsg;

        public List<SysMsgBean> getSysMsg() {
            return sysMsg;
        }

        public void setSysMsg(List<SysMsgBean> sysMsg) {
            this.sysMsg = sysMsg;
        }

        public static class SysMsgBean {
            private Long msgid;
            private String title;
            private String content;
            private String time;

            public Long getMsgid() {
                return msgid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public void setMsgid(Long msgid) {
                this.msgid = msgid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
