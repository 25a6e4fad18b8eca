package com.brisarel.appstream;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.databinding.AccountLoginBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.LoginPresenter;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.utils.WechatUtils;
import com.brisarel.appstream.view.ActionView;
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

public class AccountLoginActivity extends BaseActivity implements ActionView {
    private LoginPresenter loginPresenter;
    private AccountLoginBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AccountLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.login));
        new ClearButtonWatcher(binding.usnEdit, binding.cleanUsnImage);
        new ClearButtonWatcher(binding.pwdEdit, binding.cleanPwdImage);
        loginPresenter = new LoginPresenter(this);

        // Prefills the number saved by onActionDone after the last successful login.
        String userTel = getSharedPrefs().getString("userTel", null);
        if (userTel != null) {
            binding.usnEdit.setText(userTel);
        }


        binding.showProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });

        binding.showProtocol2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", ServerUrls.privacyUrl);
                startActivity(intent);
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so only the first failing one shows its toast:
                // consent, then phone format, then both fields filled.
                if (!binding.protocolCheckBox.isChecked()) {
                    showToast(getString(R.string.protocolHint));
                } else if (!DeviceUtils.isValidPhoneNumber(getTextFrom(binding.usnEdit))) {
                    showToast(getString(R.string.phoneNumIllegal));
                } else if (!isEditNotEmpty(binding.usnEdit) || !isEditNotEmpty(binding.pwdEdit)) {
                    showToast(getString(R.string.userInfoHint));
                } else {
                    // The call handle is kept so that cancelling the loading dialog aborts this
                    // request.
                    retrofit2.Call call = loginPresenter.login(HttpArgs.AUTH_TYPE_ACCOUNT, getTextFrom(binding.usnEdit), getTextFrom(binding.pwdEdit));
                    showLoading(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            call.cancel();
                        }
                    });
                }
            }
        });
        binding.qqLoginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                getBaseApplication().getTencent().login(getActivity(), "get_user_info", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // The response is cast to JSONObject; optString gives an empty string for
                        // a missing openid or access_token.
                        JSONObject jsonObject = (JSONObject) response;
                        loginPresenter.login(HttpArgs.AUTH_TYPE_QQ,
                                jsonObject.optString("openid"),
                                jsonObject.optString("access_token"));
                    }

                    @Override
                    public void onError(UiError e) {
                        showMessage(getString(R.string.loginFailed));
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                    }
                });
            }
        });

        binding.wechatLoginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                WechatUtils.sendAuthRequest(getBaseApplication().getWxApi());
            }
        });

        binding.idCodeLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes, so back does not return to it.
                openActivity(LoginActivity.class);
                finish();
            }
        });

        binding.forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ForgetPasswordActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Tencent.onActivityResultData with a null listener, whatever the requestCode.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onActionDone() {
        // Stores the entered number for the next prefill.
        getPrefsEditor().putString("userTel", getTextFrom(binding.usnEdit)).apply();
        dismissLoading();
        getBaseApplication().finishActivitiesExceptHome();
        EventBus.getDefault().post(new RefreshHomeData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a WeChat response posted while this
        // screen is stopped reaches no subscriber here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginPresenter.login(HttpArgs.AUTH_TYPE_WECHAT, ((SendAuth.Resp) resp).code, ((SendAuth.Resp) resp).code);
        } else {
            showMessage(getString(R.string.loginFailed));
        }
    }
}
