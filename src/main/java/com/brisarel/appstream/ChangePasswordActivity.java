/*
 * Lets a signed-in user change their password. It shows the account alias, switches the three
 * password inputs between masked and plain display, checks the new password locally, and then
 * hands the old and new values to PasswordPresenter. The activity registers itself as the
 * presenter's callback target, and loading is shown just before the request goes out. If the
 * session lookup fails, the user is logged out, but the click handlers after the try block are
 * still wired.
 */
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
     * Built in onCreate with this activity as its callback, and it performs the change request
     * once the local checks pass.
     */
    private PasswordPresenter presenter;

    private ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.changePassword));
        presenter = new PasswordPresenter(this);
        try {
            // getUserInfo throws when no session exists. In that case the alias, the show-password
            // listener and the hasPwd handling below are all skipped, and control goes straight to
            // the catch.
            binding.tvAccount.setText(SessionManager.getUserInfo().getData().getAlias());
            binding.cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows all three inputs as plain text, and unchecked masks them
                    // again, so the fields always switch together.
                    if (isChecked) {
                        binding.etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        binding.etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
            // A missing extra counts as having a password. When false, llOldPwd and etOldPwd are
            // hidden, and etOldPwd is the field read as the old password on submit.
            boolean passwordSet = getIntent().getBooleanExtra("hasPwd", true);
            if (!passwordSet) {
                binding.llOldPwd.setVisibility(View.GONE);
                binding.etOldPwd.setVisibility(View.GONE);
            }
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            new ResponseHelper().logout(getBaseApplication());
        }
        // Tapping tvShowPwd flips cbShowPwd. That fires the same listener as tapping cbShowPwd
        // itself.
        binding.tvShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbShowPwd.setChecked(!binding.cbShowPwd.isChecked());
            }
        });
        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = getTextFrom(binding.etOldPwd);
                String newPwd = getTextFrom(binding.etNewPwd);
                String confirm = getTextFrom(binding.etConfirmPwd);
                // The checks run in a fixed order, stop at the first failure and show one toast
                // each. Example: a new password "abc12" confirmed as "abc12" and different from
                // the old one passes the first two checks, then fails here at length 5, which is
                // below 6.
                if (!confirm.equals(newPwd)) {
                    showToast(getString(R.string.pwdNotEquals));
                    return;
                }
                if (oldPwd.equals(newPwd)) {
                    showToast(getString(R.string.newPwdCantEqualsOld));
                    return;
                }
                // Accepted lengths are 6 to 16 inclusive: 6 and 16 characters pass, while 5 is
                // rejected here and 17 by the next check.
                if (newPwd.length() < 6) {
                    showToast(getString(R.string.pwdLengthTooShort));
                    return;
                }
                if (newPwd.length() > 16) {
                    showToast(getString(R.string.pwdLengthTooLong));
                    return;
                }
                // Loading is shown only after every check has passed, so input rejected by a check
                // returns before any spinner appears.
                showLoading(null);
                presenter.changePassword(oldPwd, newPwd);
            }
        });
        binding.tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ForgetPasswordActivity.class);
                hideLoading();
            }
        });

        // Each input is paired with its clear control: etOldPwd with ivCleanOldPwd, etNewPwd with
        // ivCleanNewPwd, etConfirmPwd with ivCleanConfirmPwd. The watchers
        // are not stored here.
        new ClearButtonWatcher(binding.etOldPwd, binding.ivCleanOldPwd);
        new ClearButtonWatcher(binding.etNewPwd, binding.ivCleanNewPwd);
        new ClearButtonWatcher(binding.etConfirmPwd, binding.ivCleanConfirmPwd);
    }
}
