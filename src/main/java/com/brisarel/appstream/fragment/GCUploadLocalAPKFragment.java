/*
 * Lists the .apk archives found under external storage and filters them with a search box.
 * onCreateView builds one list shared with the adapter, then runs an empty search through
 * onFragmentReady. Each text change reruns the search with a trimmed, lower-cased query.
 * searchAPKFile clears the list and starts a scan. Its matcher keeps an .apk when the query is
 * empty, when the file name contains the query, or when the archive's app label contains it. Its
 * listener parses each kept archive and appends it to the list.
 */
package com.brisarel.appstream.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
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
import java.util.regex.Pattern;

/**
 * 选择本地APK安装包
 */
public class GCUploadLocalAPKFragment extends BaseFragment {

    /**
     * Runs the storage scan; results come back through the matcher and listener passed in
     * searchAPKFile.
     */
    private FileUtils fileUtils;

    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, add) and
     * followed by a notify instead of being replaced.
     */
    private List<LocalAPP> localAPPS;
    private LVALocalApplications lvaLocalApplications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGcUploadFileBinding binding = FragmentGcUploadFileBinding.inflate(inflater, container, false);

        fileUtils = new FileUtils();
        localAPPS = new ArrayList<>();
        lvaLocalApplications = new LVALocalApplications(getContext(), localAPPS);
        binding.lvFiles.setAdapter(lvaLocalApplications);

        // Runs after the adapter is attached, because the search appends to localAPPS and notifies
        // that adapter.
        onFragmentReady();

        binding.etSearch.addTextChangedListener(new ClearButtonWatcher(binding.etSearch, binding.ivClean) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The query is trimmed and lower-cased here because accept compares it against
                // lower-cased file names and app labels.
                searchAPKFile(s.toString().trim().toLowerCase());
            }
        });

        return binding.getRoot();
    }



    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // With an empty query, accept returns true for every file whose name ends in .apk.
        searchAPKFile("");
    }

    /**
     * Clears the list, then adds matches one at a time through onFileFound as the scan of external
     * storage finds them. The list refreshes on each hit. An empty query lists every .apk file.
     */
    private void searchAPKFile(String content) {
        localAPPS.clear();
        // Notified right after clearing so old results disappear before the scan reports new ones.
        lvaLocalApplications.notifyDataSetChanged();

        // 通过扩展名查询所有的apk文件
        fileUtils.searchFiles(getActivity(), Environment.getExternalStorageDirectory().getAbsolutePath(), new FileUtils.FileMatcher() {
            @Override
            public boolean accept(File file) {
                // 检查扩展名
                boolean match = file.getName().toLowerCase().matches(".*[.]apk$");
                if (!match) {
                    // For example, "Setup.APK" lower-cases to "setup.apk" and passes, while
                    // "apk.txt" is rejected here.
                    return false;
                }

                // 是否为空
                if (TextUtils.isEmpty(content)) {
                    // match is true at this point, so every .apk is accepted.
                    return match;
                }

                // 检查文件名
                if (file.getName().toLowerCase().matches(".*" + Pattern.quote(content) + ".*[.]apk$")) {
                    // Pattern.quote makes the query literal, so a query such as "chat" accepts
                    // "mychat_v2.apk" and a dot in the query only matches a dot.
                    return true;
                }

                //通过apk路径获取apk信息
                try {
                    // Runs only when the name did not match; the archive is parsed to read its
                    // label, and any exception is logged and the file rejected.
                    PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(getContext(), file.getAbsolutePath());
                    // 检查APP名字
                    String appName = packageInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();
                    // The query was lower-cased by the caller, so comparing with the lower-cased
                    // label makes the match case-insensitive.
                    if (appName.toLowerCase().contains(content)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        }, new FileUtils.SearchListener() {
            @Override
            public void onFileFound(File file) {
                try {
                    // Accepted archives are parsed again here; a PackageNotFoundException skips
                    // the file so it never reaches the list.
                    LocalAPP localAPP = new LocalAPP();
                    localAPP.setApkFile(file);
                    PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(getContext(), file.getAbsolutePath());
                    localAPP.setApplicationInfo(packageInfo.applicationInfo);
                    localAPPS.add(localAPP);
                    // The adapter is notified on each hit, so the list grows while the scan runs.
                    lvaLocalApplications.notifyDataSetChanged();
                } catch (PackageUtils.PackageNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSearchFinished(List<File> allSearchFiles) {

            }
        });

    }

    /**
     * Selection state lives in the adapter, not in this fragment.
     */
    public List<LocalAPP> getSelectedAPPs() {
        return lvaLocalApplications.getSelectedAPPs();
    }

}
