/*
 * Inflates the second file-guide page, a plain layout with no bound views, and routes any tap on
 * it to the host activity. The host is worked out from the context in onCreateView before the view
 * is built, with MyFileActivity taking precedence. The click listener passes this fragment to the
 * host's showGuide or markGuideShown.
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

public class FileGuide2Fragment extends BaseFragment {

    /**
     * Only one host reference is filled; for any other host both stay null, and the click listener
     * ignores taps.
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

        View view = View.inflate(getContext(), R.layout.file_guide_2_fragment, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myFileActivity != null) {
                    myFileActivity.showGuide(FileGuide2Fragment.this);
                } else if (cloudDiskFileActivity != null) {
                    cloudDiskFileActivity.markGuideShown(FileGuide2Fragment.this);
                }

            }
        });
        return view;
    }
}
