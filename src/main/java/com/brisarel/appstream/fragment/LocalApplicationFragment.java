/*
 * Lists the launchable apps installed on this device so the user can pick APK files to import.
 * onFragmentReady queries the package list on an IO thread and wraps each result with its
 * application info and source APK file. On the main thread it then stores the list and sets a
 * fresh adapter. The search box filters that list by app label, ignoring case and surrounding
 * spaces. getSelectedFiles maps the adapter's selected apps back to their APK files, and the
 * load's disposable is handed to the host activity through addDisposable.
 */
package com.brisarel.appstream.fragment;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.LVALocalApplications;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentNetPhoneFileClassifyMgrBinding;
import com.brisarel.appstream.pojo.LocalAPP;
import com.brisarel.appstream.utils.PackageUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalApplicationFragment extends BaseFragment {

    private FragmentNetPhoneFileClassifyMgrBinding binding;

    /**
     * Full list from the last load; the filter always starts from it, so clearing the search
     * restores every app.
     */
    private List<LocalAPP> localAPPs;

    private LVALocalApplications lvaLocalApplications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNetPhoneFileClassifyMgrBinding.inflate(inflater, container, false);
        binding.etSearch.addTextChangedListener(new ClearButtonWatcher(binding.etSearch, binding.ivClean) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Typing before the first load finishes does nothing, since both fields are set
                // only in accept.
                if (localAPPs == null || lvaLocalApplications == null) return;
                // The query is trimmed and lowercased, so " Map " becomes "map", which matches the
                // label "My Maps" after the same lowering.
                String inputText = s.toString().trim().toLowerCase();
                // An empty query restores the full list instead of filtering.
                if ("".equals(inputText)) {
                    lvaLocalApplications.setListContent(localAPPs);
                } else {
                    List<LocalAPP> localAPPS = new ArrayList<>();
                    for (int i = 0; i < localAPPs.size(); i++) {
                        LocalAPP localAPP = (LocalAPP) localAPPs.get(i);
                        // Each keystroke loads every app's label from the package manager again,
                        // on the main thread.
                        String appName = localAPP.getApplicationInfo().loadLabel(getContext().getPackageManager()).toString().trim().toLowerCase();
                        if (appName.contains(inputText)) {
                            localAPPS.add(localAPP);
                        }
                    }
                    lvaLocalApplications.setListContent(localAPPS);
                }
            }
        });
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Each call starts a new load and replaces the adapter when it finishes; the current
        // search text is not applied again.
        getBaseActivity().addDisposable(
                Flowable.create(new FlowableOnSubscribe<List<LocalAPP>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<LocalAPP>> emitter) throws Exception {
                        // Runs on an IO thread because of the subscribeOn below; the false flag is
                        // passed through to PackageUtils as is.
                        List<ResolveInfo> resolveInfos = PackageUtils.getLaunchableApps(getContext(), false);
                        List<LocalAPP> loaded = new ArrayList<>();
                        for (int i = 0; i < resolveInfos.size(); i++) {
                            ResolveInfo resolveInfo = resolveInfos.get(i);
                            LocalAPP localAPP = new LocalAPP();
                            localAPP.setApplicationInfo(resolveInfo.activityInfo.applicationInfo);
                            // sourceDir is the installed APK's path, and getSelectedFiles later
                            // returns this file.
                            localAPP.setApkFile(new File(resolveInfo.activityInfo.applicationInfo.sourceDir));
                            loaded.add(localAPP);
                        }
                        // Emits exactly once and never completes. The field is set in accept, on
                        // the main thread, with the adapter.
                        emitter.onNext(loaded);
                    }
                }, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<List<LocalAPP>>() {
                            @Override
                            public void accept(List<LocalAPP> localAPPs) throws Exception {
                                // Assigned through the outer this because the parameter shadows
                                // the field.
                                LocalApplicationFragment.this.localAPPs = localAPPs;
                                lvaLocalApplications = new LVALocalApplications(getContext(), localAPPs);
                                binding.lvFiles.setAdapter(lvaLocalApplications);
                                binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Toggles the tapped row's selection, then rebinds that
                                        // row's view in place so it shows the new state without
                                        // refreshing the whole list.
                                        lvaLocalApplications.switchItem(position);
                                        lvaLocalApplications.getView(position, view, parent);
                                    }
                                });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Loading failed; the list stays empty.
                                throwable.printStackTrace();
                            }
                        })
        );
    }

    /**
     * 获取当前选中 本地App文件列表
     */
    public List<File> getSelectedFiles(){
        // Expects the load to have finished, since lvaLocalApplications is null until accept runs.
        List<LocalAPP> selectedLocalAPPs = lvaLocalApplications.getSelectedAPPs();// 选中需要导入的List
        List<File> files = new ArrayList<>();
        // Keeps the order of the adapter's selected list; an empty selection gives an empty list.
        for (int i = 0; i < selectedLocalAPPs.size(); i++) {
            LocalAPP selectedAPP = selectedLocalAPPs.get(i);
            files.add(selectedAPP.getApkFile());
        }
        return files;
    }
}
