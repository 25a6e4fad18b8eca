package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;

import java.util.List;

/**
 * Macro task list and browse results. An update reports a task id with its status string, and
 * a macro's name comes as its title.
 */
public interface MacroTaskView extends ResponseCallback {
    void showMacroTasks(List<QueryMacroTaskResp.DataBean.MacroTaskBean> list);
    void showMacroEmpty();
    void onMacroTaskUpdated(Long id, String status);
    void showMacroTitle(String title);
    void onMacroStarted();
    void showMacroBrowse(BrowseMacroResp resp);
}
