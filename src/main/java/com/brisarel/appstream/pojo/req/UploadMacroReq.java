package com.brisarel.appstream.pojo.req;

public class UploadMacroReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String macro;
        private String name;

        public String getMacro() {
            return macro;
        }

        public String getName() {
            return name;
        }

        public void setMacro(String macro) {
            this.macro = macro;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
