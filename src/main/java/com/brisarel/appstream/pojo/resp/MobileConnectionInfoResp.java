/*
 * Response whose payload DataBean groups a resolution, a list of bitrate settings and two lists of
 * endpoint entries. The payload field is named dataBean, yet getData and setData expose it, so the
 * bean property seen through the accessors is data. The bitrate entries reuse
 * ConnectPhoneResp.DataBean.BitrateBean, tying this class to that one. OnBean and OffBean declare
 * the same four fields but are separate types, so an entry of one cannot be placed in the other's
 * list.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class MobileConnectionInfoResp extends BaseRespPojo {

    private DataBean dataBean;

    /**
     * Overrides the parent's getData with the concrete DataBean type; it returns null until
     * setData runs.
     */
    @Override
    public DataBean getData() {
        return dataBean;
    }

    public void setData(DataBean b) {
        this.dataBean = b;
    }

    public static class DataBean {
        /**
         * Res, Bit, On and Off are each null until set; an empty list and a missing list are kept
         * distinct.
         */
        private ResBean Res;

        private List<ConnectPhoneResp.DataBean.BitrateBean> Bit;

        private List<OnBean> On;

        private List<OffBean> Off;

        public ResBean getRes() {
            return Res;
        }

        public void setRes(ResBean Res) {
            this.Res = Res;
        }

        public List<ConnectPhoneResp.DataBean.BitrateBean> getBit() {
            return Bit;
        }

        public void setBit(List<ConnectPhoneResp.DataBean.BitrateBean> Bit) {
            this.Bit = Bit;
        }

        public List<OnBean> getOn() {
            return On;
        }

        public void setOn(List<OnBean> On) {
            this.On = On;
        }

        public List<OffBean> getOff() {
            return Off;
        }

        public void setOff(List<OffBean> Off) {
            this.Off = Off;
        }

        public static class ResBean {
            /**
             * Both dimensions are boxed, so a missing one reads null rather than 0.
             */
            private Integer Height;
            private Integer Width;

            public Integer getHeight() {
                return Height;
            }

            public void setHeight(Integer Height) {
                this.Height = Height;
            }

            public Integer getWidth() {
                return Width;
            }

            public void setWidth(Integer Width) {
                this.Width = Width;
            }
        }


        public static class OnBean {
            private Long mobileid;
            private String Ip;
            private String Port;
            /**
             * Tokens is a single String kept as supplied; nothing here splits it into parts.
             */
            private String Tokens;

            public Long getMobileid() {
                return mobileid;
            }

            public void setMobileid(Long mobileid) {
                this.mobileid = mobileid;
            }

            public String getIp() {
                return Ip;
            }

            public void setIp(String Ip) {
                this.Ip = Ip;
            }

            public String getPort() {
                return Port;
            }

            public void setPort(String Port) {
                this.Port = Port;
            }

            public String getTokens() {
                return Tokens;
            }

            public void setTokens(String Tokens) {
                this.Tokens = Tokens;
            }
        }

        /**
         * Same fields and accessors as OnBean, with no common supertype beyond Object, so code
         * handling both must treat them separately.
         */
        public static class OffBean {
            private Long mobileid;
            private String Ip;
            private String Port;
            private String Tokens;


            public Long getMobileid() {
                return mobileid;
            }

            public void setMobileid(Long mobileid) {
                this.mobileid = mobileid;
            }

            public String getIp() {
                return Ip;
            }

            public void setIp(String Ip) {
                this.Ip = Ip;
            }

            public String getPort() {
                return Port;
            }

            public void setPort(String Port) {
                this.Port = Port;
            }

            public String getTokens() {
                return Tokens;
            }

            public void setTokens(String Tokens) {
                this.Tokens = Tokens;
            }
        }
    }
}
