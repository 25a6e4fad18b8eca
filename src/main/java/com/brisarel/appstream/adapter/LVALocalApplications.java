/*
 * Lists installed apps as LocalAPP entries, reusing the file-list row layout. Each row shows the
 * app's label and icon from the package manager and the size of its apk file. The arrow is hidden
 * and the checkbox is always shown. Checkbox taps toggle the LocalAPP object in selectedItems,
 * which callers read through getSelectedAPPs.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemFileListBinding;
import com.brisarel.appstream.pojo.LocalAPP;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LVALocalApplications extends BaseAdapter {
    private Context context;
    private List<LocalAPP> apps;
    /**
     * Holds selected LocalAPP objects rather than positions, so selections survive a reordered
     * list as long as the same objects (by equals) are present.
     */
    private ArrayList<LocalAPP> selectedItems;

    /**
     * Does not redraw the list; the clicked CheckBox has already toggled its own checked state.
     */
    public void switchItem(Integer pos) {
        LocalAPP localAPP = apps.get(pos);
        if (selectedItems.contains(localAPP)) {
            selectedItems.remove(localAPP);
        } else {
            selectedItems.add(localAPP);
        }
    }

    public LVALocalApplications(Context context, List<LocalAPP> apps) {
        this.context = context;
        this.apps = apps;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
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
        itemFileListBinding.ivArrow.setVisibility(View.GONE);
        itemFileListBinding.cbFile.setVisibility(View.VISIBLE);
        // Refreshes the checked state on every bind, because a recycled row may still show another
        // app's state.
        if (selectedItems.contains(apps.get(position))) {
            itemFileListBinding.cbFile.setChecked(true);
        } else {
            itemFileListBinding.cbFile.setChecked(false);
        }
        itemFileListBinding.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchItem(position);

            }
        });
        LocalAPP localAPP = apps.get(position);
        ApplicationInfo applicationInfo = localAPP.getApplicationInfo();
        itemFileListBinding.tvName.setText(applicationInfo.loadLabel(context.getPackageManager()));
        GlideUtils.load(context, applicationInfo.loadIcon(context.getPackageManager()), itemFileListBinding.ivIcon);
        // Size comes from the app's apk file length, formatted for display.
        itemFileListBinding.tvSize.setText(FileUtils.formatFileSize(localAPP.getApkFile().length()));
        return convertView;
    }

    /**
     * Replaces the apps but keeps selectedItems, so earlier selections stay selected if the new
     * list contains them.
     */
    public void setListContent(List<LocalAPP> localAPPS) {
        this.apps = localAPPS;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through later taps show up in what the caller holds.
     */
    public List<LocalAPP> getSelectedAPPs() {
        return selectedItems;
    }
}
