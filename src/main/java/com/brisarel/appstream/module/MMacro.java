/*
 * MBase callbacks that deliver a macro list response, the unwrapped macro task list and a macro
 * name, plus start, stop and task-deletion outcomes. The start callback carries the macro id
 * together with a modifySystem string.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;

import java.util.List;

public interface MMacro extends MBase {

    void onGetMacroList(BrowseMacroResp browseMacroResp);

    void onGetMacroTasks(List<QueryMacroTaskResp.DataBean.MacroTaskBean> macroTaskBeanList);

    void onMacroTasksDeleted();

    void onGetMacroName(String macroName);

    void onMacroStart(Long macroId, String modifySystem);

    void onMacroStop();
}
