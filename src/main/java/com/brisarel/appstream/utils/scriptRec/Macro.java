package com.brisarel.appstream.utils.scriptRec;

import java.util.List;

/**
 * A recorded macro: its steps in order, each with a delay from the start of the recording.
 */
public class Macro {
    private List<ScriptsBean> scripts;

    public List<ScriptsBean> getScripts() {
        return scripts;
    }

    public void setScripts(List<ScriptsBean> scripts) {
        this.scripts = scripts;
    }

    public static class ScriptsBean {
        private Integer actionType;
        private Integer slot;
        private Integer x;
        private Integer y;
        private Long timeDelay;

        public Integer getActionType() {
            return actionType;
        }

        public Integer getSlot() {
            return slot;
        }

        public Integer getX() {
            return x;
        }

        public Integer getY() {
            return y;
        }

        public Long getTimeDelay() {
            return timeDelay;
        }

        public void setActionType(Integer actionType) {
            this.actionType = actionType;
        }

        public void setSlot(Integer slot) {
            this.slot = slot;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public void setY(Integer y) {
            this.y = y;
        }

        public void setTimeDelay(Long timeDelay) {
            this.timeDelay = timeDelay;
        }
    }
}
