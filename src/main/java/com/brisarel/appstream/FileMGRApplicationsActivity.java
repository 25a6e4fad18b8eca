/*
 * Lets the user pick local APK files in a single-tab pager and queue them for upload to one
 * mobile. The target URL and id come from the launching intent. The right-hand title icon sends
 * the fragment's selection to FileUploadPresenter and then closes the screen.
 */
package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityFileClassifyBinding;
import com.brisarel.appstream.fragment.AppListFragment;
import com.brisarel.appstream.presenter.FileUploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMGRApplicationsActivity extends BaseActivity {

    private AppListFragment localFileFragment;
    private String mobileUrl;
    private Long mobileId;
    private FileUploadPresenter uploadManager;

    private ActivityFileClassifyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileClassifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mobileUrl = getIntent().getStringExtra("mobileUrl");
        // A missing "mobileID" extra falls back to 0 and is passed on unchanged to the upload
        // call.
        mobileId = getIntent().getLongExtra("mobileID", 0);
        uploadManager = new FileUploadPresenter(getActivity());
        ArrayList<Fragment> fragments = new ArrayList<>();
        binding.tvTitle.setText(getString(R.string.applications));
        localFileFragment = new AppListFragment();
        fragments.add(localFileFragment);
        // The single title array entry and the single fragment must stay the same length, since
        // the strip builds one tab per title.
        binding.stlFileType.setViewPager(binding.vpFiles, new String[]{getString(R.string.local)}, this, fragments);
        binding.vpFiles.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            // The top-right icon tracks the selected page, so it shows what that button will do on
            // that page.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        binding.ivRight.setImageResource(R.mipmap.file_classify_upload);
                        break;
                    case 1:
                        binding.ivRight.setImageResource(R.mipmap.file_classify_download);
                        break;
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only on page 0. Taps on any other page do nothing.
                if (binding.vpFiles.getCurrentItem() == 0) {
                    List<File> files = localFileFragment.getApkFiles();
                    // An empty selection only shows a toast and keeps the screen open. A non-empty
                    // one is queued and the activity finishes at once, without waiting for the
                    // upload.
                    if (files.size() > 0) {
                        uploadManager.uploadFiles(mobileUrl, mobileId, files);
                        showToast(getString(R.string.allFileAddedToUploadList));
                        finish();
                    } else
                        showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
                }
            }
        });
    }
}
