package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push local files to the selected phones (file manager tab → GCFileUploadActivity). */
public class GCFileUploadActivityTest extends GroupControlTestBase {

    /** The upload screen opened from the file manager tab at /sdcard/Download/, its local files listed. */
    private GCFileUploadActivity uploadScreen() {
        GroupControlActivity group = FileExplorerFragmentTest.downloadFolder(this);
        group.findViewById(R.id.bt_upload).performClick();
        Intent intent = nextStarted(group, GCFileUploadActivity.class);
        assertEquals("/sdcard/Download/", intent.getStringExtra("filePath"));
        GCFileUploadActivity activity = Robolectric.buildActivity(GCFileUploadActivity.class, intent).setup().get();
        ListView files = activity.findViewById(R.id.lv_files);
        waitFor("local files", () -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        return activity;
    }

    private boolean onPhone(long mobileId, String path) {
        try {
            return Files.exists(phoneFile(mobileId, path));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pushSavesTheTickedFileInTheBrowsedFolderOfEachSelectedPhone() throws Exception {
        Files.writeString(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "pushed notes");
        GCFileUploadActivity activity = uploadScreen();
        ListView files = activity.findViewById(R.id.lv_files);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().equals("notes.txt")) {
                files.performItemClick(null, i, i);
            }
        }
        activity.findViewById(R.id.bt_upload).performClick();
        waitFor("notes.txt on A and B", () -> onPhone(20001, "/sdcard/Download/notes.txt") && onPhone(20002, "/sdcard/Download/notes.txt"));
        assertEquals("pushed notes", Files.readString(phoneFile(20002, "/sdcard/Download/notes.txt")));
        assertEquals(UploadActivity.class.getName(), nextStarted(activity, UploadActivity.class).getComponent().getClassName());
    }

    @Test
    public void pushWithNoFileTickedAsksForOne() throws Exception {
        Files.writeString(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "pushed notes");
        GCFileUploadActivity activity = uploadScreen();
        activity.findViewById(R.id.bt_upload).performClick();
        idle();
        assertEquals(activity.getString(R.string.pleaseSelectAtLeaseOneFile), lastToast());
    }
}
