/*
 * Lists installed launchable apps and filters them by label as the user types. The launchable list
 * is fetched once and cached in installedApplication. onFragmentReady appends every cached app to
 * a list shared with the adapter. searchAPKFile clears that list, then either restores every app
 * (empty query) or appends only the apps whose label contains the query. Each entry pairs the
 * app's sourceDir file with its ApplicationInfo.
 */
package com.brisarel.appstream.fragment;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.adapter.LVALocalApplications;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcUploadFileBinding;
import com.brisarel.appstream.pojo.LocalAPP;
import com.brisarel.appstream.utils.PackageUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GCUploadLocalAPPFragment extends BaseFragment {

    /**
     * Null until the first onFragmentReady, then reused by every later reload and search.
     */
    private List<ResolveInfo> installedApplication;
    private FileUtils fileUtils;
    private List<LocalAPP> localAPPS;
    private LVALocalApplications lvaLocalApplications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGcUploadFileBinding binding = FragmentGcUploadFileBinding.inflate(inflater, container, false);

        fileUtils = new FileUtils();
        localAPPS = new ArrayList<>();
        lvaLocalApplications = new LVALocalApplications(getContext(), localAPPS);
        binding.lvFiles.setAdapter(lvaLocalApplications);

        // Must run before any text change, because searchAPKFile reads installedApplication, which
        // is filled here.
        onFragmentReady();

        binding.etSearch.addTextChangedListener(new ClearButtonWatcher(binding.etSearch, binding.ivClean) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchAPKFile(s.toString().trim().toLowerCase());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Only the first call queries the package manager; later calls reuse the cached list.
        if (installedApplication == null) {
            installedApplication = PackageUtils.getLaunchableApps(getContext(), false);
        }
        // Appends without clearing: onCreateView calls this on a fresh list and searchAPKFile
        // clears first, so a call on a filled list would show apps twice.
        for (int i = 0; i < installedApplication.size(); i++) {
            ResolveInfo app = installedApplication.get(i);
            LocalAPP localAPP = new LocalAPP();
            // sourceDir is the path of the installed app's base APK, stored as the entry's file.
            localAPP.setApkFile(new File(app.activityInfo.applicationInfo.sourceDir));
            localAPP.setApplicationInfo(app.activityInfo.applicationInfo);
            localAPPS.add(localAPP);
        }
        lvaLocalApplications.notifyDataSetChanged();
    }

    private void searchAPKFile(String content) {
        localAPPS.clear();
        lvaLocalApplications.notifyDataSetChanged();

        // An empty query restores the full list through onFragmentReady instead of filtering.
        if (TextUtils.isEmpty(content)) {
            onFragmentReady();
        } else {
            for (int i = 0; i < installedApplication.size(); i++) {
                ResolveInfo app = installedApplication.get(i);
                // 检查APP名字
                String appName = app.activityInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();
                // The watcher lower-cases the query, so "map" matches a label such as "Maps".
                if (appName.toLowerCase().contains(content)) {
                    LocalAPP localAPP = new LocalAPP();
                    localAPP.setApkFile(new File(app.activityInfo.applicationInfo.sourceDir));
                    localAPP.setApplicationInfo(app.activityInfo.applicationInfo);
                    localAPPS.add(localAPP);
                }
            }
            // Notified once after the loop, since this filter runs in one pass over the cache.
            lvaLocalApplications.notifyDataSetChanged();
        }

    }

    public List<LocalAPP> getSelectedAPPs() {
        return lvaLocalApplications.getSelectedAPPs();
    }

}
