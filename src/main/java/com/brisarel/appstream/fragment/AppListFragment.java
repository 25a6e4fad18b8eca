/*
 * Builds a searchable, selectable list of the device's launchable apps. onCreateView inflates the
 * binding, attaches a search watcher and then calls onFragmentReady, which reads the apps on an io
 * thread. On the main thread it stores the result in apps, creates the adapter and wires row
 * clicks to toggle selection. The search watcher filters apps by label, case-insensitively. It
 * ignores input until both fields are set. getApkFiles turns the adapter's current selection into
 * APK files, so it relies on that load having finished.
 */
package com.brisarel.appstream.fragment;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.LocalAppAdapter;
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

public class AppListFragment extends BaseFragment {
    private FragmentNetPhoneFileClassifyMgrBinding binding;
    /**
     * Full unfiltered list, null until the load delivers. Filtering always starts from this list
     * rather than from the adapter's current one, so widening the keyword brings back rows that an
     * earlier keyword hid.
     */
    private List<LocalAPP> apps;
    private LocalAppAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNetPhoneFileClassifyMgrBinding.inflate(inflater, container, false);

        binding.etSearch.addTextChangedListener(new ClearButtonWatcher(binding.etSearch, binding.ivClean) {
            @Override
            public void afterTextChanged(Editable s) {
                // The super call keeps the base watcher's own handling of each change before the
                // filtering below.
                super.afterTextChanged(s);
                // Text typed before the background load finishes is not applied later. Filtering
                // only takes effect on the next change after the list arrives.
                if (apps == null || adapter == null) {
                    return;
                }
                // Example: " MAP " becomes "map", which matches a label "Maps" because labels are
                // also trimmed and lowercased before the substring test.
                String keyword = s.toString().trim().toLowerCase();
                List<LocalAPP> sub;
                // An empty or all-whitespace keyword hands the adapter the full list instance
                // itself, not a copy.
                if ("".equals(keyword)) {
                    sub = apps;
                    adapter.setApps(sub);
                } else {
                    sub = new ArrayList<>();

                    for (int i = 0; i < apps.size(); i++) {
                        LocalAPP app = apps.get(i);
                        // Each label is loaded from the package manager on every text change and
                        // for every app. The cost of filtering therefore grows with the number of
                        // installed apps.
                        if (app.getApplicationInfo().loadLabel(getContext().getPackageManager()).toString().trim().toLowerCase().contains(keyword)) {
                            sub.add(app);
                        }
                    }

                    adapter.setApps(sub);
                }
            }
        });

        // Starting the load here means it runs again each time the view is created.
        onFragmentReady();
        return binding.getRoot();
    }

    // Collects the launchable apps in the background and shows them in the list
    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // The returned Disposable is passed to the host activity's addDisposable, so the
        // subscription's lifetime is tied to that activity.
        getBaseActivity().addDisposable(Flowable
                .create(new FlowableOnSubscribe<List<LocalAPP>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<LocalAPP>> emitter) throws Exception {
                        // Because of subscribeOn(io) below, this query and the File objects are
                        // created off the main thread.
                        List<ResolveInfo> resolveInfos = PackageUtils.getLaunchableApps(getContext(), false);
                        // The list is built locally and stored in the field on the main thread
                        // in accept, together with the adapter.
                        List<LocalAPP> loaded = new ArrayList<>();
                        for (int i = 0; i < resolveInfos.size(); i++) {
                            ResolveInfo resolveInfo = resolveInfos.get(i);
                            LocalAPP app = new LocalAPP();
                            app.setApplicationInfo(resolveInfo.activityInfo.applicationInfo);
                            // The APK is located through the application's sourceDir path.
                            app.setApkFile(new File(resolveInfo.activityInfo.applicationInfo.sourceDir));
                            loaded.add(app);
                        }
                        // Emits the whole list in a single onNext. onComplete is never called, so
                        // the list arrives just once per subscription.
                        emitter.onNext(loaded);
                    }
                }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<LocalAPP>>() {
                    @Override
                    public void accept(final List<LocalAPP> localAPPS) {
                        apps = localAPPS;
                        // A new adapter is built for each load and replaces the list view's
                        // previous adapter.
                        adapter = new LocalAppAdapter(getContext(), localAPPS);
                        binding.lvFiles.setAdapter(adapter);
                        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapter.toggleSelection(position);
                                // Passing the clicked row as the convert view asks the adapter to
                                // redraw that row in place after its selection flips.
                                adapter.getView(position, view, parent);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Loading failed; the list stays empty.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Reads the selection at call time and keeps the order of getSelectedApps. It needs the load
     * to have completed, since adapter is only set in accept.
     */
    public List<File> getApkFiles() {
        List<LocalAPP> selectedApps = adapter.getSelectedApps();
        List<File> apkFiles = new ArrayList<>();
        for (int i = 0; i < selectedApps.size(); i++) {
            LocalAPP app = selectedApps.get(i);
            apkFiles.add(app.getApkFile());
        }
        return apkFiles;
    }
}
