package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.FileItemHolder;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.FileIconUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists remote files and folders. Outside selection mode each row shows a select button; inside
 * it, a checkbox bound to selectedPositions.
 */
public class PhoneExplorerAdapter extends BaseAdapter {
    private List<PhoneExplorerResp.DataBean> items;
    private Context context;

    /**
     * 是否开启批量下载文件/文件夹模式
     */
    private boolean selectionMode = false;
    /**
     * Positions index items, so they are cleared whenever items is replaced.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private SelectionListener listener;

    public PhoneExplorerAdapter(Context context, List<PhoneExplorerResp.DataBean> items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     *
     * @return 已选中的文件/文件夹
     */
    public List<PhoneExplorerResp.DataBean> getSelectedItems() {
        List<PhoneExplorerResp.DataBean> list = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            // Items come back in selection order, not list order.
            list.add(items.get(selectedPositions.get(i)));
        }
        return list;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Turning the mode on keeps earlier selections; turning it off discards them.
        this.selectionMode = selectionMode;
        // 如果不开启选择模式，则默认清空选中的项目
        if (!selectionMode) {
            // 清空
            selectedPositions.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 选中/取消选中项目
     */
    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            // Boxing to Integer makes this remove the value rather than the element at that index.
            selectedPositions.remove(Integer.valueOf(position));
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中所有
     */
    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            if (!selectedPositions.contains(i)) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<PhoneExplorerResp.DataBean> items) {
        // A null list becomes empty so getCount never sees null.
        this.items = items == null ? new ArrayList<PhoneExplorerResp.DataBean>() : items;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_list, null);
        }
        // i is final so the click listeners below capture this row's position.
        FileItemHolder holder = FileItemHolder.bind(convertView);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(i);
            }
        });
        holder.directoryIcon.setVisibility(View.GONE);
        holder.selectButton.setVisibility(View.VISIBLE);
        // Tapping select on any row enters selection mode with that row already selected. The
        // field is set directly rather than through setSelectionMode, so the listener is notified
        // here, and toggleSelection already refreshes the list.
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启批量选择模式
                selectionMode = true;
                toggleSelection(i);
                // 通知状态改变
                if(listener != null) {
                    listener.onSelectionModeChanged(selectionMode);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(i);
            }
        });
        PhoneExplorerResp.DataBean data = items.get(i);
        // 判断是文件还是文件夹
        if (data.isFiletype()) {
            // 文件
            holder.sizeText.setVisibility(View.VISIBLE);
            // 根据扩展名获取图标
            ImageLoader.loadResourceImage(context, FileIconUtils.getFileIconResID(data.getFilename()), holder.icon);
        } else {
            ImageLoader.loadResourceImage(context, R.mipmap.ic_directory, holder.icon);
            holder.sizeText.setVisibility(View.GONE);
        }
        holder.nameText.setText(data.getFilename());
        holder.sizeText.setText(FileUtils.formatFileSize(data.getSize()));
        // Outside selection mode the checkbox is hidden, so its checked state is left as it is.
        if(selectionMode) {
            // 已经开启批量下载模式
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.selectButton.setVisibility(View.GONE);
            if(selectedPositions.contains(i)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 批量选择模式状态监听
     */
    public interface SelectionListener {
        /**
         * 进入或退出选择模式时回调
         * @param selectionMode 是否是选择模式
         */
        void onSelectionModeChanged(boolean selectionMode);
    }
}
