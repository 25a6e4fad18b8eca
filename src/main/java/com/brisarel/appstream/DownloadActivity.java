package com.brisarel.appstream;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.DownloadAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.databinding.DownloadActivityBinding;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.FileOpener;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.io.File;
import java.util.List;

/**
 * Download history screen: lists download records and storage usage, and refreshes both every 500
 * ms while the activity is alive.
 */
public class DownloadActivity extends BaseActivity implements MobileConnectView {
    private Handler handler;
    private PhoneController presenter;
    private DownloadAdapter downloadAdapter;

    private DownloadActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.downloadRecord));
        presenter = new PhoneController(this, this);
        binding.downloadList.setEmptyView(binding.emptyView);
        binding.downloadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, which each refresh replaces with
                // a new query result.
                NetPhoneFileDownload fileDownload = (NetPhoneFileDownload) downloadAdapter.getItem(i);
                // A tap on an unfinished record resumes the download. A tap on a finished one
                // opens the saved file, and a toast appears if that fails.
                if (!fileDownload.getFinished())
                    presenter.resumeDownload(fileDownload);
                else if (!FileOpener.openFile(getContext(), new File(fileDownload.getFilePath()))) {
                    showToast(getString(R.string.execFailed));
                }
            }
        });
        // Each message refreshes the screen, which schedules the next refresh
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onReady();
            }
        };
        // Starts the refresh loop: onReady runs for this message, and its last step posts the next
        // one.
        handler.sendEmptyMessage(0);

        binding.downloadList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is looked up by the row id given to the listener. Only finished
                // records offer deletion.
                NetPhoneFileDownload fileDownload = getBaseApplication().getDaoSession().getNetPhoneFileDownloadDao().load(id);
                if (fileDownload != null && fileDownload.getFinished()) {
                    DialogHelper.createConfirmDialog(getContext(), getString(R.string.ruSureUWant2DeleteThisHistory), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseApplication().getDaoSession().getNetPhoneFileDownloadDao().deleteByKey(id);
                            downloadAdapter.notifyDataSetChanged();
                        }
                    }, null).show();
                }
                // Returning true consumes the long press, so the item click handler does not also
                // run.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping pending what-0 messages ends the loop. Otherwise onReady would keep running
        // after the activity is destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void onReady() {
        super.onReady();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        binding.freeSpaceText.setText(FileUtils.formatFileSize(file.getFreeSpace()));
        binding.totalSpaceText.setText(FileUtils.formatFileSize(file.getTotalSpace()));
        // Used space as a percentage. For example, total 64 GB with 16 GB free gives (64 - 16) /
        // 64 * 100 = 75. A total of 0 gives NaN, which the int cast turns into 0.
        binding.storageProgress.setProgress((int) (((double) (file.getTotalSpace() - file.getFreeSpace()) / file.getTotalSpace()) * 100));
        List<NetPhoneFileDownload> downloads = getBaseApplication().getDaoSession().getNetPhoneFileDownloadDao().queryBuilder().orderAsc(NetPhoneFileDownloadDao.Properties.Finished).orderDesc(NetPhoneFileDownloadDao.Properties.Id).list();
        if (downloadAdapter == null) {
            downloadAdapter = new DownloadAdapter(getContext(), downloads);
            binding.downloadList.setAdapter(downloadAdapter);
        } else
            downloadAdapter.setDownloads(downloads);
        // This must stay the final step. An early return above would stop all later refreshes.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp response) {

    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp response) {

    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void hideConnectLoading() {

    }

    @Override
    public void showAppList(APPListResp response) {

    }

    @Override
    public void showConnectPhones(Long mobileID, String mobileUrl, String clusters, String ip, Long port, Integer cpu, Integer cpuCount, List<ConnectPhoneResp.DataBean.BitrateBean> bitrate) {

    }

    @Override
    public void showServerInfo(MobileServerResp response) {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void onConnectClosed() {

    }

    @Override
    public void onConnectDeleted(Long mobileId) {

    }
}
