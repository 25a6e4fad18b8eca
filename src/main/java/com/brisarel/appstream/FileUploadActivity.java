/*
 * Browses external storage from its root and lets the user select files to upload to the mobile
 * named in the launching intent. Directory listings load on an RxJava io thread and arrive on the
 * main thread. Typing starts a FileUtils search whose live result list replaces the shown list.
 * The fields currentPath, files and searching are shared between browsing and search: files is
 * whatever list the ListView currently shows, and searching tells a late directory result to
 * discard itself. Back navigation first leaves search, then climbs directories, and at the storage
 * root closes the screen.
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
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityFileUploadBinding;
import com.brisarel.appstream.presenter.FileUploadPresenter;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.PermissionUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUploadActivity extends BaseActivity {
    private FileUtils fileSearcher;
    private FileUploadPresenter uploadManager;
    private String currentPath;
    private List<File> files;
    private FileListAdapter fileAdapter;
    private boolean searching;

    private ActivityFileUploadBinding binding;

    /**
     * Shows the loading indicator and replaces the list with the contents of path. Every result
     * path ends in dismissLoading, including the discarded one.
     */
    private void loadFiles(String path) {
        showLoading(null);
        // List the directory in the background, hiding dot files unless enabled in settings
        addDisposable(io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<List<File>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<File>> e) {
                        // The listing is built here, off the main thread, and handed to the main
                        // thread. Item clicks later index into whatever list the files field holds.
                        List<File> files = FileUtils.listWritableFiles(path);
                        // Hidden names are filtered unless the "showHiddenFileSwitch" preference
                        // is true, and it defaults to false.
                        if (!getSharedPrefs().getBoolean("showHiddenFileSwitch", false)) {
                            List<File> removes = new ArrayList<>();
                            for (int i = 0; i < files.size(); i++) {
                                File f = files.get(i);
                                if (f.getName().startsWith("."))
                                    removes.add(f);
                            }
                            // Matches are gathered first and removed in one call, so the list is
                            // not changed while the loop indexes into it.
                            files.removeAll(removes);
                        }

                        e.onNext(files);
                    }
                }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> res) {
                        // If a search began while the listing was loading, the listing is dropped
                        // so it cannot overwrite the search results that files now holds.
                        if (searching) {
                            dismissLoading();
                            return;
                        }
                        files = res;
                        if (fileAdapter == null) {
                            fileAdapter = new FileListAdapter(getContext(), res);
                            binding.lvFiles.setAdapter(fileAdapter);
                        } else
                            fileAdapter.setFiles(res);
                        // Each new directory starts scrolled to the top instead of keeping the
                        // previous position.
                        binding.lvFiles.setSelection(0);
                        dismissLoading();
                    }
                }));
    }

    /**
     * Leaves search mode by stopping any running search and reloading currentPath. Clearing the
     * text leaves the field empty, and the text watcher returns early on empty text, so no new
     * search starts. searching is cleared after loadFiles is called, but the result is posted to
     * the main thread, so it arrives only after this flag is false and is not discarded.
     */
    private void resetSearch() {
        if (fileSearcher != null)
            fileSearcher.stopSearch();
        loadFiles(currentPath);
        binding.etSearchFile.setText("");
        binding.tvEmpty.setText(getString(R.string.thisDirIsEmpty));
        searching = false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReady() {
        super.onReady();
        // The storage root is both the starting directory and the point where back stops climbing
        // and closes the screen.
        currentPath = Environment.getExternalStorageDirectory().getPath();
        loadFiles(currentPath);
    }

    @Override
    public void onBackPressed() {
        // Back first cancels a search, then climbs one directory level, and only at the root falls
        // through to the default behaviour.
        if (searching)
            resetSearch();
        else if (currentPath.equals(Environment.getExternalStorageDirectory().getPath()))
            super.onBackPressed();
        else {
            currentPath = FileUtils.getParentPath(currentPath);
            loadFiles(currentPath);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(getString(R.string.chooseUploadContent));
        uploadManager = new FileUploadPresenter(this);
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the files field, which holds either the directory listing
                // or the live search result list, whichever the adapter was last given.
                File file = files.get(i);
                if (file.isDirectory()) {
                    currentPath = file.getAbsolutePath();
                    // Opening a directory from search results changes currentPath first, so
                    // resetSearch reloads that directory instead of the one the search started in.
                    if (searching)
                        resetSearch();
                    else
                        loadFiles(currentPath);

                } else {
                    fileAdapter.toggleSelection(i);
                }
            }
        });
        binding.etSearchFile.addTextChangedListener(new ClearButtonWatcher(binding.etSearchFile, binding.ivCleanPwd) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An empty field never starts a search. This covers the clear that resetSearch
                // performs.
                if (TextUtils.isEmpty(s)) return;
                searching = true;
                binding.tvEmpty.setText(getString(R.string.searching));
                if (fileSearcher == null)
                    fileSearcher = new FileUtils();
                // searchFiles returns the list it fills as matches arrive. It becomes the files
                // field and the adapter's data at once, and onFileFound only tells the adapter to
                // redraw.
                files = fileSearcher.searchFiles(getActivity(), currentPath, new FileUtils.FileNameFilter(s.toString()), new FileUtils.SearchListener() {
                    @Override
                    public void onFileFound(File file) {
                        if (fileAdapter != null)
                            fileAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSearchFinished(List<File> files) {
                        // The empty-view text changes to "no results" only once the search has
                        // finished with nothing in the list the screen is showing.
                        if (FileUploadActivity.this.files.size() == 0) {
                            binding.tvEmpty.setText(R.string.noResultsWereFound);
                        }
                    }
                });
                fileAdapter.setFiles(files);
            }
        });
        binding.lvFiles.setEmptyView(binding.tvEmpty);
        binding.btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAdapter != null) {
                    List<File> files = fileAdapter.getSelectedFiles();
                    if (files.size() > 0) {
                        // The target comes from the "mobileURL", "mobileID" (default 0),
                        // "mobilePath" and "fileType" (default 0) intent extras.
                        uploadManager.uploadFilesWithPath(getIntent().getStringExtra("mobileURL"), getIntent().getLongExtra("mobileID", 0), getIntent().getStringExtra("mobilePath"), files, getIntent().getIntExtra("fileType", 0));
                        showToast(getString(R.string.allFileAddedToUploadList));
                        finish();
                    } else
                        showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
                }

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAdapter != null)
                    fileAdapter.selectAll();
            }
        });
        // Permissions are set up before onReady is called here directly, which loads the storage
        // root.
        PermissionUtils.init(this);
        onReady();
    }
}
