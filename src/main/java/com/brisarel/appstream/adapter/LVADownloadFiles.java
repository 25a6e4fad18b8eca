/*
 * Lists download records from the local store, split into two groups by the finished flag, each
 * group headed by a title with its count. calcCount tallies finished and unfinished records
 * whenever the list is set, and setTitle uses those tallies. For each row getView shows one of
 * three states. A failed record shows the failure view. An unfinished record shows a progress
 * image, a percentage and a downloaded/total size, both worked out from the bytes on disk. A
 * finished record shows its total size. For the apk file type (4) a finished row shows the icon
 * read from the package archive, and an unfinished row shows the generic apk icon.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemDownloadFileBinding;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.utils.PackageUtils;
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.io.File;
import java.util.List;

public class LVADownloadFiles extends BaseAdapter {
    /**
     * Twenty frames indexed 0 to 19; the progress ratio is scaled to this range in getView.
     */
    private static final int[] progressImgs = new int[]{
            R.mipmap.progress1,
            R.mipmap.progress2,
            R.mipmap.progress3,
            R.mipmap.progress4,
            R.mipmap.progress5,
            R.mipmap.progress6,
            R.mipmap.progress7,
            R.mipmap.progress8,
            R.mipmap.progress9,
            R.mipmap.progress10,
            R.mipmap.progress11,
            R.mipmap.progress12,
            R.mipmap.progress13,
            R.mipmap.progress14,
            R.mipmap.progress15,
            R.mipmap.progress16,
            R.mipmap.progress17,
            R.mipmap.progress18,
            R.mipmap.progress19,
            R.mipmap.progress20,
    };
    private List<NetPhoneFileDownload> fileDownloads;
    private Context context;
    /**
     * Counts of unfinished and finished records; both are valid only after calcCount has run on
     * the current list.
     */
    private long downloadCount;
    private long finishedCount;

    /**
     * Recounts before notifying so headers drawn during the refresh use the new totals.
     */
    public void setFileDownloads(List<NetPhoneFileDownload> fileDownloads) {
        this.fileDownloads = fileDownloads;
        calcCount();
        notifyDataSetChanged();
    }

    public LVADownloadFiles(Context context, List<NetPhoneFileDownload> fileDownloads) {
        this.context = context;
        this.fileDownloads = fileDownloads;
        calcCount();
    }

    /**
     * Resets both counters first, because it runs again on each new list. Each record lands in
     * exactly one of the two counts.
     */
    private void calcCount() {
        finishedCount = 0;
        downloadCount = 0;
        for (int i = 0; i < fileDownloads.size(); i++) {
            if (fileDownloads.get(i).getFinished()) {
                finishedCount++;
            } else {
                downloadCount++;
            }
        }
    }

    @Override
    public int getCount() {
        return fileDownloads.size();
    }

    @Override
    public Object getItem(int i) {
        return fileDownloads.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the stored record's id rather than the position.
        return fileDownloads.get(i).getId();
    }

    private void setTitle(NetPhoneFileDownload netPhoneFileDownload, ItemDownloadFileBinding binding) {
        if (netPhoneFileDownload.getFinished()) {
            binding.tvTitle.setText(context.getString(R.string.downloadFinished) + "(" + finishedCount + ")");
        } else {
            binding.tvTitle.setText(context.getString(R.string.downloading) + "(" + downloadCount + ")");
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_download_file, null);
        }
        ItemDownloadFileBinding itemDownloadFileBinding = ItemDownloadFileBinding.bind(convertView);
        NetPhoneFileDownload netPhoneFileDownload = fileDownloads.get(i);
        File localFile = new File(netPhoneFileDownload.getFilePath());
        boolean finished = netPhoneFileDownload.getFinished();
        int fileType = FileUtils.getTypeByFileName(netPhoneFileDownload.getLocalFileName());
        // For other types the icon comes from the file name. Apk icons are chosen further down,
        // depending on whether the download has finished.
        if (fileType != 4) {
            GlideUtils.load(context, FileIconUtils.getFileIconResID(netPhoneFileDownload.getLocalFileName()), itemDownloadFileBinding.ivIcon);
        }
        itemDownloadFileBinding.tvFileName.setText(netPhoneFileDownload.getLocalFileName());
        // A header appears on the first row and on any row whose finished flag differs from the
        // row above. The list order decides where the groups fall.
        if (i == 0) {
            itemDownloadFileBinding.llTitle.setVisibility(View.VISIBLE);
            setTitle(netPhoneFileDownload, itemDownloadFileBinding);
        } else {
            if (finished == fileDownloads.get(i - 1).getFinished()) {
                itemDownloadFileBinding.llTitle.setVisibility(View.GONE);
            } else {
                itemDownloadFileBinding.llTitle.setVisibility(View.VISIBLE);
                setTitle(netPhoneFileDownload, itemDownloadFileBinding);
            }
        }
        if (netPhoneFileDownload.getDownloadFailed()) {
            itemDownloadFileBinding.rlDownloadProgress.setVisibility(View.GONE);
            itemDownloadFileBinding.llDownloadFailed.setVisibility(View.VISIBLE);
        } else {
            itemDownloadFileBinding.llDownloadFailed.setVisibility(View.GONE);
            itemDownloadFileBinding.rlDownloadProgress.setVisibility(View.VISIBLE);
            // Scales the on-disk fraction to 0..19. Example: 512 of 1024 bytes gives 0.5 × 19 =
            // 9.5, which truncates to 9, the tenth frame.
            long percentage = (long) (((double) localFile.length() / (double) netPhoneFileDownload.getFileSize()) * 19);
            // Clamps the index to 19, so a file already larger on disk than the expected size
            // still shows the last frame.
            itemDownloadFileBinding.ivProgress.setImageResource(progressImgs[(int) (percentage >= progressImgs.length ? progressImgs.length - 1 : percentage)]);
            // This percentage uses the same ratio ×100, so 512 of 1024 bytes shows "50%".
            itemDownloadFileBinding.tvDownloadProgress.setText(((int) (((double) localFile.length() / (double) netPhoneFileDownload.getFileSize()) * 100)) + "%");
        }
        // The name view's tag records which apk's icon is already loaded on this recycled row. It
        // is cleared for anything else, so a finished apk bound later loads its icon again.
        if (!finished || fileType != 4) {
            itemDownloadFileBinding.tvFileName.setTag(null);
        }
        if (finished) {
            itemDownloadFileBinding.tvFileSize.setText(FileUtils.formatFileSize(netPhoneFileDownload.getFileSize()));
            itemDownloadFileBinding.rlDownloadProgress.setVisibility(View.GONE);
            // Skips the icon load when this row already shows the icon for the same file name.
            if (itemDownloadFileBinding.tvFileName.getTag() == null || !itemDownloadFileBinding.tvFileName.getTag().equals(netPhoneFileDownload.getLocalFileName())) {
                if (fileType == 4) { //如果是apk文件，则从安卓包里面读取图标
                    itemDownloadFileBinding.tvFileName.setTag(netPhoneFileDownload.getLocalFileName());
                    try {
                        // When the archive cannot be read, the catch below falls back to the
                        // generic apk icon.
                        PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(context, netPhoneFileDownload.getFilePath());
                        GlideUtils.load(context, packageInfo.applicationInfo.loadIcon(context.getPackageManager()), itemDownloadFileBinding.ivIcon);
                    } catch (PackageUtils.PackageNotFoundException e) {
                        GlideUtils.load(context, R.mipmap.ic_apk, itemDownloadFileBinding.ivIcon);
                    }
                }
            }
        } else {
            if (fileType == 4) {
                GlideUtils.load(context, R.mipmap.ic_apk, itemDownloadFileBinding.ivIcon);
            }
            // Shows the bytes on disk against the expected total, each formatted.
            itemDownloadFileBinding.tvFileSize.setText(FileUtils.formatFileSize(localFile.length()) + "/" + FileUtils.formatFileSize(netPhoneFileDownload.getFileSize()));
        }
        return convertView;
    }
}
