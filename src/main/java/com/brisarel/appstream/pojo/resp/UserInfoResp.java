/*
 * Models a user-info response: the payload holds user fields, a set of Integer values and a list
 * of MobileBean entries. Most getters return the stored value or null, but getMobile replaces a
 * missing list with an empty one, so callers can loop over it or add to it without a null check.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.ArrayList;
import java.util.List;

public class UserInfoResp extends BaseRespPojo{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All numbers are wrapper types; an Integer field such as screen is null when never set, and
     * unboxing it into an int then throws NullPointerException rather than giving 0.
     */
    public static class DataBean {

        private String alias;
        private Integer audioplay;
        private Integer clipboard;
        /**
         * feeremains is a Double, so it carries binary floating-point values with no rounding
         * applied here.
         */
        private Double feeremains;
        private Long id;
        private Integer level;
        private Integer msgpush;
        private Integer scheduler;
        private Integer screen;
        private Integer sensor;
        private Integer shortcut;
        private Integer showhidden;
        private String sign;
        private Integer vrec;
        private List<MobileBean> mobile;

        public String getAlias() {
            return alias;
        }

        public Integer getAudioplay() {
            return audioplay;
        }

        public Integer getClipboard() {
            return clipboard;
        }

        public Double getFeeremains() {
            return feeremains;
        }

        public Long getId() {
            return id;
        }

        public Integer getLevel() {
            return level;
        }

        public Integer getMsgpush() {
            return msgpush;
        }

        public Integer getScheduler() {
            return scheduler;
        }

        public Integer getScreen() {
            return screen;
        }

        public Integer getSensor() {
            return sensor;
        }

        public Integer getShortcut() {
            return shortcut;
        }

        public Integer getShowhidden() {
            return showhidden;
        }

        public String getSign() {
            return sign;
        }

        public Integer getVrec() {
            return vrec;
        }

        /**
         * Lazily creates and stores an empty ArrayList when mobile is null, so the same list is
         * returned on every later call and items added to it stay in this object. After
         * setMobile(null), the next call builds a fresh empty list.
         */
        public List<MobileBean> getMobile() {
            if (mobile == null) {
                mobile = new ArrayList<>();
            }
            return mobile;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAudioplay(Integer audioplay) {
            this.audioplay = audioplay;
        }

        public void setClipboard(Integer clipboard) {
            this.clipboard = clipboard;
        }

        public void setFeeremains(Double feeremains) {
            this.feeremains = feeremains;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMsgpush(Integer msgpush) {
            this.msgpush = msgpush;
        }

        public void setScheduler(Integer scheduler) {
            this.scheduler = scheduler;
        }

        public void setScreen(Integer screen) {
            this.screen = screen;
        }

        public void setSensor(Integer sensor) {
            this.sensor = sensor;
        }

        public void setShortcut(Integer shortcut) {
            this.shortcut = shortcut;
        }

        public void setShowhidden(Integer showhidden) {
            this.showhidden = showhidden;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setVrec(Integer vrec) {
            this.vrec = vrec;
        }

        /**
         * Stores the given list reference directly, null included, without copying; getMobile
         * returns that same list.
         */
        public void setMobile(List<MobileBean> mobile) {
            this.mobile = mobile;
        }
    }


}
