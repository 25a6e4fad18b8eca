package com.brisarel.appstream.pojo.req;

public class QueryMacroReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long macroid;

        public Long getMacroid() {
            return macroid;
        }

        public void setMacroid(Long macroid) {
            this.macroid = macroid;
        }
    }
}
