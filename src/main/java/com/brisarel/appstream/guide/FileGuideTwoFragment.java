/*
 * Shows the second page of a file guide and reports taps to its host. onCreateView keeps the
 * context as a MyFileActivity or a CloudDiskFileActivity and inflates the page. A tap on the root
 * view calls showGuide on the first kind of host or markGuideShown on the second, passing this
 * fragment. Any other host leaves both fields null, and taps then do nothing.
 */
package com.brisarel.appstream.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.CloudDiskFileActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseFragment;

public class FileGuideTwoFragment extends BaseFragment {
    private MyFileActivity myFileActivity;
    private CloudDiskFileActivity cloudDiskActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() instanceof MyFileActivity) {
            myFileActivity = (MyFileActivity) getContext();
        } else if (getContext() instanceof CloudDiskFileActivity) {
            cloudDiskActivity = (CloudDiskFileActivity) getContext();
        }
        // Inflated without a parent, so the container and inflater arguments go unused.
        View view = View.inflate(getContext(), R.layout.file_guide_2_fragment, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myFileActivity != null) {
                    myFileActivity.showGuide(FileGuideTwoFragment.this);
                } else if (cloudDiskActivity != null) {
                    cloudDiskActivity.markGuideShown(FileGuideTwoFragment.this);
                }
            }
        });
        return view;
    }
}
