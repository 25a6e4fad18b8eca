/*
 * Response whose payload is one DataBean describing a connection: an ip and port as strings, a
 * paraid, an mtoken, the original width and height, and a list of BitrateBean entries. getData
 * overrides the parent's accessor with the concrete DataBean type. BitrateBean is also reused by
 * MobileConnectionInfoResp for its Bit list, so changes to its fields affect both responses.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class ConnectPhoneResp extends BaseRespPojo {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String ip;
        /**
         * Port is a String, not a number; any numeric use needs parsing by the caller.
         */
        private String port;
        private Long paraid;
        private String mtoken;
        /**
         * OrigWidth and OrigHeight are boxed and null when absent, so unboxing them without a
         * check throws NullPointerException.
         */
        private Integer OrigWidth;
        private Integer OrigHeight;
        /**
         * Entries keep whatever order they were set in; the Order field inside each BitrateBean is
         * not used here to sort them.
         */
        private List<BitrateBean> bitrate;

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public Long getParaid() {
            return paraid;
        }

        public String getMtoken() {
            return mtoken;
        }

        public Integer getOrigWidth() {
            return OrigWidth;
        }

        public Integer getOrigHeight() {
            return OrigHeight;
        }

        public List<BitrateBean> getBitrate() {
            return bitrate;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setParaid(Long paraid) {
            this.paraid = paraid;
        }

        public void setMtoken(String mtoken) {
            this.mtoken = mtoken;
        }

        public void setOrigWidth(Integer OrigWidth) {
            this.OrigWidth = OrigWidth;
        }

        public void setOrigHeight(Integer OrigHeight) {
            this.OrigHeight = OrigHeight;
        }

        public void setBitrate(List<BitrateBean> bitrate) {
            this.bitrate = bitrate;
        }

        /**
         * Static nested, so it can be created without a DataBean instance; its eight boxed fields
         * each stay null until set.
         */
        public static class BitrateBean {
            /**
             * Capitalized fields such as Order and Key sit behind getOrder and getKey, so bean
             * property names come from the accessors, not the fields.
             */
            private Integer Order;
            private String Key;
            private Integer Width;
            private Integer Height;
            private Integer BitRate;
            private Integer IdrRate;
            private Integer IntervalI;
            private Integer Frame;

            public Integer getOrder() {
                return Order;
            }

            public String getKey() {
                return Key;
            }

            public Integer getWidth() {
                return Width;
            }

            public Integer getHeight() {
                return Height;
            }

            public Integer getBitRate() {
                return BitRate;
            }

            public Integer getIdrRate() {
                return IdrRate;
            }

            public Integer getIntervalI() {
                return IntervalI;
            }

            public Integer getFrame() {
                return Frame;
            }

            public void setOrder(Integer Order) {
                this.Order = Order;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public void setWidth(Integer Width) {
                this.Width = Width;
            }

            public void setHeight(Integer Height) {
                this.Height = Height;
            }

            public void setBitRate(Integer BitRate) {
                this.BitRate = BitRate;
            }

            public void setIdrRate(Integer IdrRate) {
                this.IdrRate = IdrRate;
            }

            public void setIntervalI(Integer IntervalI) {
                this.IntervalI = IntervalI;
            }

            public void setFrame(Integer Frame) {
                this.Frame = Frame;
            }
        }
    }
}
