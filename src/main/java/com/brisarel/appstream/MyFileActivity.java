/*
 * File manager screen for the mobile named by the "mobileID" extra, with a three-step guide laid
 * over it in fl_myFileCover. Step one is added on every visit until "passedMyFileGuide1" is set.
 * Steps two and three are added through showGuideStep2 and showGuideStep3. showGuide removes a
 * finished step and records it in shared preferences.
 */
package com.brisarel.appstream;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.fragment.MobileFileFragment;
import com.brisarel.appstream.guide.FileGuideOneFragment;
import com.brisarel.appstream.guide.FileGuideThreeFragment;
import com.brisarel.appstream.guide.FileGuideTwoFragment;
import com.brisarel.appstream.utils.TitleBarHelper;

public class MyFileActivity extends BaseActivity {

    private MobileFileFragment fileManager;
    private FileGuideOneFragment guideFragment1;
    private FileGuideTwoFragment guideFragment2;
    private FileGuideThreeFragment guideFragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);

        TitleBarHelper.setTitleBar(this, getString(R.string.upload_manager));
        fileManager = new MobileFileFragment();
        // A missing extra gives the id 0.
        long mobileID = getIntent().getLongExtra("mobileID", 0);
        fileManager.setMobileId(mobileID);

        if (!getSharedPrefs().getBoolean("passedMyFileGuide1", false)) {
            guideFragment1 = new FileGuideOneFragment();
            addFragment(R.id.fl_myFileCover, guideFragment1);
        }

        replaceFragment(R.id.fl_fileMgr, fileManager);
    }

    @Override
    public void onBackPressed() {
        // The file fragment handles back first; only when it returns false does the activity
        // handle it.
        if (!fileManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // removes a finished guide page and remembers that it was seen
    public void showGuide(Fragment fragment) {
        // Each guide field is set only when its step is added, so showGuideStep2 or showGuideStep3
        // must run before showGuide is called with that step.
        if (fragment instanceof FileGuideOneFragment) {
            removeFragment(guideFragment1);
            getPrefsEditor().putBoolean("passedMyFileGuide1", true).apply();
        } else if (fragment instanceof FileGuideTwoFragment) {
            removeFragment(guideFragment2);
            getPrefsEditor().putBoolean("passedMyFileGuide2", true).apply();
        } else if (fragment instanceof FileGuideThreeFragment) {
            removeFragment(guideFragment3);
            getPrefsEditor().putBoolean("passedMyFileGuide3", true).apply();
        }
    }

    public void showGuideStep2() {
        guideFragment2 = new FileGuideTwoFragment();
        addFragment(R.id.fl_myFileCover, guideFragment2);
    }

    public void showGuideStep3() {
        guideFragment3 = new FileGuideThreeFragment();
        addFragment(R.id.fl_myFileCover, guideFragment3);
    }
}
