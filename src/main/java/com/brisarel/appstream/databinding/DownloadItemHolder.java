package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder for item_download_file, shared by the download and the upload lists. Each adapter
 * names the views its own way, so both sets of names point at the same views of
 * ItemDownloadFileBinding.
 */
public final class DownloadItemHolder {
    // names used by DownloadAdapter
    public final ImageView icon;
    public final TextView fileNameText;
    public final TextView sizeText;
    public final LinearLayout sectionHeader;
    public final TextView sectionTitle;
    public final ImageView progressIcon;
    public final TextView percentText;
    // names used by UploadAdapter
    public final ImageView ivFileIcon;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final LinearLayout statusHeader;
    public final TextView tvStatus;
    public final ImageView ivProgress;
    public final TextView tvProgress;
    public final TextView tvFailed;
    // used by both
    public final RelativeLayout progressView;
    public final LinearLayout failedView;

    private DownloadItemHolder(ItemDownloadFileBinding binding) {
        icon = ivFileIcon = binding.ivIcon;
        fileNameText = tvFileName = binding.tvFileName;
        sizeText = tvFileSize = binding.tvFileSize;
        sectionHeader = statusHeader = binding.llTitle;
        sectionTitle = tvStatus = binding.tvTitle;
        progressIcon = ivProgress = binding.ivProgress;
        percentText = tvProgress = binding.tvDownloadProgress;
        tvFailed = binding.tvDownloadFailedHint;
        progressView = binding.rlDownloadProgress;
        failedView = binding.llDownloadFailed;
    }

    public static DownloadItemHolder bind(View rootView) {
        return new DownloadItemHolder(ItemDownloadFileBinding.bind(rootView));
    }
}
