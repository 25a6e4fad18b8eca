package com.brisarel.appstream.pojo.req;

public class ChangePasswordReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String origpasswd;
        private String newpasswd;

        public String getOrigpasswd() {
            return origpasswd;
        }

        public String getNewpasswd() {
            return newpasswd;
        }

        public void setOrigpasswd(String origpasswd) {
            this.origpasswd = origpasswd;
        }

        public void setNewpasswd(String newpasswd) {
            this.newpasswd = newpasswd;
        }
    }
}
