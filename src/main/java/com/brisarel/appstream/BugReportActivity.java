package com.brisarel.appstream;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityBugReportBinding;
import com.brisarel.appstream.presenter.BugReporter;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;

public class BugReportActivity extends BaseActivity{

    private ActivityBugReportBinding binding;
    private BugReporter bugReportPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBugReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.bugReport));

        // Pairs the clear image with the problem field; the watcher is not kept in a field.
        new ClearButtonWatcher(binding.problemEdit, binding.cleanImage);
        bugReportPresenter = new BugReporter(this);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, and the trimmed text is
                // what gets sent.
                String content = binding.problemEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.fillProblemDescriptionHint));
                } else {
                    showLoading(null);
                    bugReportPresenter.sendBugReport(content);
                }
            }
        });
    }
}
