package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class ConcernApplicationListResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ApplistBean> applist;

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public void setApplist(List<ApplistBean> applist) {
            this.applist = applist;
        }

        public static class ApplistBean {
            private String appname;
            private String pkgname;
            private String icon;
            private Integer status;

            public String getAppname() {
                return appname;
            }

            public String getPkgname() {
                return pkgname;
            }

            public String getIcon() {
                return icon;
            }

            public Integer getStatus() {
                return status;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public void setPkgname(String pkgname) {
                this.pkgname = pkgname;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
