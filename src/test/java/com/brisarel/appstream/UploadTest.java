package com.brisarel.appstream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/** Upload local files into a folder of a phone (FileUploadActivity), listed in UploadActivity. */
public class UploadTest extends StandInTest {
    private static final byte[] NOTE = "a note from this device\n".getBytes(StandardCharsets.UTF_8);

    @Test
    public void uploadsALocalFileIntoThePhonesFolder() throws Exception {
        FileUploadActivity activity = openPicker(20001L);
        choose(activity, "note.txt");
        activity.findViewById(R.id.bt_upload).performClick();
        assertEquals(activity.getString(R.string.allFileAddedToUploadList), lastToast());
        waitFor("upload", () -> ("note.txt" + activity.getString(R.string.uploadSuccess)).equals(lastToast()));
        assertArrayEquals(NOTE, Files.readAllBytes(phoneFile("sdcard/Download/note.txt")));
        NetPhoneFileUpload record = app.getDaoSession().getNetPhoneFileUploadDao().loadAll().get(0);
        assertTrue(record.getFinished());

        UploadActivity list = Robolectric.buildActivity(UploadActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_download);
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_fileName);
        assertEquals("note.txt", name.getText().toString());
    }

    @Test
    public void selectAllUploadsTheFilesButNotTheFolders() throws Exception {
        Files.createDirectories(Environment.getExternalStorageDirectory().toPath().resolve("Pictures"));
        FileUploadActivity activity = openPicker(20001L);
        activity.findViewById(R.id.iv_selectAll).performClick();
        activity.findViewById(R.id.bt_upload).performClick();
        waitFor("every upload ended", () -> app.getDaoSession().getNetPhoneFileUploadDao().loadAll().stream()
                .allMatch(r -> r.getFinished() || r.getUploadFailed()));
        List<NetPhoneFileUpload> records = app.getDaoSession().getNetPhoneFileUploadDao().loadAll();
        assertEquals(1, records.size());
        assertEquals("note.txt", records.get(0).getFileName());
        assertTrue(records.get(0).getFinished());
        assertArrayEquals(NOTE, Files.readAllBytes(phoneFile("sdcard/Download/note.txt")));
    }

    @Test
    public void nothingChosenUploadsNothing() throws Exception {
        FileUploadActivity activity = openPicker(20001L);
        activity.findViewById(R.id.bt_upload).performClick();
        assertEquals(activity.getString(R.string.pleaseSelectAtLeaseOneFile), lastToast());
        assertTrue(app.getDaoSession().getNetPhoneFileUploadDao().loadAll().isEmpty());
    }

    @Test
    public void aRefusedUploadIsRecordedAsFailed() throws Exception {
        FileUploadActivity activity = openPicker(29999L);
        choose(activity, "note.txt");
        activity.findViewById(R.id.bt_upload).performClick();
        waitFor("refusal", () -> lastToast().startsWith("note.txt" + activity.getString(R.string.uploadFailed)));
        assertTrue(app.getDaoSession().getNetPhoneFileUploadDao().loadAll().get(0).getUploadFailed());
    }

    /** The picker as MobileFileFragment's upload button opens it in Phone A's /sdcard/Download. */
    private FileUploadActivity openPicker(long mobileId) throws Exception {
        loggedIn();
        Files.write(Environment.getExternalStorageDirectory().toPath().resolve("note.txt"), NOTE);
        Intent intent = new Intent().putExtra("mobilePath", "./sdcard/Download/").putExtra("mobileID", mobileId)
                .putExtra("mobileURL", StandInServer.HOST);
        FileUploadActivity activity = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
        ListView files = activity.findViewById(R.id.lv_files);
        waitFor("local files", () -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        return activity;
    }

    private void choose(FileUploadActivity activity, String name) {
        ListView files = activity.findViewById(R.id.lv_files);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((java.io.File) files.getAdapter().getItem(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
    }

    private Path phoneFile(String path) {
        return phoneFile(20001, path);
    }
}
