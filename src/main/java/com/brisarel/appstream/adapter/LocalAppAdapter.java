/*
 * Lists installed apps with a checkbox, name, icon and apk file size. Selection is held as
 * LocalAPP objects rather than positions, so it survives setApps. Membership tests in contains and
 * remove depend on how LocalAPP defines equality.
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
import com.brisarel.appstream.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LocalAppAdapter extends BaseAdapter {
    private List<LocalAPP> apps;
    private Context context;
    /**
     * 选中的app
     */
    private ArrayList<LocalAPP> selectedApps;

    public LocalAppAdapter(Context context, List<LocalAPP> apps) {
        this.context = context;
        this.apps = apps;
        selectedApps = new ArrayList<>();
    }

    public List<LocalAPP> getSelectedApps() {
        // Returns the adapter's own list, not a copy, so a caller's changes alter the selection.
        return selectedApps;
    }

    public void setApps(List<LocalAPP> apps) {
        // The selection is not cleared here, so previously chosen apps stay selected if they
        // reappear.
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * 选中/取消选中APP
     * @param position 位置
     */
    public void toggleSelection(Integer position) {
        // No notifyDataSetChanged is needed here, because the tapped checkbox has already flipped
        // its own checked state.
        LocalAPP localAPP = apps.get(position);
        if (selectedApps.contains(localAPP)) {
            selectedApps.remove(localAPP);
        } else {
            selectedApps.add(localAPP);
        }
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_list, null);
        }
        ItemFileListBinding holder = ItemFileListBinding.bind(convertView);

        holder.ivArrow.setVisibility(View.GONE);
        holder.cbFile.setVisibility(View.VISIBLE);
        // The checked state comes from the selection on each bind, since a recycled checkbox keeps
        // its old state.
        if (selectedApps.contains(apps.get(i))) {
            holder.cbFile.setChecked(true);
        } else {
            holder.cbFile.setChecked(false);
        }
        holder.cbFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(i);
            }
        });
        LocalAPP localAPP = apps.get(i);
        ApplicationInfo applicationInfo = localAPP.getApplicationInfo();
        // The label and icon are read through the package manager from the app's ApplicationInfo
        // on every bind.
        holder.tvName.setText(applicationInfo.loadLabel(context.getPackageManager()));
        ImageLoader.loadDrawableImage(context, applicationInfo.loadIcon(context.getPackageManager()), holder.ivIcon);
        // The size shown is the length of the app's apk file.
        holder.tvSize.setText(FileUtils.formatFileSize(localAPP.getApkFile().length()));
        return convertView;
    }
}
