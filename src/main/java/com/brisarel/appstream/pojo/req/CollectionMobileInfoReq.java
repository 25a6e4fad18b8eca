/*
 * Request that attaches four device description strings, held in a nested DataBean, to the
 * UserInfoReq fields; the strings are stored as given, with no format or length check.
 */
package com.brisarel.appstream.pojo.req;

public class CollectionMobileInfoReq extends UserInfoReq{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Fields start with capital letters while the accessors use the usual getX form, so bean
         * property names taken from the accessors differ in case from the fields.
         */
        private String Detail;
        private String Imei;
        private String Model;
        private String Vendor;

        public String getDetail() {
            return Detail;
        }

        public String getImei() {
            return Imei;
        }

        public String getModel() {
            return Model;
        }

        public String getVendor() {
            return Vendor;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public void setVendor(String Vendor) {
            this.Vendor = Vendor;
        }
    }
}
