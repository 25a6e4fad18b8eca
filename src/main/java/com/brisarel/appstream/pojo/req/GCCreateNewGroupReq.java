package com.brisarel.appstream.pojo.req;

public class GCCreateNewGroupReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String gname;
        private Long gid;

        public String getGname() {
            return gname;
        }

        public Long getGid() {
            return gid;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setGid(Long gid) {
            this.gid = gid;
        }
    }
}
