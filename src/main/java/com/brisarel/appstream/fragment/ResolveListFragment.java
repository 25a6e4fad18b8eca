/*
 * Lists the launchable apps installed on the device, filters them by label as the user types, and
 * hands out the ones selected. The installed-app query runs once and is cached in resolveInfos.
 * onFragmentReady turns the whole cache into entries in the list shared with the adapter.
 * filterApps rebuilds that list from the cache, keeping only the apps whose labels match.
 */
package com.brisarel.appstream.fragment;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brisarel.appstream.adapter.LocalAppAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.UploadFileBinding;
import com.brisarel.appstream.pojo.LocalAPP;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.PackageUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResolveListFragment extends BaseFragment {
    private LocalAppAdapter adapter;
    private FileUtils fileScanner;
    private List<LocalAPP> apps;
    private List<ResolveInfo> resolveInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UploadFileBinding binding = UploadFileBinding.inflate(inflater, container, false);
        fileScanner = new FileUtils();
        apps = new ArrayList<>();
        adapter = new LocalAppAdapter(getContext(), apps);
        binding.filesList.setAdapter(adapter);
        // Runs after the adapter is attached, because it fills apps and notifies the adapter.
        onFragmentReady();

        EditText searchEdit = binding.searchEdit;
        searchEdit.addTextChangedListener(new ClearButtonWatcher(searchEdit, binding.cleanImage) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                filterApps(s.toString().trim().toLowerCase());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // The query runs only on the first call; later calls rebuild entries from the cached
        // result.
        if (resolveInfos == null) {
            resolveInfos = PackageUtils.getLaunchableApps(getContext(), false);
        }
        // Entries are appended without clearing apps. filterApps clears first, and onCreateView
        // calls this on a fresh list.
        for (int i = 0, len = resolveInfos.size(); i < len; i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            LocalAPP app = new LocalAPP();
            // Each entry's file is the installed package's source APK path.
            app.setApkFile(new File(resolveInfo.activityInfo.applicationInfo.sourceDir));
            app.setApplicationInfo(resolveInfo.activityInfo.applicationInfo);
            apps.add(app);
        }
        adapter.notifyDataSetChanged();
    }

    public List<LocalAPP> getApps() {
        return adapter.getSelectedApps();
    }

    private void filterApps(String keyword) {
        apps.clear();
        adapter.notifyDataSetChanged();
        // An empty keyword restores the full list by reusing onFragmentReady; for example, erasing
        // the search text shows every launchable app again.
        if (TextUtils.isEmpty(keyword)) {
            onFragmentReady();
        } else {
            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                // The label test is a case-insensitive substring match because the keyword is
                // already lowercased; for example, "map" matches "Maps".
                if (resolveInfo.activityInfo.applicationInfo.loadLabel(getContext().getPackageManager())
                        .toString().toLowerCase().contains(keyword)) {
                    LocalAPP app = new LocalAPP();
                    app.setApkFile(new File(resolveInfo.activityInfo.applicationInfo.sourceDir));
                    app.setApplicationInfo(resolveInfo.activityInfo.applicationInfo);
                    apps.add(app);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
