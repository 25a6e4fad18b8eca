/*
 * Inflates the third file-guide page and forwards taps on it to the host activity. onCreateView
 * casts the context to MyFileActivity or, failing that, to CloudDiskFileActivity, and keeps the
 * match in a field. The click listener later reads that field to decide which host to notify.
 */
package com.brisarel.appstream.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisarel.appstream.CloudDiskFileActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseFragment;

public class FileGuide3Fragment extends BaseFragment {

    /**
     * Set on each onCreateView; because MyFileActivity is checked first, a context of that type is
     * never treated as the cloud-disk host, and a context of neither type leaves both null, so
     * taps are ignored.
     */
    private MyFileActivity myFileActivity;
    private CloudDiskFileActivity cloudDiskFileActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContext() instanceof MyFileActivity) {
            myFileActivity = (MyFileActivity) getContext();
        } else if (getContext() instanceof CloudDiskFileActivity) {
            cloudDiskFileActivity = (CloudDiskFileActivity) getContext();
        }

        View view = View.inflate(getContext(), R.layout.file_guide_3_fragment, null);
        // Any tap on the page hands this fragment to the host's showGuide/markGuideShown, so the
        // host knows which step was dismissed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myFileActivity != null) {
                    myFileActivity.showGuide(FileGuide3Fragment.this);
                } else if (cloudDiskFileActivity != null) {
                    cloudDiskFileActivity.markGuideShown(FileGuide3Fragment.this);
                }
            }
        });
        return view;
    }
}
