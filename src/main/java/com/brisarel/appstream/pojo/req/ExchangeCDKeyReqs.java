/*
 * Request holding a batch of key codes and related object strings in a nested DataBean, on top of
 * the UserInfoReq fields.
 */
package com.brisarel.appstream.pojo.req;

public class ExchangeCDKeyReqs extends UserInfoReq {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int defaulting to 0 when never set, unlike imageid, which stays null.
         */
        private int object;
        private Long imageid;
        /**
         * Both arrays are kept by reference and are not checked against each other; nothing here
         * requires them to have the same length.
         */
        private String[] objectarray;
        private String[] keycodearray;

        public int getObject() {
            return object;
        }

        public Long getImageid() {
            return imageid;
        }

        public String[] getObjectarray() {
            return objectarray;
        }

        public String[] getKeycodearray() {
            return keycodearray;
        }

        public void setObject(int object) {
            this.object = object;
        }

        public void setImageid(Long imageid) {
            this.imageid = imageid;
        }

        public void setObjectarray(String[] objectarray) {
            this.objectarray = objectarray;
        }

        public void setKeycodearray(String[] keycodearray) {
            this.keycodearray = keycodearray;
        }
    }
}
