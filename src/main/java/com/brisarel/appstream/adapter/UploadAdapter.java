/*
 * Lists upload records, each with a file icon, a progress image with a percentage or a failure
 * hint, and a size line. A group header shows on row 0 and on every row whose finished flag
 * differs from the row before. So a list with all unfinished uploads on one side of all finished
 * ones shows exactly two groups, each titled with its count. The counts are cached by
 * countUploads, and only the constructor and setUploads refresh them.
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
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.PackageUtils;

import java.util.List;

public class UploadAdapter extends BaseAdapter {
	private Context               context;
	private List<NetPhoneFileUpload> uploads;

	/**
	 * Twenty frames, indexed 0 to 19 by how much of the file has been uploaded.
	 */
	private static final int[] progressIcons = new int[]{
			R.mipmap.progress1, R.mipmap.progress2, R.mipmap.progress3, R.mipmap.progress4,
			R.mipmap.progress5, R.mipmap.progress6, R.mipmap.progress7, R.mipmap.progress8,
			R.mipmap.progress9, R.mipmap.progress10, R.mipmap.progress11, R.mipmap.progress12,
			R.mipmap.progress13, R.mipmap.progress14, R.mipmap.progress15, R.mipmap.progress16,
			R.mipmap.progress17, R.mipmap.progress18, R.mipmap.progress19, R.mipmap.progress20
	};

	/**
	 * Totals shown in the group headers. Changes to the list must go through setUploads, or these
	 * totals fall out of date.
	 */
	private long finishedCount;
	private long unfinishedCount;

	public UploadAdapter(Context context, List<NetPhoneFileUpload> uploads) {
		this.context = context;
		this.uploads = uploads;

		countUploads();
	}

	private void countUploads() {
		finishedCount = 0;
		unfinishedCount = 0;

		for (int i = 0; i < uploads.size(); i++)
			if (uploads.get(i).getFinished())
				finishedCount++;
			else
				unfinishedCount++;
	}

	public void setUploads(List<NetPhoneFileUpload> uploads) {
		this.uploads = uploads;

		countUploads();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return uploads.size();
	}

	@Override
	public Object getItem(int position) {
		return uploads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return uploads.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_download_file, null);
		ItemDownloadFileBinding holder = ItemDownloadFileBinding.bind(convertView);

		NetPhoneFileUpload upload = uploads.get(position);
		int type = FileUtils.getTypeByFileName(upload.getFileName());
		boolean finished = upload.getFinished();

		// load file's icon according to its extension; type 4 is an apk
		if (4 == type) {
			// The file name is kept as the view's tag. A recycled row that still shows the same
			// apk then skips reading the archive again for its icon.
			if (holder.tvFileName.getTag() == null || !holder.tvFileName.getTag().equals(upload.getFileName())) {
				holder.tvFileName.setTag(upload.getFileName());
				try {
					PackageInfo info = PackageUtils.getArchivePackageInfo(context, upload.getFilePath());
					ImageLoader.loadDrawableImage(context,
							info.applicationInfo.loadIcon(context.getPackageManager()),
							holder.ivIcon);
				} catch (PackageUtils.PackageNotFoundException e) {
					// An archive that cannot be read falls back to the generic apk icon.
					ImageLoader.loadResourceImage(context, R.mipmap.ic_apk, holder.ivIcon);
				}
			}
		} else {
			// Clearing the tag makes the row reload the icon if it later shows an apk again.
			holder.tvFileName.setTag(null);
			final int iconRes = FileIconUtils.getFileIconResID(upload.getFileName());
			ImageLoader.loadResourceImage(context, iconRes, holder.ivIcon);
		}

		// file name
		holder.tvFileName.setText(upload.getFileName());

		// show status group
		if (position == 0 || finished != uploads.get(position - 1).getFinished()) {
			holder.llTitle.setVisibility(View.VISIBLE);
			updateStatusText(upload, holder);
		} else {
			holder.llTitle.setVisibility(View.GONE);
		}

		// upload failed or show progress
		if (upload.getUploadFailed()) {
			holder.rlDownloadProgress.setVisibility(View.GONE);
			holder.llDownloadFailed.setVisibility(View.VISIBLE);
			holder.tvDownloadFailedHint.setText(context.getString(R.string.uploadFailed));
		} else {
			holder.llDownloadFailed.setVisibility(View.GONE);
			holder.rlDownloadProgress.setVisibility(View.VISIBLE);
			// For 50 of 100 bytes, 0.5 × 19 = 9.5, truncated to 9, so frame progress10 shows. A
			// complete file gives 19, the last frame, and the clamp below keeps any larger value
			// on that frame.
			long dNumber = (long)
					((double) (upload.getFileUploadedSize()) / (double) (upload.getFileSize()) * (19d));
			holder.ivProgress.setImageResource(progressIcons[(int) ((dNumber >= progressIcons.length) ?
			                                               progressIcons.length - 1 : dNumber)]);
			// Takes the same ratio times 100 and truncates it, so 50 of 100 bytes shows 50%.
			holder.tvDownloadProgress.setText((int) (((double) (upload.getFileUploadedSize()) / (double) (upload
					.getFileSize()) * (100d)))
			                 + "%");
		}

		// file size or uploaded/file
		if (finished) {
			// This branch runs after the progress branch, so a finished upload hides the progress
			// area that branch may have just shown.
			holder.tvFileSize.setText(FileUtils.formatFileSize(upload.getFileSize()));
			holder.rlDownloadProgress.setVisibility(View.GONE);
		} else {
			holder.tvFileSize.setText(FileUtils.formatFileSize(upload.getFileUploadedSize()) + "/"
					+ FileUtils.formatFileSize(upload.getFileSize()));
		}

		return convertView;
	}

	private void updateStatusText(NetPhoneFileUpload download, ItemDownloadFileBinding holder) {
		if (download.getFinished())
			holder.tvTitle.setText(context.getString(R.string.uploadFinished) + "(" + finishedCount + ")");
		else
			holder.tvTitle.setText(context.getString(R.string.uploading) + "(" + unfinishedCount + ")");
	}
}
