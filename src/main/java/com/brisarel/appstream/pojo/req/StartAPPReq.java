package com.brisarel.appstream.pojo.req;

public class StartAPPReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private String pkgname;

        public Long getMobileid() {
            return mobileid;
        }

        public String getPkgname() {
            return pkgname;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setPkgname(String pkgname) {
            this.pkgname = pkgname;
        }
    }
}
