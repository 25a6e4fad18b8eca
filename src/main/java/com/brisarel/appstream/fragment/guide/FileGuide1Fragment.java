/*
 * Inflates one page of a file guide and reports taps on it back to the host activity. onCreateView
 * first works out the host from the context, checking MyFileActivity before CloudDiskFileActivity.
 * It then inflates the page, binds it to set its text label, and puts a click listener on the root
 * view. A click passes this fragment to the host, so the host can tell which page was tapped.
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
import com.brisarel.appstream.databinding.FileGuide1FragmentBinding;

public class FileGuide1Fragment extends BaseFragment {

    /**
     * At most one of these fields is set; if the context is neither activity, both stay null and
     * taps do nothing.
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

        View view = View.inflate(getContext(), R.layout.file_guide_1_fragment, null);
        FileGuide1FragmentBinding binding = FileGuide1FragmentBinding.bind(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myFileActivity != null) {
                    myFileActivity.showGuide(FileGuide1Fragment.this);
                } else if (cloudDiskFileActivity != null) {
                    cloudDiskFileActivity.markGuideShown(FileGuide1Fragment.this);
                }
            }
        });
        binding.tvMobileName.setText("B001");
        return view;
    }
}
