/*
 * Request that attaches nine Integer setting values in a nested DataBean to the UserInfoReq
 * fields. Each value is boxed and starts null, so a caller can fill only the settings it needs and
 * leave the rest null; the class itself gives null no meaning and does not fill defaults. The bean
 * is attached through setData after its fields are set.
 */
package com.brisarel.appstream.pojo.req;

public class SetSwitchReq extends UserInfoReq {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * No setter checks its argument, so any Integer, not only 0 or 1, is stored as given.
         */
        private Integer clipboard;
        private Integer msgpush;
        private Integer audioplay;
        private Integer screen;
        private Integer shortcut;
        private Integer scheduler;
        private Integer sensor;
        /**
         * PhoneExplorerReq.DataBean has a showhidden field of the same name and type, but the two
         * beans share no code.
         */
        private Integer showhidden;
        private Integer vrec;

        public Integer getClipboard() {
            return clipboard;
        }

        public Integer getMsgpush() {
            return msgpush;
        }

        public Integer getAudioplay() {
            return audioplay;
        }

        public Integer getScreen() {
            return screen;
        }

        public Integer getShortcut() {
            return shortcut;
        }

        public Integer getScheduler() {
            return scheduler;
        }

        public Integer getSensor() {
            return sensor;
        }

        public Integer getShowhidden() {
            return showhidden;
        }

        public Integer getVrec() {
            return vrec;
        }

        public void setClipboard(Integer clipboard) {
            this.clipboard = clipboard;
        }

        public void setMsgpush(Integer msgpush) {
            this.msgpush = msgpush;
        }

        public void setAudioplay(Integer audioplay) {
            this.audioplay = audioplay;
        }

        public void setScreen(Integer screen) {
            this.screen = screen;
        }

        public void setShortcut(Integer shortcut) {
            this.shortcut = shortcut;
        }

        public void setScheduler(Integer scheduler) {
            this.scheduler = scheduler;
        }

        public void setSensor(Integer sensor) {
            this.sensor = sensor;
        }

        public void setShowhidden(Integer showhidden) {
            this.showhidden = showhidden;
        }

        public void setVrec(Integer vrec) {
            this.vrec = vrec;
        }
    }
}
