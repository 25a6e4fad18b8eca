/*
 * Request that attaches a mobile id, a path and two integer flags in a nested DataBean to the
 * UserInfoReq fields.
 */
package com.brisarel.appstream.pojo.req;

public class PhoneExplorerReq extends UserInfoReq {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        /**
         * Boxed Integer, so unset reads null; the code places no limit on which values are
         * allowed.
         */
        private Integer showhidden;
        private Integer type;
        /**
         * Path is stored exactly as given; no normalization, emptiness or null check happens here.
         */
        private String path;

        public Long getMobileid() {
            return mobileid;
        }

        public Integer getShowhidden() {
            return showhidden;
        }

        public Integer getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setShowhidden(Integer showhidden) {
            this.showhidden = showhidden;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
