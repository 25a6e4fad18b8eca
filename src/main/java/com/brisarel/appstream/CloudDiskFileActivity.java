/*
 * Hosts the cloud disk file browser for one cluster and lays up to three one-time guide fragments
 * over it. onCreate passes the clusterId extra to PhoneFileExplorerFragment and adds the first
 * guide unless a preference marks it as passed. The second and third guides are added by
 * showGuideFragment2 and showGuideFragment3, and markGuideShown removes a finished guide and
 * records it in preferences. Back presses go to the file browser first.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.fragment.PhoneFileExplorerFragment;
import com.brisarel.appstream.guide.FileGuideOneFragment;
import com.brisarel.appstream.guide.FileGuideThreeFragment;
import com.brisarel.appstream.guide.FileGuideTwoFragment;
import com.brisarel.appstream.utils.TitleBarHelper;

public class CloudDiskFileActivity extends BaseActivity {

    private PhoneFileExplorerFragment fileListFragment;
    private FileGuideOneFragment guideFragment1;
    private FileGuideTwoFragment guideFragment2;
    private FileGuideThreeFragment guideFragment3;

    /**
     * Picks the guide by the fragment's runtime type and removes the stored instance of that type.
     * Any other fragment returns without touching preferences. The flag is written with apply, so
     * it is saved asynchronously.
     */
    public void markGuideShown(Fragment fragment) {
        String key;
        SharedPreferences.Editor editor;
        if (fragment instanceof FileGuideOneFragment) {
            removeFragment(guideFragment1);
            editor = getPrefsEditor();
            key = "passedMyFileGuide1";
        } else if (fragment instanceof FileGuideTwoFragment) {
            removeFragment(guideFragment2);
            editor = getPrefsEditor();
            key = "passedMyFileGuide2";
        } else if (fragment instanceof FileGuideThreeFragment) {
            removeFragment(guideFragment3);
            editor = getPrefsEditor();
            key = "passedMyFileGuide3";
        } else return;
        editor.putBoolean(key, true).apply();
    }

    public void showGuideFragment2() {
        guideFragment2 = new FileGuideTwoFragment();
        addFragment(R.id.fl_myFileCover, guideFragment2);
    }

    public void showGuideFragment3() {
        guideFragment3 = new FileGuideThreeFragment();
        addFragment(R.id.fl_myFileCover, guideFragment3);
    }

    @Override
    public void onBackPressed() {
        // The file fragment gets the back press first, and the activity handles it only when the
        // fragment returns false.
        if (!fileListFragment.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        TitleBarHelper.setTitleBar(this, getString(R.string.flashDisk));
        ImageView pay = findViewById(R.id.iv_service);
        pay.setImageResource(R.mipmap.phone_pay);
        pay.setVisibility(View.VISIBLE);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CloudDiskPurchaseActivity.class);
                intent.putExtra("flagRenew", true);
                // The renewal target is whichever disk the file browser currently has open.
                intent.putExtra("cdiskId", fileListFragment.getCurrentCid());
                startActivity(intent);
            }
        });
        fileListFragment = new PhoneFileExplorerFragment();
        Bundle args = new Bundle();
        // A missing clusterId extra becomes 0 and is passed to the fragment under the key
        // clusterID.
        args.putLong("clusterID", getIntent().getLongExtra("clusterId", 0));
        fileListFragment.setArguments(args);
        if (!getSharedPrefs().getBoolean("passedMyFileGuide1", false)) {
            guideFragment1 = new FileGuideOneFragment();
            addFragment(R.id.fl_myFileCover, guideFragment1);
        }
        replaceFragment(R.id.fl_fileMgr, fileListFragment);
    }
}
