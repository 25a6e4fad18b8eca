/*
 * Resets an account password with a verification code sent to a phone number. The send button
 * checks the number, asks SendCodePresenter for a code, and on the UpdateTextView callback starts
 * a 60-second countdown that disables the button. The reset button checks the number, password
 * match and empty fields in that order before calling ResetPasswordPresenter. A checkbox and its
 * label switch both password fields between masked and plain text.
 */
package com.brisarel.appstream;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.UpdateTextView;
import com.brisarel.appstream.databinding.ActivityForgetPasswordBinding;
import com.brisarel.appstream.presenter.ResetPasswordPresenter;
import com.brisarel.appstream.presenter.SendCodePresenter;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;

public class ForgetPasswordActivity extends BaseActivity implements UpdateTextView {

    private SendCodePresenter smsPresenter;
    private ResetPasswordPresenter resetPresenter;
    private CountDownTimer countDownTimer;

    private ActivityForgetPasswordBinding binding;

    /**
     * Returns true for a valid number. An invalid one shows a toast and returns false, so callers
     * can simply return.
     */
    private boolean checkPhoneNumber(String phone) {
        if (!DeviceUtils.isValidPhoneNumber(phone)) {
            showToast(getString(R.string.phoneNumIllegal));
            return false;
        } else
            return true;
    }

    /**
     * Disables the send button and starts the cooldown. The button is re-enabled only in the
     * timer's onFinish.
     */
    @Override
    public void showUpdateText(String content) {
        dismissLoading();
        binding.btSendIDCode.setEnabled(false);

        // 60 second cooldown before another code can be requested
        if (countDownTimer == null) {
            // Runs for 60000 ms and ticks every 1000 ms. Integer division shows whole seconds, so
            // 42500 ms left shows "(42)".
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onFinish() {
                    binding.btSendIDCode.setText(getString(R.string.sendIDCode));
                    binding.btSendIDCode.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    binding.btSendIDCode.setText(getString(R.string.sended) + "(" + millisUntilFinished / 1000 + ")");
                }
            };
        } else
            countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both password fields switch together, so the new and confirm fields are always masked
        // the same way.
        binding.cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                EditText et = binding.etNewPwd;
                if (isChecked) {
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        smsPresenter = new SendCodePresenter(this);
        resetPresenter = new ResetPasswordPresenter(this);

        TitleBarHelper.setTitleBar(this, getString(R.string.findPassword));
        binding.btSendIDCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getTextFrom(binding.etPhoneNum);
                // An invalid number stops here before the loading indicator is shown, so no
                // loading state is left open.
                if (!checkPhoneNumber(phone)) return;
                showLoading(null);
                smsPresenter.sendIdentifyingCode(2, "86", phone);
            }
        });

        binding.btFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getTextFrom(binding.etPhoneNum);
                String code = getTextFrom(binding.etIdCode);
                String newPassword = getTextFrom(binding.etNewPwd);
                String confirmPassword = getTextFrom(binding.etConfirmPwd);
                if (!checkPhoneNumber(phone))
                    return;
                // Because the match check comes first, two empty passwords pass it and are then
                // caught by the empty-field check.
                if (!confirmPassword.equals(newPassword))
                    showToast(getString(R.string.pwdNotEquals));
                else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword))
                    showToast(getString(R.string.pleaseFillAllInfo));
                else {
                    showLoading(null);
                    resetPresenter.resetPassword(phone, code, newPassword);
                }
            }
        });
        binding.tvShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label flips the checkbox, and that change runs the listener above. The
                // visibility logic lives in one place.
                binding.cbShowPwd.setChecked(!binding.cbShowPwd.isChecked());
            }
        });
        // These watchers are created only for their constructors' effect on the given field and
        // clear icon. They are not kept or added as listeners here.
        new ClearButtonWatcher(binding.etPhoneNum, binding.ivCleanPhoneNum);
        new ClearButtonWatcher(binding.etIdCode, binding.ivCleanIdCode);
        new ClearButtonWatcher(binding.etNewPwd, binding.ivCleanNewPwd);
        new ClearButtonWatcher(binding.etConfirmPwd, binding.ivCleanConfirmPwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the send button after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
