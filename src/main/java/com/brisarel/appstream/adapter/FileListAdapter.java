/*
 * Lists local files and folders. Files get a checkbox and a size, while folders get an arrow and
 * no checkbox. Selection is stored as positions in the current list, so setFiles clears it: old
 * positions would point at the wrong entries of a new list. getSelectedFiles turns the stored
 * positions back into File objects.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemFileListBinding;
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private List<File> files;
    private Context context;
    /**
     * Positions into files, kept in the order they were selected.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public FileListAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    /**
     *
     * @return 选中的文件列表
     */
    public List<File> getSelectedFiles() {
        List<File> selectedFiles = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            // The result follows selection order, not list order: selecting rows 5 and then 2
            // yields file 5 first.
            selectedFiles.add(files.get(selectedPositions.get(i)));
        }
        return selectedFiles;
    }

    /**
     * 选中所有
     */
    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            // The check keeps each position at most once, so repeated calls add no duplicates.
            // Directories, which have no checkbox, are skipped.
            if (!selectedPositions.contains(i) && !files.get(i).isDirectory()) {
                // selectAll skips directories, but toggleSelection has no such check; it relies on
                // directory rows hiding their checkbox.
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置文件数据源
     */
    public void setFiles(List<File> files) {
        this.files = files;
        // 清空选中的地方
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * 选择或反选
     */
    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            // Integer.valueOf makes this remove(Object), which removes the stored value;
            // remove(int) would remove by index instead.
            selectedPositions.remove(Integer.valueOf(position));
        } else {
            selectedPositions.add(position);
        }
        // refresh
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable id, so the position is used.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_list, null);
        }
        ItemFileListBinding holder = ItemFileListBinding.bind(convertView);

        // The listener is replaced on every bind, so a recycled checkbox toggles the position it
        // now shows.
        holder.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(i);
            }
        });
        File file = files.get(i);
        if (!file.isDirectory()) {
            holder.cbFile.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvSize.setVisibility(View.VISIBLE);

            ImageLoader.loadResourceImage(context, FileIconUtils.getFileIconResID(file.getName()), holder.ivIcon);
        } else {
            holder.cbFile.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(context, R.mipmap.ic_directory, holder.ivIcon);
            holder.tvSize.setVisibility(View.GONE);
        }
        holder.tvName.setText(file.getName());
        // The size text is also set for directories, where it stays hidden.
        holder.tvSize.setText(FileUtils.formatFileSize(file.length()));

        if (selectedPositions.contains(i)) {
            // The checked state is set on every bind, because a recycled checkbox keeps the
            // previous row's state.
            holder.cbFile.setChecked(true);
        } else {
            holder.cbFile.setChecked(false);
        }

        return convertView;
    }
}
