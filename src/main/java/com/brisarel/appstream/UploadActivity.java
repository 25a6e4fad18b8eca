package com.brisarel.appstream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.UploadAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.DownloadActivityBinding;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUploadDao;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.List;

/**
 * Upload history screen, built on the download layout. It re-reads the database every 500 ms while
 * it is alive.
 */
public class UploadActivity extends BaseActivity {

    private DownloadActivityBinding binding;

    private Handler refreshHandler;

    private UploadAdapter uploadAdapter;

    @Override
    public void onReady() {
        super.onReady();
        // Queried again on every tick, so new rows, progress and deletions appear without any
        // other notification.
        List<NetPhoneFileUpload> list = getBaseApplication().getDaoSession().getNetPhoneFileUploadDao().queryBuilder().orderAsc(NetPhoneFileUploadDao.Properties.Finished).orderDesc(NetPhoneFileUploadDao.Properties.Id).list();
        if (uploadAdapter == null) {
            uploadAdapter = new UploadAdapter(getContext(), list);
            binding.uploadList.setAdapter(uploadAdapter);
        } else {
            uploadAdapter.setUploads(list);
        }
        // Schedules the next tick. This keeps onReady() repeating until onDestroy() removes the
        // pending message.
        refreshHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.progressView.setVisibility(View.GONE);
        binding.emptyText.setText(getString(R.string.uploadListIsEmpty));

        TitleBarHelper.setTitleBar(UploadActivity.this, getString(R.string.uploadRecord));
        binding.uploadList.setEmptyView(binding.emptyText);
        // Bound to the main looper, so onReady() and the adapter updates run on the UI thread.
        refreshHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onReady();
            }
        };

        // First refresh. It is handled only after onCreate() returns.
        refreshHandler.sendEmptyMessage(0);

        binding.uploadList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                NetPhoneFileUpload netPhoneFileUpload = getBaseApplication().getDaoSession().getNetPhoneFileUploadDao().load(id);
                // Only finished uploads can be deleted. A long press on any other row does
                // nothing, but it is still consumed.
                if (netPhoneFileUpload != null && netPhoneFileUpload.getFinished()) {
                    DialogHelper.createConfirmDialog(getContext(), getString(R.string.ruSureUWant2DeleteThisHistory), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseApplication().getDaoSession().getNetPhoneFileUploadDao().deleteByKey(id);
                            // The adapter still holds the old list, so the row disappears at the
                            // next poll, within 500 ms.
                            uploadAdapter.notifyDataSetChanged();
                        }
                    }, null).show();
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, the queued message would keep calling onReady() after the activity is
        // destroyed.
        refreshHandler.removeMessages(0);
        super.onDestroy();
    }
}
