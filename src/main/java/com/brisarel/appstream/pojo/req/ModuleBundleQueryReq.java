package com.brisarel.appstream.pojo.req;

public class ModuleBundleQueryReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long moduleID;

        public Long getModuleID() {
            return moduleID;
        }

        public void setModuleID(Long moduleID) {
            this.moduleID = moduleID;
        }
    }
}
