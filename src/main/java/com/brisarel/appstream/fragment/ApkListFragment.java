/*
 * Lists APK files found under external storage, filtered by a search keyword, and hands out the
 * ones the user selected. onCreateView creates an empty list shared with the adapter, runs an
 * unfiltered load, and reloads after each edit of the search box. loadApps clears that list and
 * starts a scan. The scan's matcher decides which files qualify, and its listener parses each
 * match into an entry and appends it. Because the adapter holds the same list object, each clear
 * and each append is followed by notifyDataSetChanged.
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
import java.util.regex.Pattern;

public class ApkListFragment extends BaseFragment {
    private LocalAppAdapter adapter;
    private FileUtils fileScanner;
    /**
     * This list is owned here but handed to the adapter by reference, so it is changed in place
     * and never replaced.
     */
    private List<LocalAPP> apps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UploadFileBinding binding = UploadFileBinding.inflate(inflater, container, false);
        fileScanner = new FileUtils();
        apps = new ArrayList<>();
        adapter = new LocalAppAdapter(getContext(), apps);
        binding.filesList.setAdapter(adapter);
        // Runs after the adapter is attached, because loadApps clears the list and notifies the
        // adapter.
        onFragmentReady();
        EditText searchEdit = binding.searchEdit;
        searchEdit.addTextChangedListener(new ClearButtonWatcher(searchEdit, binding.cleanImage) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The keyword is trimmed and lowercased to compare against lowercased names and
                // labels; an empty result loads every APK.
                String directory = s.toString().trim().toLowerCase();
                loadApps(directory);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        loadApps("");
    }

    /**
     * Returns only the entries the adapter reports as selected, not the whole scanned list.
     */
    public List<LocalAPP> getApps() {
        return adapter.getSelectedApps();
    }

    private void loadApps(String keyword) {
        // Clearing first drops the previous keyword's results; new matches arrive one by one
        // through onFileFound.
        apps.clear();
        adapter.notifyDataSetChanged();
        fileScanner.searchFiles(getActivity(), Environment.getExternalStorageDirectory().getAbsolutePath(),
                new FileUtils.FileMatcher() {
                    @Override
                    public boolean accept(File file) {
                        // A file qualifies only if its lowercased name ends in .apk; for example,
                        // Game.APK passes and game.apk.bak does not.
                        boolean result = file.getName().toLowerCase().matches(".*[.]apk$");
                        if (!result) return false;
                        if (TextUtils.isEmpty(keyword)) return result;
                        // the keyword is typed by the user, so it is matched literally
                        if (file.getName().toLowerCase().matches(".*" + Pattern.quote(keyword) + ".*[.]apk$")) {
                            return true;
                        } else {
                            // When the name does not contain the keyword, the archive is parsed
                            // and its app label is searched instead. Any exception while parsing
                            // rejects the file.
                            try {
                                PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(getContext(),
                                        file.getAbsolutePath());
                                CharSequence label = packageInfo.applicationInfo.loadLabel(getContext().getPackageManager());
                                return label.toString().toLowerCase().contains(keyword);
                            } catch (Exception pe) {
                                pe.printStackTrace();
                            }
                        }
                        return false;
                    }
                },
                new FileUtils.SearchListener() {
                    @Override
                    public void onFileFound(File file) {
                        try {
                            // Each accepted file is parsed again to fill the entry. If that throws
                            // PackageNotFoundException, the file is left out of the list.
                            LocalAPP app = new LocalAPP();
                            app.setApkFile(file);
                            PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(getContext(),
                                    file.getAbsolutePath());
                            app.setApplicationInfo(packageInfo.applicationInfo);
                            apps.add(app);
                            adapter.notifyDataSetChanged();
                        } catch (PackageUtils.PackageNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSearchFinished(List<File> files) {
                    }
                });
    }
}
