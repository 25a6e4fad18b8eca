package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;

import java.util.List;

/**
 * Macro task list and browse results. An update reports a task id with its status string, and
 * errors come as a message.
 */
public interface MacroTaskView extends ResponseCallback {
    void showMacroTasks(List<QueryMacroTaskResp.DataBean.MacroTaskBean> list);
    void showMacroEmpty();
    void onMacroTaskUpdated(Long id, String status);
    void showMacroError(String message);
    void onMacroStarted();
    void showMacroBrowse(BrowseMacroResp resp);
}
