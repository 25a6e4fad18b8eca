package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.GCChooseUploadBinding;
import com.brisarel.appstream.fragment.ApkListFragment;
import com.brisarel.appstream.fragment.ResolveListFragment;
import com.brisarel.appstream.pojo.LocalAPP;
import com.brisarel.appstream.presenter.UploadPresenter;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects APK files from either local APKs or installed apps and uploads them to the mobiles
 * selected in GroupMobileAdapter.
 */
public class GCChooseUploadAPPsActivity extends BaseActivity {
    private UploadPresenter uploader;

    private ApkListFragment apkFragment;
    private ResolveListFragment appFragment;

    private GCChooseUploadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GCChooseUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, "应用安装");
        uploader = new UploadPresenter(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        apkFragment = new ApkListFragment();
        appFragment = new ResolveListFragment();
        fragments.add(apkFragment);
        fragments.add(appFragment);
        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"本地APK", "本地应用"}, this, fragments);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                List<LocalAPP> apps = null;
                // Only tabs 0 and 1 set apps. Any other tab index leaves it null.
                switch (binding.tabLayout.getCurrentTab()) {
                    case 0:
                        apps = apkFragment.getApps();
                        break;
                    case 1:
                        apps = appFragment.getApps();
                        break;
                }
                // A null list stops here, so nothing is uploaded and the screen does not change.
                if (apps == null)
                    return;
                List<File> files = new ArrayList<>();
                File f;
                for (int i = 0; i < apps.size(); i++) {
                    // Each chosen app adds its APK file, keeping list order.
                    f = apps.get(i).getApkFile();
                    files.add(f);
                }
                uploader.queryClustersAndUpload(GroupMobileAdapter.getSelectedMobiles(), files, null, true);
                dismissLoading();
                // After the files are handed off, the upload screen opens and this one closes.
                openActivity(UploadActivity.class);
                finish();
            }
        });
    }
}
