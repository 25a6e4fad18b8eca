/*
 * Adapts a list of File entries for a browser view: directories get a folder icon and an arrow,
 * and files get a type icon, a size and a checkbox. Selection is kept as row indices in
 * selectedPosition. Checkbox taps toggle an index through switchSelection, selectAll adds every
 * non-directory index, and getSelectedItems turns the indices back into File objects. The indices
 * only mean something for the current fileList, so setFileList clears them.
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
import com.brisarel.appstream.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LVAFiles extends BaseAdapter {
    private Context context;
    private List<File> fileList;
    /**
     * Row indices into fileList, not File objects; they are in the order they were added.
     */
    private List<Integer> selectedPosition = new ArrayList<>();

    public LVAFiles(Context context, List<File> list) {
        this.context = context;
        this.fileList = list;
    }

    /**
     * Builds a new list in selection order. Example: selecting rows 3 then 1 returns the files at
     * 3 and 1, in that order.
     */
    public List<File> getSelectedItems() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedPosition.size(); i++) {
            files.add(fileList.get(selectedPosition.get(i)));
        }
        return files;
    }

    /**
     * Indices already present are not added again, and directories, which have no checkbox, are
     * skipped.
     */
    public void selectAll() {
        for (int i = 0; i < fileList.size(); i++) {
            if (!selectedPosition.contains(i) && !fileList.get(i).isDirectory()) {
                selectedPosition.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged so every row's checkbox is redrawn from selectedPosition.
     */
    public void switchSelection(int pos) {
        if (selectedPosition.contains(pos)) {
            // The cast to Integer selects List.remove(Object), so the value pos is removed. A
            // plain int would call remove(int) and drop the element at index pos instead.
            selectedPosition.remove((Integer) pos);
        } else {
            selectedPosition.add(pos);
        }
        notifyDataSetChanged();
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
        selectedPosition.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_list, null);
        }
        ItemFileListBinding itemFileListBinding = ItemFileListBinding.bind(convertView);
        // Rebound on each bind so the listener uses the row's current position.
        itemFileListBinding.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSelection(position);
            }
        });
        File file = fileList.get(position);
        if (!file.isDirectory()) {
            itemFileListBinding.cbFile.setVisibility(View.VISIBLE);
            itemFileListBinding.ivArrow.setVisibility(View.GONE);
            itemFileListBinding.tvSize.setVisibility(View.VISIBLE);
            GlideUtils.load(context, FileIconUtils.getFileIconResID(file.getName()), itemFileListBinding.ivIcon);
        } else {
            itemFileListBinding.cbFile.setVisibility(View.GONE);
            itemFileListBinding.ivArrow.setVisibility(View.VISIBLE);
            GlideUtils.load(context, R.mipmap.ic_directory, itemFileListBinding.ivIcon);
            itemFileListBinding.tvSize.setVisibility(View.GONE);
        }
        itemFileListBinding.tvName.setText(file.getName());
        // Set for directories too, but tvSize is hidden for them above.
        itemFileListBinding.tvSize.setText(FileUtils.formatFileSize(file.length()));
        // Sets the checkbox explicitly both ways, because a recycled row may still be checked from
        // an earlier position.
        if (selectedPosition.contains(position)) {
            itemFileListBinding.cbFile.setChecked(true);
        } else {
            itemFileListBinding.cbFile.setChecked(false);
        }
        return convertView;
    }
}
