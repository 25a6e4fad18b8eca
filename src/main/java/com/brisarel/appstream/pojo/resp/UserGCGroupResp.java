package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class UserGCGroupResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GdataBean> gdata;

        public List<GdataBean> getGdata() {
            return gdata;
        }

        public void setGdata(List<GdataBean> gdata) {
            this.gdata = gdata;
        }

        public static class GdataBean {
            private Long gid;
            private String gname;
            private List<Long> midlist;

            public Long getGid() {
                return gid;
            }

            public String getGname() {
                return gname;
            }

            public List<Long> getMidlist() {
                return midlist;
            }

            public void setGid(Long gid) {
                this.gid = gid;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public void setMidlist(List<Long> midlist) {
                this.midlist = midlist;
            }
        }
    }
}
