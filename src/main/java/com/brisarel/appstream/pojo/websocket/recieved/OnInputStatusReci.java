package com.brisarel.appstream.pojo.websocket.recieved;

/**
 * Tells that the input box of a phone opened (start true) or closed.
 */
public class OnInputStatusReci {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileID;
        private Boolean start;

        public Long getMobileID() {
            return mobileID;
        }

        public Boolean getStart() {
            return start;
        }

        public void setMobileID(Long mobileID) {
            this.mobileID = mobileID;
        }

        public void setStart(Boolean start) {
            this.start = start;
        }
    }
}
