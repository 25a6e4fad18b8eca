/*
 * Lets the user browse external storage, search it by file name and pick files to upload to the
 * mobiles selected in GroupMobileAdapter. loadDirectory lists a folder on an IO thread and hands
 * the list to the main thread. There it becomes both the files field and the adapter's data, so
 * list positions index into files. The searching flag decides which source owns that list: while
 * it is set, a finished directory listing is dropped and the search results stay. onCreate wires
 * the views and then calls onReady, which starts at the storage root; back presses walk up toward
 * that root before leaving.
 */
package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.FileListAdapter;
import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityFileUploadBinding;
import com.brisarel.appstream.presenter.UploadPresenter;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 文件上传页面
 */
public class GCFileUploadActivity extends BaseActivity {
    private ActivityFileUploadBinding binding;
    /**
     * Absolute path of the folder being shown; both the root check in onBackPressed and the search
     * start from it.
     */
    private String currentPath;
    private FileListAdapter fileAdapter;
    private FileUtils fileSearcher;
    /**
     * True from the first non-empty search text until cancelSearch; the listing callback, item
     * clicks and back handling all read it.
     */
    private boolean searching;
    /**
     * The list the adapter currently shows, either a directory listing or the search result list,
     * so click positions index into it.
     */
    private List<File> files;
    private UploadPresenter uploadManager;

    /**
     * Shows the loading indicator, then lists path on an IO thread and delivers the result on the
     * main thread, where both branches of the callback dismiss the indicator.
     */
    private void loadDirectory(final String path) {
        showLoading(null);
        addDisposable(io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(FlowableEmitter<List<File>> e) {
                // The listing is built here, off the main thread. The delivery callback assigns
                // it to the field, so the field holds the list that the adapter receives.
                List<File> files = FileUtils.listWritableFiles(path);
                // Hidden files are filtered out unless the user enabled them
                if (!getSharedPrefs().getBoolean("showHiddenFileSwitch", false)) {
                    // Matches are gathered first and removed afterwards, so the list is not
                    // changed while the index loop walks it; for example .nomedia and .thumbnails
                    // would both be dropped.
                    List<File> removeList = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        if (file.getName().startsWith(".")) {
                            removeList.add(file);
                        }
                    }
                    files.removeAll(removeList);
                }
                e.onNext(files);
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // A search started meanwhile keeps its results.
                        if (GCFileUploadActivity.this.searching) {
                            dismissLoading();
                            return;
                        }
                        GCFileUploadActivity.this.files = files;
                        // The adapter is built on the first listing and reused afterwards, with
                        // only its data swapped.
                        if (GCFileUploadActivity.this.fileAdapter == null) {
                            GCFileUploadActivity.this.fileAdapter = new FileListAdapter(getContext(), files);
                            binding.lvFiles.setAdapter(GCFileUploadActivity.this.fileAdapter);
                        } else {
                            GCFileUploadActivity.this.fileAdapter.setFiles(files);
                        }
                        // Scrolls back to the top, since the new folder's rows replace the
                        // previous ones.
                        binding.lvFiles.setSelection(0);
                        dismissLoading();
                    }
                }));
    }

    /**
     * Stops a running search and reloads currentPath. Clearing the field triggers
     * afterTextChanged, which returns early on empty text, so no new search starts. The flag is
     * cleared after that, and because the reload delivers on the main thread later, its callback
     * sees false and shows the listing.
     */
    private void cancelSearch() {
        if (fileSearcher != null) {
            fileSearcher.stopSearch();
        }
        loadDirectory(currentPath);
        binding.etSearchFile.setText("");
        binding.tvEmpty.setText(getString(R.string.thisDirIsEmpty));

        searching = false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReady() {
        super.onReady();
        // The external storage root is both the starting folder and the folder from which back
        // leaves the screen.
        String path = Environment.getExternalStorageDirectory().getPath();
        currentPath = path;
        loadDirectory(path);
    }

    @Override
    public void onBackPressed() {
        if (searching) {
            cancelSearch();
        } else if (currentPath.equals(Environment.getExternalStorageDirectory().getPath())) {
            super.onBackPressed();
        } else {
            String path = FileUtils.getParentPath(currentPath);
            currentPath = path;
            loadDirectory(path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(getString(R.string.chooseUploadContent));
        uploadManager = new UploadPresenter(this);
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A folder opens in place: currentPath is set first, so while searching,
                // cancelSearch's reload goes into the clicked folder, and otherwise loadDirectory
                // does the same. A file only toggles its selection.
                File item = GCFileUploadActivity.this.files.get(position);
                if (item.isDirectory()) {
                    GCFileUploadActivity.this.currentPath = item.getAbsolutePath();
                    if (GCFileUploadActivity.this.searching) {
                        GCFileUploadActivity.this.cancelSearch();
                        return;
                    } else {
                        GCFileUploadActivity.this.loadDirectory(GCFileUploadActivity.this.currentPath);
                        return;
                    }
                }
                GCFileUploadActivity.this.fileAdapter.toggleSelection(position);
            }
        });
        binding.etSearchFile.addTextChangedListener(new ClearButtonWatcher(binding.etSearchFile, binding.ivCleanPwd) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text, including the clear done by cancelSearch, starts no search.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                GCFileUploadActivity.this.searching = true;
                GCFileUploadActivity.this.binding.tvEmpty.setText(GCFileUploadActivity.this.getString(R.string.searching));

                if (GCFileUploadActivity.this.fileSearcher == null) {
                    GCFileUploadActivity.this.fileSearcher = new FileUtils();
                }
                // The returned list becomes both the files field and the adapter data. onFileFound
                // only asks the adapter to redraw, and onSearchFinished shows the no-results text
                // when that list is still empty.
                GCFileUploadActivity.this.files = GCFileUploadActivity.this.fileSearcher.searchFiles(GCFileUploadActivity.this.getActivity(), GCFileUploadActivity.this.currentPath, new FileUtils.FileNameFilter(s.toString()), new FileUtils.SearchListener() {
                    @Override
                    public void onFileFound(File file) {
                        if (GCFileUploadActivity.this.fileAdapter != null) {
                            GCFileUploadActivity.this.fileAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSearchFinished(List<File> result) {
                        if (GCFileUploadActivity.this.files.size() == 0) {
                            GCFileUploadActivity.this.binding.tvEmpty.setText(R.string.noResultsWereFound);
                        }
                    }
                });
                GCFileUploadActivity.this.fileAdapter.setFiles(GCFileUploadActivity.this.files);
            }
        });
        binding.lvFiles.setEmptyView(binding.tvEmpty);

        binding.btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both an adapter and a non-empty filePath extra are needed, or the tap does
                // nothing. substring(1) drops the first character, so /Download is passed as
                // Download.
                String filePath = getIntent().getStringExtra("filePath");
                if (fileAdapter != null && !TextUtils.isEmpty(filePath)) {
                    List<File> files = fileAdapter.getSelectedFiles();

                    if (files.size() > 0) {
                        // The selected files are handed to the presenter together with the mobiles
                        // selected in GroupMobileAdapter; the screen then opens UploadActivity and
                        // closes.
                        uploadManager.queryClustersAndUpload(GroupMobileAdapter.getSelectedMobiles(), files, filePath.substring(1), false);
                        showToast(getString(R.string.allFileAddedToUploadList));
                        openActivity(UploadActivity.class);
                        finish();
                    } else {
                        showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Select-all needs the adapter, which exists only once the first listing has been
        // delivered.
        binding.ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAdapter != null) {
                    fileAdapter.selectAll();
                }
            }
        });
        // onReady runs last, after the views and listeners exist.
        onReady();
    }
}
