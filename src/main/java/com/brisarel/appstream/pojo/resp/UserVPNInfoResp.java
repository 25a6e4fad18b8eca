/*
 * Models a response whose payload pairs a Userid string with an MVinfo list of MVinfoBean entries.
 * Each entry holds a Mobileid, a Mobilename, a Vpn string and an Invalid_time string.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class UserVPNInfoResp extends BaseRespPojo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String Userid;
        private List<MVinfoBean> MVinfo;

        /**
         * Returns the stored list, or null when none was set; no empty list is substituted here.
         */
        public List<MVinfoBean> getMVinfo() {
            return MVinfo;
        }

        public String getUserid() {
            return Userid;
        }

        public void setMVinfo(List<MVinfoBean> MVinfo) {
            this.MVinfo = MVinfo;
        }

        public void setUserid(String Userid) {
            this.Userid = Userid;
        }

        public static class MVinfoBean {

            /**
             * Invalid_time is kept as a raw String; nothing here parses it or compares it with the
             * current time.
             */
            private String Invalid_time;
            /**
             * Mobileid is boxed, so it stays null when absent.
             */
            private Long Mobileid;
            private String Mobilename;
            private String Vpn;

            public String getInvalid_time() {
                return Invalid_time;
            }

            public Long getMobileid() {
                return Mobileid;
            }

            public String getMobilename() {
                return Mobilename;
            }

            public String getVpn() {
                return Vpn;
            }

            public void setInvalid_time(String Invalid_time) {
                this.Invalid_time = Invalid_time;
            }

            public void setMobileid(Long Mobileid) {
                this.Mobileid = Mobileid;
            }

            public void setMobilename(String Mobilename) {
                this.Mobilename = Mobilename;
            }

            public void setVpn(String Vpn) {
                this.Vpn = Vpn;
            }
        }
    }
}
