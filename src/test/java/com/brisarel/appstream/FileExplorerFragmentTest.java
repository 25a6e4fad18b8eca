package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.nio.file.Files;

import org.junit.Test;

/** Delete files on every group phone (the file manager tab of group control, FileExplorerFragment). */
public class FileExplorerFragmentTest extends GroupControlTestBase {

    /** Index of the entry `name` in the listing shown, or -1. */
    private static int entry(GroupControlActivity activity, String name) {
        ListView files = activity.findViewById(R.id.lv_files);
        if (files == null || files.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((PhoneExplorerResp.DataBean) files.getAdapter().getItem(i)).getFilename())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the entry `name` once the listing shows it: a folder opens, a file is ticked. */
    static void tap(GroupControlTestBase test, GroupControlActivity activity, String name) {
        test.waitFor("entry " + name, () -> entry(activity, name) >= 0);
        int position = entry(activity, name);
        ((ListView) activity.findViewById(R.id.lv_files)).performItemClick(null, position, position);
    }

    /** Group control's file manager tab, browsed to /sdcard/Download/ of the first phone. */
    static GroupControlActivity downloadFolder(GroupControlTestBase test) {
        GroupControlActivity activity = test.groupControl();
        activity.findViewById(R.id.ll_fileMgr).performClick();
        tap(test, activity, "sdcard");
        tap(test, activity, "Download");
        test.waitFor("Download listed", () -> entry(activity, "readme.txt") >= 0);
        assertEquals("/sdcard/Download/", ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        return activity;
    }

    @Test
    public void deleteRemovesTheTickedFileFromEveryGroupPhone() throws Exception {
        Files.writeString(phoneFile(20002, "/sdcard/Download/readme.txt"), "the same file on Phone B");
        GroupControlActivity activity = downloadFolder(this);
        tap(this, activity, "readme.txt");
        activity.findViewById(R.id.bt_delete).performClick();
        waitFor("readme.txt gone from A and B", () -> {
            try {
                return !Files.exists(phoneFile(20001, "/sdcard/Download/readme.txt"))
                        && !Files.exists(phoneFile(20002, "/sdcard/Download/readme.txt"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(Files.exists(phoneFile(20001, "/sdcard/Download/numbers.txt")));
    }

    @Test
    public void deleteWithNothingTickedIsRefusedAndKeepsTheFiles() throws Exception {
        GroupControlActivity activity = downloadFolder(this);
        activity.findViewById(R.id.bt_delete).performClick();
        waitFor("refusal", () -> "nothing to delete".equals(lastToast()));
        assertTrue(Files.exists(phoneFile(20001, "/sdcard/Download/readme.txt")));
    }
}
