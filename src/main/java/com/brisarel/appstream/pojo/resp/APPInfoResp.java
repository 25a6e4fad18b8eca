/*
 * Response whose payload is one DataBean with a platform string, a download location and two Long
 * version numbers.
 */
package com.brisarel.appstream.pojo.resp;

public class APPInfoResp extends BaseRespPojo{

    private DataBean data;

    /**
     * Overrides the parent's getData with the narrower DataBean return type, so callers holding an
     * APPInfoResp need no cast.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String platform;
        private String downloadurl;
        /**
         * Both versions are boxed Longs that stay null when absent; any comparison between them
         * must handle null before unboxing.
         */
        private Long currentver;
        private Long minver;


        public String getPlatform() {
            return platform;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public Long getCurrentver() {
            return currentver;
        }

        public Long getMinver() {
            return minver;
        }


        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setCurrentver(Long currentver) {
            this.currentver = currentver;
        }

        public void setMinver(Long minver) {
            this.minver = minver;
        }

    }
}
