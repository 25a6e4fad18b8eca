/*
 * Shows uploads in an in-progress group and a finished group, each with a header. calcCount totals
 * both groups whenever the list is set. getView shows a header on the first row and on any row
 * whose finished state differs from the row before, labelled with that group's total. Each row
 * shows an icon, read from the APK itself for APK files, then either a failure hint or a progress
 * image with a percentage. The size shown is the total when finished and uploaded/total while
 * running.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemDownloadFileBinding;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;
import com.brisarel.appstream.utils.PackageUtils;
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.List;

public class LVAUploadFiles extends BaseAdapter {
    private Context context;
    private List<NetPhoneFileUpload> fileUploads;
    /**
     * Twenty progress frames; getView picks index 0 to 19 from the uploaded share.
     */
    private static final int[] progressImgs = new int[]{R.mipmap.progress1, R.mipmap.progress2,
            R.mipmap.progress3, R.mipmap.progress4, R.mipmap.progress5, R.mipmap.progress6,
            R.mipmap.progress7, R.mipmap.progress8, R.mipmap.progress9, R.mipmap.progress10,
            R.mipmap.progress11, R.mipmap.progress12, R.mipmap.progress13,
            R.mipmap.progress14, R.mipmap.progress15, R.mipmap.progress16,
            R.mipmap.progress17, R.mipmap.progress18, R.mipmap.progress19,
            R.mipmap.progress20};
    /**
     * Totals over the whole list, refreshed only by calcCount from the constructor and
     * setFileUploads.
     */
    private long uploadCount;
    private long finishedCount;

    public void setFileUploads(List<NetPhoneFileUpload> fileUploads) {
        this.fileUploads = fileUploads;
        calcCount();
        notifyDataSetChanged();
    }

    public LVAUploadFiles(Context context,
                            List<NetPhoneFileUpload> fileUploads) {
        this.context = context;
        this.fileUploads = fileUploads;
        calcCount();
    }

    /**
     * Splits entries by getFinished: three finished and two running give finishedCount 3 and
     * uploadCount 2.
     */
    private void calcCount() {
        finishedCount = 0;
        uploadCount = 0;
        for (int i = 0; i < fileUploads.size(); i++) {
            if (fileUploads.get(i).getFinished())
                finishedCount++;
            else
                uploadCount++;
        }
    }

    /**
     * Labels the header with this item's group and that group's total, for example the uploading
     * text followed by (2).
     */
    private void setTitle(NetPhoneFileUpload itemBean, ItemDownloadFileBinding binding) {
        if (itemBean.getFinished()) {
            binding.tvTitle.setText(context.getString(R.string.uploadFinished) + "(" + finishedCount + ")");
        } else {
            binding.tvTitle.setText(context.getString(R.string.uploading) + "(" + uploadCount + ")");
        }
    }

    @Override
    public int getCount() {
        return fileUploads.size();
    }

    @Override
    public Object getItem(int i) {
        return fileUploads.get(i);
    }

    @Override
    public long getItemId(int i) {
        return fileUploads.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.item_download_file, null);
        ItemDownloadFileBinding binding = ItemDownloadFileBinding.bind(view);
        NetPhoneFileUpload itemBean = fileUploads.get(position);
        final boolean finished = itemBean.getFinished();
        //4 为APK文件类型
        if (4 == FileUtils.getTypeByFileName(itemBean.getFileName())) {
            //APK文件，加载文件图标
            //防止加载两次
            if (binding.tvFileName.getTag() == null || !binding.tvFileName.getTag().equals(itemBean.getFileName())) {
                binding.tvFileName.setTag(itemBean.getFileName());
                try {
                    // Reads the icon from the archive file on disk. If the package cannot be
                    // parsed, the generic APK icon is used.
                    PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(context, itemBean.getFilePath());
                    GlideUtils.load(context,
                            packageInfo.applicationInfo.loadIcon(context.getPackageManager()), binding.ivIcon);
                } catch (PackageUtils.PackageNotFoundException e) {
                    GlideUtils.load(context, R.mipmap.ic_apk, binding.ivIcon);
                }
            }
        } else {
            // Clearing the tag makes the APK branch reload its icon if this recycled view later
            // shows an APK.
            binding.tvFileName.setTag(null);
            GlideUtils.load(context, FileIconUtils.getFileIconResID(itemBean.getFileName()), binding.ivIcon);
        }
        binding.tvFileName.setText(itemBean.getFileName());
        // Headers only mark the groups if entries are ordered so that each finished state forms
        // one run; the counts in them are whole-list totals.
        if (position == 0) {//第0个Item总是标题可见
            binding.llTitle.setVisibility(View.VISIBLE);
            setTitle(itemBean, binding);
        } else if (finished == fileUploads.get(position - 1).getFinished()) {//无需更新标题
            binding.llTitle.setVisibility(View.GONE);
        } else {//切换标题
            binding.llTitle.setVisibility(View.VISIBLE);
            setTitle(itemBean, binding);
        }
        if (itemBean.getUploadFailed()) {//上传失败
            binding.rlDownloadProgress.setVisibility(View.GONE);
            binding.llDownloadFailed.setVisibility(View.VISIBLE);
            binding.tvDownloadFailedHint.setText(context.getString(R.string.uploadFailed));
        } else {//未失败，调整进度
            binding.llDownloadFailed.setVisibility(View.GONE);
            binding.rlDownloadProgress.setVisibility(View.VISIBLE);
            // Maps the uploaded share to a frame. For example, 50 of 100 bytes gives 0.5 × 19 =
            // 9.5, cast to 9, which is the progress10 frame, and the label shows 50%. The clamp
            // keeps a share above one on the last frame.
            long imgIndex = (long) ((itemBean.getFileUploadedSize() / (double) itemBean.getFileSize()) * 19);
            binding.ivProgress.setImageResource(progressImgs[imgIndex >= progressImgs.length ? progressImgs.length - 1 : (int) imgIndex]);
            binding.tvDownloadProgress.setText((int) (itemBean.getFileUploadedSize()
                    / (double) itemBean.getFileSize() * 100) + "%");
        }

        // Finished rows hide the progress block set just above and show only the total size.
        if (finished) {//上传成功
            binding.tvFileSize.setText(FileUtils.formatFileSize(itemBean.getFileSize()));
            binding.rlDownloadProgress.setVisibility(View.GONE);
        } else {//上传中
            binding.tvFileSize.setText(FileUtils.formatFileSize(itemBean.getFileUploadedSize())
                    + "/" + FileUtils.formatFileSize(itemBean.getFileSize()));
        }
        return view;
    }
}
