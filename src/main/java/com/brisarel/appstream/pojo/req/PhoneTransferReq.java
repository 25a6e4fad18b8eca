package com.brisarel.appstream.pojo.req;

import com.brisarel.appstream.pojo.Transfer;

public class PhoneTransferReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private Transfer data;

        public Long getMobileid() {
            return mobileid;
        }

        public Transfer getData() {
            return data;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setData(Transfer data) {
            this.data = data;
        }
    }
}
