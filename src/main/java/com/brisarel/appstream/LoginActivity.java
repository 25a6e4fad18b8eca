/*
 * Phone-number login screen that also offers WeChat and QQ sign-in. The SMS button sends a code
 * through SendCodePresenter, whose success comes back in showUpdateText and opens the code entry
 * screen. WeChat and QQ results are handed to LoginPresenter.login, whose success comes back in
 * onActionDone. WeChat replies arrive as EventBus events, so they are received only between
 * onStart and onStop. QQ replies reach their listener after onActivityResult forwards the result
 * to the Tencent SDK. The last phone number that got a code is kept in shared preferences under
 * "userTel" and prefilled on the next visit.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.view.ActionView;
import com.brisarel.appstream.view.UpdateTextView;
import com.brisarel.appstream.databinding.ActivityLoginBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.LoginPresenter;
import com.brisarel.appstream.presenter.SendCodePresenter;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.utils.WechatUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements UpdateTextView, ActionView {

    private LoginPresenter loginPresenter;
    private SendCodePresenter smsPresenter;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.login));
        new ClearButtonWatcher(binding.etPhone, binding.ivClear);
        smsPresenter = new SendCodePresenter(this);
        loginPresenter = new LoginPresenter(this);
        // Prefill from the number saved by showUpdateText; with nothing stored the field stays
        // empty.
        String phone = getSharedPrefs().getString("userTel", null);
        if (phone != null) {
            binding.etPhone.setText(phone);
        }

        binding.tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", ServerUrls.privacyUrl);
                startActivity(intent);
            }
        });

        binding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocol checkbox is checked before the number, so an unchecked box shows
                // only the protocol hint even when the number is valid.
                if (!binding.cbProtocol.isChecked()) {
                    showToast(getString(R.string.protocolHint));
                } else if (DeviceUtils.isValidPhoneNumber(getTextFrom(binding.etPhone))) {
                    showLoading(null);
                    // The first argument 0 and the country code "86" are fixed values here; the
                    // loading dialog shown above is dismissed in showUpdateText.
                    smsPresenter.sendIdentifyingCode(0, "86", getTextFrom(binding.etPhone));
                } else {
                    showToast(getString(R.string.phoneNumIllegal));
                }
            }
        });


        binding.ivWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                // The authorization result does not come back here but later, as a BaseResp event
                // handled by onWXRespEvent.
                WechatUtils.sendAuthRequest(getBaseApplication().getWxApi());
            }
        });

        binding.ivQqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                getBaseApplication().getTencent().login(getActivity(), "get_user_info", new IUiListener() {
                    @Override
                    public void onCancel() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(UiError error) {
                        showMessage(getString(R.string.loginFailed));
                    }

                    @Override
                    public void onComplete(Object o) {
                        // The QQ result is read as a JSON object; optString gives an empty string
                        // rather than null when openid or access_token is missing.
                        JSONObject jsonObject = (JSONObject) o;
                        loginPresenter.login(HttpArgs.AUTH_TYPE_QQ, jsonObject.optString("openid"), jsonObject.optString("access_token"));
                    }
                });
            }
        });

        binding.tvAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AccountLoginActivity.class);
                // Finishing here replaces this screen with the account login screen instead of
                // stacking both.
                finish();
            }
        });
    }

    @Override
    public void showUpdateText(String phone) {
        getPrefsEditor().putString("userTel", phone).apply();
        dismissLoading();
        Intent intent = new Intent(getContext(), LoginIdentifyingCodeActivity.class);
        intent.putExtra("phoneNum", phone);
        startActivity(intent);
    }

    @Override
    public void onActionDone() {
        dismissLoading();
        getBaseApplication().finishActivitiesExceptHome();
        EventBus.getDefault().post(new RefreshHomeData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the listener given to the QQ login call would not be reached.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            loginPresenter.login(HttpArgs.AUTH_TYPE_WECHAT, resp.code, resp.code);
        } else {
            showMessage(getString(R.string.loginFailed));
        }
    }
}
