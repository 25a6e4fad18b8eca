package com.brisarel.appstream.webrtc;

/**
 * Touch event sent over the WebRTC data channel as JSON (cmd 2).
 */
public class TouchBean {
    private Integer cmd;
    private Data data;

    public Integer getCmd() {
        return cmd;
    }

    public Data getData() {
        return data;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Integer slot;
        private Integer type;
        private Integer x;
        private Integer y;
        private Long times;

        public Integer getSlot() {
            return slot;
        }

        public Integer getType() {
            return type;
        }

        public Integer getX() {
            return x;
        }

        public Integer getY() {
            return y;
        }

        public Long getTimes() {
            return times;
        }

        public void setSlot(Integer slot) {
            this.slot = slot;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public void setY(Integer y) {
            this.y = y;
        }

        public void setTimes(Long times) {
            this.times = times;
        }
    }
}
