/*
 * Models a response whose payload is nine string values, read and written only through plain
 * getters and setters, with no checks or derived values.
 */
package com.brisarel.appstream.pojo.resp;

public class RandomMobileInfoResp extends BaseRespPojo{

    /**
     * Null until setData is called; check it before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, so values are kept exactly as supplied, with no parsing or format
     * check; any field never set returns null from its getter.
     */
    public static class DataBean {

        /**
         * Field names keep their mixed capitalisation, such as Android_id, and the matching getter
         * and setter names follow them exactly.
         */
        private String Android_id;
        private String Iccid;
        private String Imei;
        private String Imsi;
        private String Model;
        private String Name;
        private String Serialno;
        private String Wifiap;
        private String Wifimac;

        public String getAndroid_id() {
            return Android_id;
        }

        public String getIccid() {
            return Iccid;
        }

        public String getImei() {
            return Imei;
        }

        public String getImsi() {
            return Imsi;
        }

        public String getModel() {
            return Model;
        }

        public String getName() {
            return Name;
        }

        public String getSerialno() {
            return Serialno;
        }

        public String getWifiap() {
            return Wifiap;
        }

        public String getWifimac() {
            return Wifimac;
        }

        /**
         * Setters overwrite the field with whatever is passed, null included, with no trimming or
         * validation.
         */
        public void setAndroid_id(String Android_id) {
            this.Android_id = Android_id;
        }

        public void setIccid(String Iccid) {
            this.Iccid = Iccid;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public void setImsi(String Imsi) {
            this.Imsi = Imsi;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setSerialno(String Serialno) {
            this.Serialno = Serialno;
        }

        public void setWifiap(String Wifiap) {
            this.Wifiap = Wifiap;
        }

        public void setWifimac(String Wifimac) {
            this.Wifimac = Wifimac;
        }
    }

}
