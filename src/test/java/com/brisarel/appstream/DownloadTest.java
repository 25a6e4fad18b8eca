package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The download records (DownloadActivity), kept by greenDAO. */
public class DownloadTest extends StandInTest {

    @Test
    public void listsTheRecordsAndDeletesAFinishedOne() {
        long id = record("readme.txt", true);
        ListView list = open();
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_fileName);
        assertEquals("readme.txt", name.getText().toString());
        longPress(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        assertNull(dao().load(id));
    }

    @Test
    public void anUnfinishedRecordCannotBeDeleted() {
        long id = record("numbers.txt", false);
        ListView list = open();
        longPress(list, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dao().load(id) != null);
    }

    @Test
    public void anUnfinishedFileLargerThanItsRecordStillShows() throws Exception {
        record("grown.txt", false);
        Files.write(Paths.get(app.getStoragePath(), "grown.txt"), new byte[11]);
        ListView list = open();
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_fileName);
        assertEquals("grown.txt", name.getText().toString());
    }

    private ListView open() {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_download);
        assertEquals(1, list.getAdapter().getCount());
        return list;
    }

    private void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getAdapter().getItemId(position));
    }

    private long record(String name, boolean finished) {
        NetPhoneFileDownload download = new NetPhoneFileDownload();
        download.setOriginFileName(name);
        download.setLocalFileName(name);
        download.setFilePath(app.getStoragePath() + "/" + name);
        download.setMid(20001L);
        download.setType(0);
        download.setFileSize(10L);
        download.setFinished(finished);
        download.setDownloadFailed(false);
        return dao().insert(download);
    }

    private NetPhoneFileDownloadDao dao() {
        return app.getDaoSession().getNetPhoneFileDownloadDao();
    }
}
