package com.brisarel.appstream.pojo.req;

import java.util.List;

public class SetConcernReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private List<ApplistBean> applist;

        public Long getMobileid() {
            return mobileid;
        }

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setApplist(List<ApplistBean> applist) {
            this.applist = applist;
        }

        public static class ApplistBean {
            private String pkgname;
            private Integer status;

            public String getPkgname() {
                return pkgname;
            }

            public Integer getStatus() {
                return status;
            }

            public void setPkgname(String pkgname) {
                this.pkgname = pkgname;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
