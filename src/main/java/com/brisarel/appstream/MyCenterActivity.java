/*
 * Profile screen for the logged-in user, covering nickname, signature, head image, linked WeChat,
 * QQ and phone accounts, password change and logout. Every action goes through AccountPresenter,
 * which answers through the PasswordBinderView callbacks implemented here. User data is read from
 * SessionManager, and a NotLoggedInException in onCreate, onBackPressed or saveSignature closes
 * every screen but home. The EventBus registration lasts from onCreate to onDestroy, so WeChat
 * authorization replies reach onWXRespEvent even while this screen is stopped behind another app.
 * The signature edit is saved on Enter, or through the prompt shown when leaving with unsaved
 * changes.
 */
package com.brisarel.appstream;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.view.PasswordBinderView;
import com.brisarel.appstream.databinding.ActivityMyCenterBinding;
import com.brisarel.appstream.presenter.AccountPresenter;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.WechatUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyCenterActivity extends BaseActivity implements PasswordBinderView {

    private ActivityMyCenterBinding binding;
    private AccountPresenter profilePresenter;
    /**
     * Unsaved-signature prompt; it is created on the first back press that needs it and reused
     * afterwards.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new ClearButtonWatcher(binding.etSign, binding.ivClearSign);
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        profilePresenter = new AccountPresenter(this);
        EventBus.getDefault().register(this);

        try {
            binding.tvNickname.setText(SessionManager.getUserInfo().getData().getAlias());
            binding.etSign.setText(SessionManager.getUserInfo().getData().getSign());
            // A stored "userHeadImg" is preferred; otherwise the "userHeadURL" value is loaded,
            // with R.mipmap.ic_head as the placeholder image.
            String headPortraitImg = getSharedPrefs().getString("userHeadImg", null);
            if (headPortraitImg != null) {
                ImageLoader.loadUrlImageNoCache(this, headPortraitImg, R.mipmap.ic_head, binding.ivHead);
            } else {
                ImageLoader.loadUrlImageIfPresentNoCache(this, getSharedPrefs().getString("userHeadURL", null), R.mipmap.ic_head, binding.ivHead);
            }

            binding.etSign.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter saves instead of inserting a newline. Only key down reaches
                    // saveSignature; key up is consumed as well.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            saveSignature();
                        }
                        return true;
                    }
                    return false;
                }
            });
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            // Without a session, every screen but home is closed, but the listeners below are
            // still attached.
            getBaseApplication().finishActivitiesExceptHome();
        }

        // All three bind icons share bind, which tells them apart by view id; showBinderInfo
        // disables the icons whose account is already linked.
        binding.ivWechatBinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(v);
            }
        });

        binding.ivQqBinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(v);
            }
        });

        binding.ivPhoneBinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(v);
            }
        });

        binding.etSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the signature switches it to the editing look; saveSignature restores
                // white text with no background.
                binding.etSign.setBackgroundColor(Color.WHITE);
                binding.etSign.setTextColor(Color.BLACK);
            }
        });
        // The picked head image comes back to onActivityResult under request code 21.
        binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 21 is the request code matched in onActivityResult, where the picked image is
                // uploaded.
                PictureSelector.create(MyCenterActivity.this, 21).selectPicture(true);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.createConfirmDialog(getContext(), getString(R.string.notifyLogout), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button of the dialog logs out.
                        profilePresenter.logout(getBaseApplication());
                    }
                }, null).show();
            }
        });

        binding.tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned Call is kept so that cancelling the loading dialog cancels the
                // password-state request; its answer arrives in showPwdQuery.
                final Call call = profilePresenter.queryPwdState();
                showLoading(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        call.cancel();
                    }
                });
            }
        });
        binding.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.createInputDialog(getContext(), binding.tvNickname.getText().toString(), getString(R.string.nicknameHint), getString(R.string.confirm), getString(R.string.cancel), false, new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        // An empty nickname is rejected with a toast and no request is made.
                        if (TextUtils.isEmpty(text)) {
                            showToast(getString(R.string.pleaseFillAllInfo));
                        } else {
                            showLoading(null);
                            profilePresenter.updateNickname(text);
                        }

                    }
                }, null).show();
            }
        });

        // Loads the linked-account state once the views and listeners are set up.
        onReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            profilePresenter.bindAccount(3, resp.code, null);
        } else {
            showMessage(getString(R.string.loginFailed));
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // Shows loading and asks for the linked-account state; showBinderInfo dismisses the
        // loading. It runs again from clearBinder and when the phone binding screen returns OK.
        showLoading(null);
        profilePresenter.queryBinder();
    }

    @Override
    public void showBinderInfo(QueryBinderResp resp) {
        dismissLoading();

        QueryBinderResp.DataBean data = resp.getData();
        // A value of 1 marks an account as linked: its icon becomes the bound image and is
        // disabled. Any other value leaves the icon unchanged, so nothing here re-enables an icon.
        if (data.getPhone() == 1) {
            ImageLoader.loadResourceImage(getContext(), R.mipmap.bt_binded, binding.ivPhoneBinder);
            binding.ivPhoneBinder.setEnabled(false);
        }

        if (data.getQq() == 1) {
            ImageLoader.loadResourceImage(getContext(), R.mipmap.bt_binded, binding.ivQqBinder);
            binding.ivQqBinder.setEnabled(false);
        }

        if (data.getWeixin() == 1) {
            ImageLoader.loadResourceImage(getContext(), R.mipmap.bt_binded, binding.ivWechatBinder);
            binding.ivWechatBinder.setEnabled(false);
        }
    }

    @Override
    public void showPwdQuery(PwdQueryResp resp) {
        dismissLoading();
        // Status 0 or 1 opens the password screen, with hasPwd true only for 1; any other status
        // shows that password change is not supported.
        if (resp.getData().getStatus() == 0 || resp.getData().getStatus() == 1) {
            Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
            intent.putExtra("hasPwd", resp.getData().getStatus() == 1);
            startActivity(intent);
        } else {
            showToast(getString(R.string.notSupportPassword));
        }
    }

    /**
     * Dispatches on the clicked view id. WeChat and QQ authorize first and then call bindAccount,
     * WeChat through onWXRespEvent and QQ through its listener. Phone opens BindPhoneActivity with
     * request code 1, which onActivityResult handles.
     */
    public void bind(View view) {
        if (view.getId() == R.id.iv_wechatBinder) {
            showLoading(null);
            WechatUtils.sendAuthRequest(getBaseApplication().getWxApi());
        } else if (view.getId() == R.id.iv_qqBinder) {
            showLoading(null);
            getBaseApplication().getTencent().login(getActivity(), "get_user_info", new IUiListener() {
                @Override
                public void onCancel() {
                    dismissLoading();
                }

                @Override
                public void onError(UiError e) {
                    showMessage(getString(R.string.loginFailed));
                }

                @Override
                public void onComplete(Object o) {
                    JSONObject jsonObject = (JSONObject) o;
                    profilePresenter.bindAccount(4, jsonObject.optString("openid"), jsonObject.optString("access_token"));
                }
            });
        } else if (view.getId() == R.id.iv_phoneBinder) {
            openActivityForResult(BindPhoneActivity.class, 1);
        }
    }

    @Override
    public void clearBinder() {
        // Reloads the linked-account state by repeating the onReady query.
        onReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request codes are checked, so QQ binding results reach their
        // listener whatever the result code.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);

        // Only RESULT_OK is handled: request 1 reloads the linked accounts and request 21 uploads
        // the picked head image, for which data must carry a "picture_result" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                onReady();
            } else if (requestCode == 21) {
                showLoading(null);
                PictureBean config = data.getParcelableExtra("picture_result");
                // A cropped picture is uploaded from its file path, an uncropped one from the path
                // of its Uri.
                if (config.isCut()) {
                    profilePresenter.uploadHeadImage(config.getPath());
                } else {
                    profilePresenter.uploadHeadImage(config.getUri().getPath());
                }
            }
        }
    }

    @Override
    public void showBindError(int phone, String text) {
        dismissLoading();
        switch (phone) {
            case 0:
                ImageLoader.loadUrlImageNoCache(this, getSharedPrefs().getString("userHeadImg", ""), R.mipmap.ic_head, binding.ivHead);
                setResult(RESULT_OK);
                break;

            case 1:
                try {
                    SessionManager.getUserInfo().getData().setAlias(text);
                    binding.tvNickname.setText(text);
                } catch (SessionManager.NotLoggedInException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    SessionManager.getUserInfo().getData().setSign(text);
                    showToast(getString(R.string.editSuccess));
                } catch (SessionManager.NotLoggedInException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        String signature = getTextFrom(binding.etSign);
        try {
            // The trimmed field is compared with the stored signature, and any difference
            // prompts. The dialog is built once and reused on later presses.
            if (!signature.equals(SessionManager.getUserInfo().getData().getSign())) {
                if (dialog == null) {
                    dialog = DialogHelper.createConfirmDialog(getContext(), getString(R.string.haventSaveSign),
                            getString(R.string.save), getString(R.string.confirm), new View.OnClickListener() {

                                // Saving from the prompt does not finish the screen; only the
                                // second button dismisses the prompt and finishes.
                                @Override
                                public void onClick(View v) {
                                    saveSignature();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                }
                dialog.show();
            } else {
                super.onBackPressed();
            }
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            getBaseApplication().finishActivitiesExceptHome();
        }
    }

    private void saveSignature() {
        // The editing look is dropped before the checks, even when nothing ends up being sent.
        binding.etSign.setTextColor(Color.WHITE);
        binding.etSign.setBackground(null);
        try {
            // only send the signature when a user is known and it actually changed
            if (profilePresenter.getUid(getContext()) != 0) {
                // The trimmed text is compared, so added spaces alone never send an update.
                String signature = binding.etSign.getText().toString().trim();
                if (!signature.equals(SessionManager.getUserInfo().getData().getSign())) {
                    showLoading(null);
                    // The signature text is sent through updateEmail; in this class the stored
                    // signature is replaced only in case 2 of showBindError.
                    profilePresenter.updateEmail(signature);
                }
            }
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            getBaseApplication().finishActivitiesExceptHome();
        }
    }
}
