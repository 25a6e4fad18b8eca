/*
 * Builds a touch and key macro as a list of script entries whose delays are milliseconds since
 * construction, and serializes it to JSON via fastjson. record maps MotionEvent actions with
 * TouchReporter.toActionType, while recordKey stores its code unmapped with slot and coordinates
 * zeroed.
 */
package com.brisarel.appstream.utils.scriptRec;

import com.alibaba.fastjson.JSON;

import com.brisarel.appstream.utils.eventreporter.TouchReporter;

import java.util.ArrayList;

public class MacroRecorder {

    private Macro macro = new Macro();
    private long recordStartTime;

    public MacroRecorder() {
        macro.setScripts(new ArrayList<Macro.ScriptsBean>());
        recordStartTime = System.currentTimeMillis();
    }

    public void finish() {
        // Appends an end marker with slot -1 and action -1, which toActionType leaves as -1,
        // stamped with the current time.
        record(-1, 0, 0, -1, System.currentTimeMillis());
    }

    public Macro getMacro() {
        return macro;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void record(int slot, int x, int y, int action, long time) {
        Macro.ScriptsBean scriptsBean = new Macro.ScriptsBean();
        scriptsBean.setActionType(TouchReporter.toActionType(action));
        scriptsBean.setSlot(slot);
        scriptsBean.setX(x);
        scriptsBean.setY(y);
        scriptsBean.setTimeDelay(time - recordStartTime);
        macro.getScripts().add(scriptsBean);
    }

    public void recordKey(int keyType, long timeMillis) {
        Macro.ScriptsBean scriptsBean = new Macro.ScriptsBean();
        scriptsBean.setActionType(keyType);
        scriptsBean.setTimeDelay(timeMillis - recordStartTime);
        scriptsBean.setSlot(0);
        scriptsBean.setX(0);
        scriptsBean.setY(0);
        macro.getScripts().add(scriptsBean);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(macro);
    }
}
