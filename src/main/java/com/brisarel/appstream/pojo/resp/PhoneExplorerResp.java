package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class PhoneExplorerResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String abspath;
        private String filename;
        private Long size;
        private boolean filetype;

        public String getAbspath() {
            return abspath;
        }

        public String getFilename() {
            return filename;
        }

        public Long getSize() {
            return size;
        }

        public boolean isFiletype() {
            return filetype;
        }

        public void setAbspath(String abspath) {
            this.abspath = abspath;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setSize(Long size) {
            this.size = size;
        }

        public void setFiletype(boolean filetype) {
            this.filetype = filetype;
        }
    }
}
