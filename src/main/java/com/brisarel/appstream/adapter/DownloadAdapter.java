/*
 * Backs a list of download records that is split into an unfinished section and a finished
 * section, each opened by a header showing that group's count. The counts are recomputed from the
 * whole list in the constructor and in setDownloads, before any redraw reads them. For each row,
 * getView shows the bytes already on disk against the expected size as a progress icon and a
 * percentage. For a finished apk it also loads the package's own icon, and it keeps the file name
 * in a view tag so a reused row holding the same apk is not parsed again.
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
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.PackageUtils;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    /**
     * 未完成下载和已完成下载
     */
    private List<NetPhoneFileDownload> downloads;
    /**
     * Used to inflate rows, read strings and reach the package manager for apk labels and icons.
     */
    private Context context;
    /**
     * 已完成下载数和未完成下载数
     */
    private long finishedCount, unfinishedCount;

    /**
     * Twenty progress frames, ordered from empty to full; getView scales the downloaded fraction
     * onto indexes 0 to 19.
     */
    private static final int[] progressIcons = new int[]{
            R.mipmap.progress1
            , R.mipmap.progress2
            , R.mipmap.progress3
            , R.mipmap.progress4
            , R.mipmap.progress5
            , R.mipmap.progress6
            , R.mipmap.progress7
            , R.mipmap.progress8
            , R.mipmap.progress9
            , R.mipmap.progress10
            , R.mipmap.progress11
            , R.mipmap.progress12
            , R.mipmap.progress13
            , R.mipmap.progress14
            , R.mipmap.progress15
            , R.mipmap.progress16
            , R.mipmap.progress17
            , R.mipmap.progress18
            , R.mipmap.progress19
            , R.mipmap.progress20
    };

    public DownloadAdapter(Context context, List<NetPhoneFileDownload> downloads) {
        this.context = context;
        this.downloads = downloads;
        // The counts must exist before the first getView, because setSpanText prints them in the
        // section headers.
        updateCount();
    }

    /**
     * 更新下载完成和未完成下载数
     */
    private void updateCount() {
        // Both counts are reset first so that repeated calls recount rather than add to old
        // totals.
        finishedCount = unfinishedCount = 0;
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getFinished()) {
                finishedCount++;
            } else {
                unfinishedCount++;
            }
        }
    }

    /**
     * 设置列表头显示文字
     */
    private void setSpanText(NetPhoneFileDownload download, ItemDownloadFileBinding holder) {
        // The header text follows the state of the row that opens the section, but the number is
        // the total for that state across the whole list, e.g. "(3)" when three records are
        // finished.
        if (download.getFinished()) {
            // 下载完成
            holder.tvTitle.setText(context.getString(R.string.downloadFinished) + "(" + finishedCount + ")");
        } else {
            // 下载未完成
            holder.tvTitle.setText(context.getString(R.string.downloading) + "(" + unfinishedCount + ")");
        }
    }

    /**
     * 设置下载数据源
     */
    public void setDownloads(List<NetPhoneFileDownload> downloads) {
        this.downloads = downloads;
        // The counts are refreshed before notifyDataSetChanged, so the redrawn headers match the
        // new list.
        updateCount();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return downloads.size();
    }

    @Override
    public Object getItem(int i) {
        return downloads.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the stored record's own id, not its position.
        return downloads.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled view still shows
            // the previous row's state, so every visibility below is set explicitly.
            convertView = View.inflate(context, R.layout.item_download_file, null);
        }
        ItemDownloadFileBinding holder = ItemDownloadFileBinding.bind(convertView);

        NetPhoneFileDownload download = downloads.get(i);
        // length() of this File gives the bytes written so far, and it is 0 when nothing exists at
        // the path yet.
        File file = new File(download.getFilePath());
        boolean isFinished = download.getFinished();
        // 类型4为apk
        int type = FileUtils.getTypeByFileName(download.getLocalFileName());
        if (type != 4) {
            // Clearing the tag on non-apk rows makes a later apk bound into this reused view load
            // its icon again instead of matching a stale name.
            holder.tvFileName.setTag(null);
            ImageLoader.loadResourceImage(context, FileIconUtils.getFileIconResID(download.getLocalFileName()), holder.ivIcon);
        }
        holder.tvFileName.setText(download.getLocalFileName());
        // 这个文件是不是开始的本分类的
        if (i == 0 || isFinished != downloads.get(i - 1).getFinished()) {
            // 开启一个新的分类
            holder.llTitle.setVisibility(View.VISIBLE);
            // A header appears only where the finished state changes from the previous row, so
            // each group gets one header only if the list keeps rows of the same state together.
            setSpanText(download, holder);
        } else {
            // 仍然是同一分类
            holder.llTitle.setVisibility(View.GONE);
        }
        if (download.getDownloadFailed()) {
            // 下载失败
            holder.rlDownloadProgress.setVisibility(View.GONE);
            // Failed rows hide the progress block and show the failure block instead; the two are
            // always set as a pair.
            holder.llDownloadFailed.setVisibility(View.VISIBLE);
        } else {
            // 未失败
            holder.llDownloadFailed.setVisibility(View.GONE);
            holder.rlDownloadProgress.setVisibility(View.VISIBLE);
            /*
             * 设置下载进度
             * 本地文件大小/下载文件大小 * progressIcons长度(减一)
             */
            long progressIndex = (long) ((double) file.length() / (double) download.getFileSize() * (double) (progressIcons.length - 1));
            // 进度上限为progressIcons长度-1
            progressIndex = progressIndex >= progressIcons.length ? progressIcons.length - 1 : progressIndex;
            // Example: 50 of 100 bytes gives 0.5 × 19 = 9.5, which truncates to 9 and shows the
            // tenth frame; a full file gives 19, and the cap above handles a local file larger
            // than expected.
            holder.ivProgress.setImageResource(progressIcons[(int) progressIndex]);
            // The percentage is truncated, not rounded, so 999 of 1000 bytes shows 99%.
            holder.tvDownloadProgress.setText((int) ((double) file.length() / (double) download.getFileSize() * 100) + "%");
        }
        if (isFinished) {
            // Finished rows show only the total size and hide the progress block, overriding the
            // visibility set just above.
            holder.tvFileSize.setText(FileUtils.formatFileSize(download.getFileSize()));
            holder.rlDownloadProgress.setVisibility(View.GONE);
            /* 如果下载完成且本文件是apk，则取出图标赋值到控件中 */
            if ((holder.tvFileName.getTag() == null || !holder.tvFileName.getTag().equals(download.getLocalFileName()))
                    && type == 4) {
                // The tag records which apk's icon this view now holds, so rebinding the same
                // finished apk skips reading the archive again.
                holder.tvFileName.setTag(download.getLocalFileName());
                try {
                    // The icon comes from the package info read out of the downloaded archive; if
                    // the archive cannot be read as a package, the generic apk icon is used
                    // instead.
                    PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(context, download.getFilePath());
                    ImageLoader.loadDrawableImage(context, packageInfo.applicationInfo.loadIcon(context.getPackageManager()), holder.ivIcon);
                } catch (PackageUtils.PackageNotFoundException e) {
                    ImageLoader.loadResourceImage(context, R.mipmap.ic_apk, holder.ivIcon);
                }
            }
        } else {
            // 未完成下载
            if (type == 4) {
                // While an apk is unfinished the tag is cleared, so the real package icon is
                // loaded once it finishes.
                holder.tvFileName.setTag(null);
                ImageLoader.loadResourceImage(context, R.mipmap.ic_apk, holder.ivIcon);
            }
            // Unfinished rows show the downloaded size and the expected size separated by a slash.
            holder.tvFileSize.setText(FileUtils.formatFileSize(file.length()) + "/" + FileUtils.formatFileSize(download.getFileSize()));
        }

        return convertView;
    }
}
