package com.brisarel.appstream;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.ChangePasswordBinding;
import com.brisarel.appstream.presenter.PasswordPresenter;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;

/**
 * 用户修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements ResponseCallback {

    /**
     * Kept once onCreate runs and used by the submit handler, which calls changePassword on it.
     */
    private PasswordPresenter presenter;

    private ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.d(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.changePassword));
        presenter = new PasswordPresenter(this);
        // This block needs a logged-in session. Without one, the show-password listener and the
        // hasPwd handling are skipped and the app logs out. The click handlers below are still
        // attached.
        try {
            binding.j.setText(SessionManager.getUserInfo().getData().getAlias());
            // All three password fields switch together: checked shows plain text, unchecked masks
            // them.
            binding.c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        binding.f.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.e.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.d.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        binding.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.e.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.d.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
            // A missing extra counts as having a password. When false, n and f are hidden, and f
            // is the field read as the old password on submit.
            boolean passwordSet = getIntent().getBooleanExtra("hasPwd", true);
            if (!passwordSet) {
                binding.n.setVisibility(View.GONE);
                binding.f.setVisibility(View.GONE);
            }
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            new ResponseHelper().logout(getBaseApplication());
        }
        // Tapping o flips c. That fires the same listener as tapping c itself.
        binding.o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.c.setChecked(!binding.c.isChecked());
            }
        });
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure: confirmation
                // matches, differs from the old password, then length.
                String oldPwd = getTextFrom(binding.f);
                String newPwd = getTextFrom(binding.e);
                String confirm = getTextFrom(binding.d);
                if (!confirm.equals(newPwd)) {
                    showToast(getString(R.string.pwdNotEquals));
                    return;
                }
                if (oldPwd.equals(newPwd)) {
                    showToast(getString(R.string.newPwdCantEqualsOld));
                    return;
                }
                // Accepted length is 6 to 16 characters inclusive, so 6 and 16 pass while 5 and 17
                // fail.
                if (newPwd.length() < 6) {
                    showToast(getString(R.string.pwdLengthTooShort));
                    return;
                }
                if (newPwd.length() > 16) {
                    showToast(getString(R.string.pwdLengthTooLong));
                    return;
                }
                showLoading(null);
                presenter.changePassword(oldPwd, newPwd);
            }
        });
        binding.l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ForgetPasswordActivity.class);
                hideLoading();
            }
        });

        // Each input is paired with its clear control: f with i, e with h, d with g. The watchers
        // are not stored here.
        new ClearButtonWatcher(binding.f, binding.i);
        new ClearButtonWatcher(binding.e, binding.h);
        new ClearButtonWatcher(binding.d, binding.g);
    }
}
