/*
 * Shows a remote phone's file listing, one row per file or folder, in two modes switched by
 * showCheckBox. In browse mode each row shows a placeholder image instead of a checkbox, and
 * tapping it turns selection mode on, ticks that row and tells the listener. In selection mode,
 * real checkboxes show the ticks held in selectedPosition, a list of row indices edited through
 * switchSelection and selectAll. Leaving selection mode or loading a new listing clears those
 * indices, since they only refer to the current list.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemFileListBinding;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LVANetPhoneFiles extends BaseAdapter {
    private Context context;
    private List<PhoneExplorerResp.DataBean> fileList;
    private boolean showCheckBox = false;
    /**
     * Indices into fileList of ticked rows, with no duplicates.
     */
    private List<Integer> selectedPosition = new ArrayList<>();
    /**
     * May be null; getView checks it before calling.
     */
    private OnCheckBoxStatusChangeListener onCheckBoxStatusChangeListener;

    /**
     * Returns entries in the order they were selected, mapping each stored index back into the
     * current fileList.
     */
    public List<PhoneExplorerResp.DataBean> getSelectedItems() {
        List<PhoneExplorerResp.DataBean> list = new ArrayList<>();
        for (int i = 0; i < selectedPosition.size(); i++) {
            list.add(fileList.get(selectedPosition.get(i)));
        }
        return list;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Integer.valueOf makes remove drop the matching value; with a bare int, remove would drop by
     * index instead. Each toggle redraws the whole list so the checkbox states follow.
     */
    public void switchSelection(int position) {
        if (selectedPosition.contains(position))
            selectedPosition.remove(Integer.valueOf(position));
        else
            selectedPosition.add(position);
        notifyDataSetChanged();
    }

    /**
     * Only indices not already present are added, so earlier picks keep their place and the rest
     * follow in ascending order. For five rows with row 3 ticked, the result is 3, 0, 1, 2, 4.
     */
    public void selectAll() {
        for (int i = 0; i < fileList.size(); i++) {
            if (!selectedPosition.contains(i))
                selectedPosition.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Turning the mode off also drops every selection; turning it on keeps the existing picks.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        if (!showCheckBox)
            selectedPosition.clear();
        notifyDataSetChanged();
    }

    public LVANetPhoneFiles(Context context,
                            List<PhoneExplorerResp.DataBean> fileList, OnCheckBoxStatusChangeListener listener) {
        this.context = context;
        this.fileList = fileList;
        this.onCheckBoxStatusChangeListener = listener;
    }

    /**
     * A null list becomes an empty one, so getCount and getView never see null.
     */
    public void setPhoneExplorerResp(List<PhoneExplorerResp.DataBean> file) {
        fileList = file == null ? new ArrayList<PhoneExplorerResp.DataBean>() : file;
        selectedPosition.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int i) {
        return fileList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_file_list, null);
        }
        ItemFileListBinding binding = ItemFileListBinding.bind(view);
        binding.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSelection(position);
            }
        });
        binding.ivArrow.setVisibility(View.GONE);
        binding.ivFakeCheckBox.setVisibility(View.VISIBLE);
        // Tapping the placeholder sets the mode flag directly rather than through setShowCheckBox,
        // so the current selection is kept. It then ticks this row, and the notify in
        // switchSelection redraws every row with real checkboxes.
        binding.ivFakeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCheckBox = true;
                switchSelection(position);
                if (onCheckBoxStatusChangeListener != null)
                    onCheckBoxStatusChangeListener.onChange(showCheckBox);
            }
        });
        binding.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSelection(position);
            }
        });
        PhoneExplorerResp.DataBean dataBean = fileList.get(position);
        if (dataBean.isFiletype()) {//文件
            binding.tvSize.setVisibility(View.VISIBLE);
            GlideUtils.load(context, FileIconUtils.getFileIconResID(dataBean.getFilename()), binding.ivIcon);
        } else {//文件夹
            GlideUtils.load(context, R.mipmap.ic_directory, binding.ivIcon);
            binding.tvSize.setVisibility(View.GONE);
        }
        binding.tvName.setText(dataBean.getFilename());
        // The size text is set for folders too, but their label was hidden just above.
        binding.tvSize.setText(FileUtils.formatFileSize(dataBean.getSize()));
        // Visibility and tick are set on every bind because recycled rows move between modes and
        // positions.
        if (showCheckBox) {
            binding.cbFile.setVisibility(View.VISIBLE);
            binding.ivFakeCheckBox.setVisibility(View.GONE);
            if (selectedPosition.contains(position)) {
                binding.cbFile.setChecked(true);
            } else {
                binding.cbFile.setChecked(false);
            }
        } else {
            binding.cbFile.setVisibility(View.GONE);
            binding.ivFakeCheckBox.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Receives the mode flag after a placeholder tap; the shown code only passes true.
     */
    public interface OnCheckBoxStatusChangeListener {
        void onChange(boolean status);
    }
}
