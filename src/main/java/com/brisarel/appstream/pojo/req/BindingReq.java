package com.brisarel.appstream.pojo.req;

public class BindingReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer authtype;
        private String username;
        private String password;

        public Integer getAuthtype() {
            return authtype;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public void setAuthtype(Integer authtype) {
            this.authtype = authtype;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
