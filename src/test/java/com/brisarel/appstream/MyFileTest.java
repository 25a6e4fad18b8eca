package com.brisarel.appstream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browse and manage the files on a phone (MyFileActivity, MobileFileFragment). */
public class MyFileTest extends StandInTest {
    private ActivityController<MyFileActivity> controller;
    private MyFileActivity activity;
    private ListView files;

    @Test
    public void makesAFolderAndListsIt() {
        openDownloads();
        activity.findViewById(R.id.iv_newDir).performClick();
        confirmInput("Saved");
        waitFor("new folder listed", () -> names().contains("Saved"));
        assertTrue(Files.isDirectory(phoneFile("sdcard/Download/Saved")));
    }

    @Test
    public void anExistingFolderNameIsRefused() {
        openDownloads();
        activity.findViewById(R.id.iv_newDir).performClick();
        confirmInput("readme.txt");
        waitFor("refusal", () -> lastToast() != null && lastToast().contains("already exists"));
    }

    @Test
    public void renamesAFile() {
        openDownloads();
        select("readme.txt");
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename).performClick();
        confirmInput("notes.txt");
        waitFor("renamed file listed", () -> names().contains("notes.txt"));
        assertFalse(Files.exists(phoneFile("sdcard/Download/readme.txt")));
        assertTrue(Files.exists(phoneFile("sdcard/Download/notes.txt")));
    }

    @Test
    public void movesAFileByCutAndPaste() {
        openDownloads();
        select("readme.txt");
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cut).performClick();
        activity.findViewById(R.id.iv_upper).performClick();
        waitFor("sdcard listing", () -> names().contains("Documents"));
        open("Documents");
        activity.findViewById(R.id.iv_paste).performClick();
        waitFor("moved file listed", () -> names().contains("readme.txt"));
        assertTrue(Files.exists(phoneFile("sdcard/Documents/readme.txt")));
        assertFalse(Files.exists(phoneFile("sdcard/Download/readme.txt")));
    }

    @Test
    public void deletesTheSelectedFiles() {
        openDownloads();
        select("readme.txt");
        activity.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("file gone from the list", () -> !names().contains("readme.txt"));
        assertFalse(Files.exists(phoneFile("sdcard/Download/readme.txt")));
    }

    /** The selected file comes to this device and greenDAO keeps its record. */
    @Test
    public void downloadsTheSelectedFile() throws Exception {
        NetPhoneFileDownload record = download("numbers.txt");
        assertTrue(record.getFinished());
        assertEquals(20001L, (long) record.getMid());
        assertArrayEquals(Files.readAllBytes(phoneFile("sdcard/Download/numbers.txt")),
                Files.readAllBytes(Path.of(record.getFilePath())));
    }

    /** A download cut off part way (as a dropped connection leaves it) goes on in its own file when tapped in the list. */
    @Test
    public void anInterruptedDownloadGoesOnWhereItStopped() throws Exception {
        Path older = Path.of(app.getStoragePath(), app.getString(R.string.download), "numbers.txt");
        Files.createDirectories(older.getParent());
        Files.write(older, new byte[]{1});
        NetPhoneFileDownload record = download("numbers(1).txt");
        byte[] whole = Files.readAllBytes(phoneFile("sdcard/Download/numbers.txt"));
        Path local = Path.of(record.getFilePath());
        Files.write(local, Arrays.copyOf(whole, whole.length / 2));
        record.setFinished(false);
        record.setDownloadFailed(true);
        app.getDaoSession().getNetPhoneFileDownloadDao().update(record);
        resumeFromTheList();
        app.getDaoSession().getNetPhoneFileDownloadDao().refresh(record);
        assertEquals(local.toString(), record.getFilePath());
        assertArrayEquals(whole, Files.readAllBytes(local));
        assertEquals(whole.length, (long) record.getFileSize());
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(older));
    }

    /** A download the network failed is listed, and a tap fetches the file. */
    @Test
    public void aDownloadTheNetworkFailedIsResumedFromTheList() throws Exception {
        openDownloads();
        select("numbers.txt");
        server.stop();
        activity.findViewById(R.id.iv_download).performClick();
        waitFor("failed record", () -> !app.getDaoSession().getNetPhoneFileDownloadDao().loadAll().isEmpty());
        server = startServer();
        loggedIn();
        resumeFromTheList();
        NetPhoneFileDownload record = app.getDaoSession().getNetPhoneFileDownloadDao().loadAll().get(0);
        assertArrayEquals(Files.readAllBytes(phoneFile("sdcard/Download/numbers.txt")),
                Files.readAllBytes(Path.of(record.getFilePath())));
    }

    @Test
    public void aStoppedPhoneIsNotBrowsed() {
        start(20001L);
        Spinner phones = activity.findViewById(R.id.spn_netPhone);
        phones.setSelection(2);
        assertEquals(activity.getString(R.string.netphoneHasNotStarted), lastToast());
        assertEquals(0, phones.getSelectedItemPosition());
    }

    @Test
    public void theGuidesShowUntilTheyArePassed() {
        start(20001L);
        passGuide("passedMyFileGuide1");
        activity.findViewById(R.id.ll_fileTree).performClick();
        passGuide("passedMyFileGuide2");
        waitFor("root listing", () -> names().contains("sdcard"));
        files.getOnItemLongClickListener().onItemLongClick(files, null, 0, 0);
        passGuide("passedMyFileGuide3");
    }

    /** The guide page on top is shown, a tap on it takes it away and remembers it. */
    private void passGuide(String pref) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean(pref, false));
        ((android.view.ViewGroup) activity.findViewById(R.id.fl_myFileCover)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean(pref, false));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_myFileCover));
    }

    /** The screen ends with its test, so its fragment leaves EventBus. */
    @After
    public void closeScreen() {
        controller.destroy();
    }

    private void start(long mobileId) {
        loggedIn();
        controller = Robolectric.buildActivity(MyFileActivity.class, new Intent().putExtra("mobileID", mobileId)).setup();
        activity = controller.get();
        files = activity.findViewById(R.id.lv_files);
        TextView free = activity.findViewById(R.id.tv_freeSpace);
        waitFor("phone's free space", () -> free.getText().toString().endsWith("GB") && !free.getText().toString().startsWith("-"));
    }

    /** Phone A's /sdcard/Download, with the guides already passed. */
    private void openDownloads() {
        prefs().edit().putBoolean("passedMyFileGuide1", true).putBoolean("passedMyFileGuide2", true)
                .putBoolean("passedMyFileGuide3", true).commit();
        start(20001L);
        activity.findViewById(R.id.ll_fileTree).performClick();
        waitFor("root listing", () -> names().contains("sdcard"));
        open("sdcard");
        open("Download");
        assertFalse(activity.isFinishing());
    }

    /** Phone A's numbers.txt downloaded, saved under this name; its record. */
    private NetPhoneFileDownload download(String savedAs) {
        openDownloads();
        select("numbers.txt");
        activity.findViewById(R.id.iv_download).performClick();
        waitFor("download", () -> (savedAs + activity.getString(R.string.downloadSuccess)).equals(lastToast()));
        return app.getDaoSession().getNetPhoneFileDownloadDao().loadAll().get(0);
    }

    /** The one record tapped in the download list (the phones' addresses come from the home screen's user info), and its download finished. */
    private void resumeFromTheList() {
        start(HomeActivity.class, null);
        waitFor("user info", SessionManager::hasUserInfo);
        ListView list = start(DownloadActivity.class, null).findViewById(R.id.lv_download);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        waitFor("resumed download", () -> app.getDaoSession().getNetPhoneFileDownloadDao().loadAll().get(0).getFinished());
    }

    private void open(String name) {
        select(name);
        String entry = name;
        waitFor(name + " listing", () -> !names().contains(entry));
    }

    private void select(String name) {
        int i = names().indexOf(name);
        files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
    }

    private void confirmInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.bt_positive).performClick();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; files.getAdapter() != null && i < files.getAdapter().getCount(); i++) {
            names.add(((PhoneExplorerResp.DataBean) files.getAdapter().getItem(i)).getFilename());
        }
        return names;
    }

    /** A file in Phone A's folder of the stand-in. */
    private Path phoneFile(String path) {
        return phoneFile(20001, path);
    }
}
