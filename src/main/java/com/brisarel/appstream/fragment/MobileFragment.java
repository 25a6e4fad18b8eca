/*
 * Renders one cloud phone card from a MobileBean passed in the fragment arguments: the name with
 * its id, the remaining fee, and a preview image picked by the bean's status, plus buttons and a
 * bottom sheet of further actions. Each action either opens another activity with the phone's id
 * as an extra (sometimes also its address and name), or calls the PPhoneOperation presenter taken
 * from the hosting HomeActivity, mostly after a confirmation dialog. Operations that change the
 * phone are throttled through a static map of last-operation times keyed by phone id, and every
 * instance shares that map. Status 0 is treated as running and status 1 as not running. The bean
 * is read in setArguments and the binding is built in onCreateView, and onResume relies on both.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.brisarel.appstream.ConcernApplicationListActivity;
import com.brisarel.appstream.CreatePhoneActivity;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.NetworkTestingActivity;
import com.brisarel.appstream.OneKeyRenewActivity;
import com.brisarel.appstream.PhoneActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.ShortcutActivity;
import com.brisarel.appstream.args.SPArgs;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.CellVpPhoneBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.utils.GlideUtils;
import com.brisarel.appstream.utils.NetworkUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MobileFragment extends BaseFragment {

    /**
     * Last throttled-operation time per phone id, in milliseconds since the epoch. It is static,
     * so every MobileFragment instance shares it, and a reboot on one card blocks a shutdown of
     * the same phone from any other card. Entries are only added or overwritten here, never
     * removed.
     */
    public static HashMap<Long, Long> lastOperationTimeMap = new HashMap<>();
    public static final String ARG_MOBILE_BEAN = "mobileBean";
    /**
     * Minimum gap in milliseconds between two throttled operations on the same phone. A request
     * 4999 ms after the last recorded one is refused; one at 5000 ms passes.
     */
    private static final int MOBILE_OPERATION_INTERVAL = 5000;
    private CellVpPhoneBinding binding;
    private PPhoneOperation pPhoneOperation;
    /**
     * Per-fragment time of the last accepted connect attempt. It backs the one-second double-tap
     * guard in connectPhone and is separate from the shared per-phone map.
     */
    private long lastTime;
    private MobileBean mobileBean;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The bean is cached here rather than in onCreate so onCreateView can bind it. If the
        // bundle has no parcelable under this key, mobileBean stays null and the card shows no
        // phone data.
        mobileBean = args.getParcelable(ARG_MOBILE_BEAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mobileBean == null) {
            return;
        }
        getMobileScreenCap(mobileBean, binding.ivPhone);
    }

    /**
     * Opens the remote phone screen after two guards. The first is the shared 5 s per-phone
     * window. The second is this fragment's own 1 s tap guard. Example: last recorded operation at
     * t=10000 ms and a tap at 13000 ms gives 3000 < 5000, so a toast is shown and nothing starts.
     */
    private void connectPhone(MobileBean mobileBean) {
        Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
        // A phone with no recorded operation counts as 0, which the next check treats as never
        // operated.
        if (lastTime == null) {
            lastTime = 0L;
        }

        // The check is skipped when lastTime is 0, so the first operation on a phone always passes
        // this guard.
        if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
            toastMSG(getStringSafe(R.string.tooFrequentOperation));
            return;
        }
        long l = System.currentTimeMillis();
        if (l - this.lastTime < 1000) {//快速点击限制
            return;
        }
        // Updated only after both guards pass, so a rejected tap does not extend the one-second
        // window.
        this.lastTime = l;

        if (getActivity() == null) {
            return;
        }
        // For a phone that is not running, the connect counts as a throttled operation and the
        // home data is asked to refresh through EventBus. PhoneActivity is still launched
        // afterwards in both cases.
        if (mobileBean.getStatus() != 0) {
            lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
            EventBus.getDefault().post(new RefreshHomeData());
        }
        Intent intent = new Intent(getContext(), PhoneActivity.class);
        intent.putExtra("mobileID", mobileBean.getMobileId());
        // The animation starts from the preview's bounds. The start point is relative to the
        // preview itself, and the measured sizes are 0 if the view has not been laid out.
        ActivityOptionsCompat scaleUpAnimation = ActivityOptionsCompat.makeScaleUpAnimation(binding.ivPhone, 0, 0, binding.ivPhone.getMeasuredWidth(), binding.ivPhone.getMeasuredHeight());
        // Started from the host activity with request code 1, so the result is delivered to the
        // activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 1, scaleUpAnimation.toBundle());
    }

    /**
     * Returns true only for status 0; any other status shows the not-started toast and returns
     * false. Callers use it to gate screens that need a running phone.
     */
    private boolean checkPhoneIsStarted(MobileBean mobileBean) {
        if (mobileBean.getStatus() != 0) {
            toast(getStringSafe(R.string.netphoneHasNotStarted));
            return false;
        }
        return true;
    }

    /**
     * Picks the preview by status. 0 asks the presenter for a live screenshot using the phone's
     * IP, 1 shows the not-running image, and any other value shows the load-failed image.
     */
    private void getMobileScreenCap(MobileBean mobileBean, ImageView imageView) {
        if (mobileBean.getStatus() == 0) {
            pPhoneOperation.getPhoneScreenCap(mobileBean.getMobileId(), mobileBean.getIP(), imageView, false);
        } else if (mobileBean.getStatus() == 1) {
            GlideUtils.load(getContext(), R.mipmap.phone_not_run, imageView);
        } else {
            GlideUtils.load(getContext(), R.mipmap.phone_pic_load_failed, imageView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CellVpPhoneBinding.inflate(inflater, container, false);
        // The cast means this fragment must be hosted by HomeActivity; any other host throws
        // ClassCastException. The presenter is shared with the activity, not owned here.
        pPhoneOperation = ((HomeActivity) getActivity()).getpPhoneOperation();

        if (mobileBean != null) {
            // Displayed as name(id), for example a phone named Office with id 42 reads Office(42).
            binding.tvPhoneName.setText(mobileBean.getMobileName() + "(" + mobileBean.getMobileId() + ")");
            binding.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public synchronized void onClick(View v) {
                    // The 4G hint dialog appears only when Wi-Fi is off, the user has not chosen
                    // "do not show", and the videoQuality preference is 0. In every other case the
                    // tap connects directly.
                    if (!NetworkUtils.isWiFiConnected(getContext()) &&
                            !getBaseActivity().getSharedPrefs().getBoolean("doNotShow4GHintWindow", false)) {
                        if (getBaseActivity().getSharedPrefs().getInt("videoQuality", 0) == 0) {
                            DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.hintFor4GConnect), getStringSafe(R.string.iKnewIt), getStringSafe(R.string.doNotShowAnymore),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            connectPhone(mobileBean);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This branch saves the opt-out flag before
                                            // connecting, so later taps on mobile data skip the
                                            // dialog. Both dialog buttons still connect.
                                            getBaseActivity().getPrefsEditor()
                                                    .putBoolean("doNotShow4GHintWindow", true).apply();
                                            connectPhone(mobileBean);
                                        }
                                    }).show();
                        } else {
                            connectPhone(mobileBean);
                        }
                    } else {
                        connectPhone(mobileBean);
                    }


                }
            });
            binding.tvTimeRemain.setText(getStringSafe(R.string.remainTime) + mobileBean.getFeeRemains());
            binding.ivShortcut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks must pass. Because of && evaluation, the shortcut permission is
                    // only checked once the phone is known to be running.
                    if (checkPhoneIsStarted(mobileBean) && SPArgs.checkShortcutPermission(getBaseActivity())) {//检测快截权限
                        Intent intent = new Intent(getContext(), ShortcutActivity.class);
                        intent.putExtra("mobileID", mobileBean.getMobileId());
                        intent.putExtra("mobileAddr", mobileBean.getIP());
                        intent.putExtra("mobileName", mobileBean.getMobileName());
                        startActivity(intent);
                    }
                }
            });
            binding.ivShutdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only blocks status 1, unlike checkPhoneIsStarted, which blocks any
                    // non-zero status. A phone with another status value still reaches the
                    // shutdown dialog.
                    if (mobileBean.getStatus() == 1) {
                        toast(getStringSafe(R.string.netphoneHasNotStarted));
                        return;
                    }
                    Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                    if (lastTime == null) {
                        lastTime = 0L;
                    }
                    if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                        toastMSG(getStringSafe(R.string.tooFrequentOperation));
                        return;
                    }
                    // The timestamp is recorded when the dialog opens, not when it is confirmed. A
                    // cancelled dialog therefore still blocks throttled operations on this phone
                    // for 5 s.
                    lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                    DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.areYouSureYouGoingToShutDownThatPhone) + "\n" + mobileBean.getMobileName(),
                            getStringSafe(R.string.shutDown), getStringSafe(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading(null);
                                    pPhoneOperation.shutdown(mobileBean.getMobileId());
                                    // The local status is set to not running right away, so the
                                    // card's own buttons treat the phone as stopped before any
                                    // refreshed data arrives.
                                    mobileBean.setStatus(1);
                                }
                            }, null).show();
                }
            });
            // Shows the placeholder at once for a stopped phone. onResume loads the same image
            // again through getMobileScreenCap.
            if (mobileBean.getStatus() == 1) {
                GlideUtils.load(getContext(), R.mipmap.phone_not_run, binding.ivPhone);
            }
            binding.ivReboot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard and throttling order as the shutdown button. Here too the
                    // timestamp is taken before the confirmation, and confirming marks the phone
                    // as not running locally.
                    if (mobileBean.getStatus() == 1) {
                        toast(getStringSafe(R.string.netphoneHasNotStarted));
                        return;
                    }
                    Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                    if (lastTime == null) {
                        lastTime = 0L;
                    }
                    if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                        toastMSG(getStringSafe(R.string.tooFrequentOperation));
                        return;
                    }
                    lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                    DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.areYouSureYouGoingToRebootThatPhone) + "\n" + mobileBean.getMobileName(),
                            getStringSafe(R.string.reboot), getStringSafe(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading(null);
                                    pPhoneOperation.rebootPhone(mobileBean.getMobileId());
                                    mobileBean.setStatus(1);
                                }
                            }, null).show();
                }
            });
            binding.ivFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkPhoneIsStarted(mobileBean)) {
                        Intent intent = new Intent(getContext(), MyFileActivity.class);
                        intent.putExtra("mobileID", mobileBean.getMobileId());
                        startActivity(intent);
                    }
                }
            });
            binding.ivPayForContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // StaticArgs.getUserInfoResp can throw UserInfoIsNullException, which is
                    // caught and only printed. A null return instead shows the home-data-failed
                    // toast.
                    try {
                        if (StaticArgs.getUserInfoResp() != null) {
                            Intent intent = new Intent(getContext(), CreatePhoneActivity.class);
                            intent.putExtra("mobileID", mobileBean.getMobileId());
                            // Started from the fragment with request code 3, so the result comes
                            // back to this fragment's onActivityResult.
                            startActivityForResult(intent, 3);
                        } else {
                            toast(getStringSafe(R.string.getHomeDataFailed));
                        }
                    } catch (StaticArgs.UserInfoIsNullException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // These two listeners are set even when mobileBean is null. renameMobile and moreFun
        // return early in that case.
        binding.llMobileName.setOnClickListener(view -> {
            renameMobile();
        });
        binding.llMore.setOnClickListener(view -> {
            moreFun();
        });
        return binding.getRoot();
    }


    /**
     * Shows an input dialog pre-filled with the current name. On confirm it shows a loading
     * indicator and passes the entered text to the presenter. The card's name is not updated here.
     */
    public void renameMobile() {
        if (mobileBean == null) {
            return;
        }
        DialogUtils.createInputDialog(getContext(), mobileBean.getMobileName(), getStringSafe(R.string.rename),
                getStringSafe(R.string.confirm), getStringSafe(R.string.cancel), false, new DialogUtils.OnInputPositiveListener() {
                    @Override
                    public void onInputPositive(View v, String result) {
                        showLoading(null);
                        pPhoneOperation.renamePhone(mobileBean.getMobileId(), result);
                    }
                }, null).show();
    }

    /**
     * Builds a bottom sheet of extra actions for this phone. Its views are looked up through the
     * sheet window's decor view, and each handler captures bottomSheetDialog so a confirmed action
     * can close the sheet.
     */
    public void moreFun() {
        if (mobileBean == null) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = DialogUtils.createBottomSheetDialog
                (getContext(), R.layout.bottom_dialog_home_more_fun);
        View dialogView = bottomSheetDialog.getWindow().getDecorView();

        dialogView.findViewById(R.id.ll_shutdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the card's shutdown button, this path has no status check and does not
                // change the local status after confirming. The timestamp is still recorded when
                // the confirmation opens.
                Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                if (lastTime == null) {
                    lastTime = 0L;
                }
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                    toastMSG(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.areYouSureYouGoingToShutDownThatPhone) + "\n" + mobileBean.getMobileName(),
                        getStringSafe(R.string.shutDown), getStringSafe(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                pPhoneOperation.shutdown(mobileBean.getMobileId());
                                bottomSheetDialog.dismiss();
                            }
                        }, null).show();
            }
        });
        // Same flow as the sheet's shutdown entry, but it calls rebootPhone; the status is again
        // left unchanged.
        dialogView.findViewById(R.id.ll_reboot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                if (lastTime == null) {
                    lastTime = 0L;
                }
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                    toastMSG(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.areYouSureYouGoingToRebootThatPhone) + "\n" + mobileBean.getMobileName(),
                        getStringSafe(R.string.reboot), getStringSafe(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                pPhoneOperation.rebootPhone(mobileBean.getMobileId());
                                bottomSheetDialog.dismiss();
                            }
                        }, null).show();
            }
        });
        // Deleting is not throttled and has no status check; it only asks for confirmation, with a
        // fixed prompt followed by the phone name.
        dialogView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createSelectDialog(getContext(), "确定删除手机\n" + mobileBean.getMobileName(),
                        getStringSafe(R.string.confirm), getStringSafe(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                pPhoneOperation.deletePhone(mobileBean.getMobileId());
                                bottomSheetDialog.dismiss();
                            }
                        }, null).show();
            }
        });
        // Same gate and extras as the card's file button.
        dialogView.findViewById(R.id.ll_fileMgr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneIsStarted(mobileBean)) {
                    Intent intent = new Intent(getContext(), MyFileActivity.class);
                    intent.putExtra("mobileID", mobileBean.getMobileId());
                    startActivity(intent);
                }
            }
        });
        // Same checks and extras as the card's shortcut button.
        dialogView.findViewById(R.id.ll_shortcut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneIsStarted(mobileBean) &&
                        SPArgs.checkShortcutPermission(getBaseActivity())) {//检测快截权限
                    Intent intent = new Intent(getContext(), ShortcutActivity.class);
                    intent.putExtra("mobileID", mobileBean.getMobileId());
                    intent.putExtra("mobileAddr", mobileBean.getIP());
                    intent.putExtra("mobileName", mobileBean.getMobileName());
                    startActivity(intent);
                }
            }
        });
        dialogView.findViewById(R.id.ll_oneKeyRenew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle timestamp is recorded before the IP check. A phone with no IP
                // therefore shows the start-first toast and is still locked for 5 s.
                Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                if (lastTime == null) {
                    lastTime = 0L;
                }
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                    toastMSG(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                if (TextUtils.isEmpty(mobileBean.getIP())) {
                    toast(getStringSafe(R.string.pleaseStartMobileFirst));
                    return;
                }
                Intent intent = new Intent(getContext(), OneKeyRenewActivity.class);
                intent.putExtra("mobileAddr", mobileBean.getIP());
                intent.putExtra("mobileID", mobileBean.getMobileId());
                startActivity(intent);
            }
        });
        // Same flow as the card's pay button: request code 3 from the fragment, and a missing user
        // info is only printed.
        dialogView.findViewById(R.id.ll_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (StaticArgs.getUserInfoResp() != null) {
                        Intent intent = new Intent(getContext(), CreatePhoneActivity.class);
                        intent.putExtra("mobileID", mobileBean.getMobileId());
                        startActivityForResult(intent, 3);
                    } else {
                        toast(getStringSafe(R.string.getHomeDataFailed));
                    }
                } catch (StaticArgs.UserInfoIsNullException e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike shutdown and reboot, the throttle check runs inside the confirm handler.
        // Cancelling the wipe warning uses up no operation window.
        dialogView.findViewById(R.id.ll_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createSelectDialog(getContext(), getStringSafe(R.string.willWipeAllDataInThisMobileRUSure),
                        getStringSafe(R.string.confirm), getStringSafe(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                                if (lastTime == null) {
                                    lastTime = 0L;
                                }
                                if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                                    toastMSG(getStringSafe(R.string.tooFrequentOperation));
                                    return;
                                }
                                lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                                showLoading(null);
                                pPhoneOperation.restoreFactorySetting(mobileBean.getMobileId());
                                bottomSheetDialog.dismiss();
                            }
                        }, null).show();
            }
        });
        // Reuses the shortcut permission check before opening the concerned-application list with
        // the phone's id and address.
        dialogView.findViewById(R.id.ll_alertPushing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneIsStarted(mobileBean) &&
                        SPArgs.checkShortcutPermission(getBaseActivity())) {//检测快截权限
                    Intent intent = new Intent(getContext(), ConcernApplicationListActivity.class);
                    intent.putExtra("mobileID", mobileBean.getMobileId());
                    intent.putExtra("mobileAddr", mobileBean.getIP());
                    startActivity(intent);
                }
            }
        });
        dialogView.findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is recorded before the IP check, as in the renew entry. The
                // screenshot request passes true, where onResume passes false, and the result is
                // written into the card's preview view.
                Long lastTime = lastOperationTimeMap.get(mobileBean.getMobileId());
                if (lastTime == null) {
                    lastTime = 0L;
                }
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < MOBILE_OPERATION_INTERVAL) {
                    toastMSG(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimeMap.put(mobileBean.getMobileId(), System.currentTimeMillis());
                if (TextUtils.isEmpty(mobileBean.getIP())) {
                    toast(getStringSafe(R.string.netphoneHasNotStarted));
                    return;
                }
                pPhoneOperation.getPhoneScreenCap(mobileBean.getMobileId(), mobileBean.getIP(), binding.ivPhone, true);
            }
        });
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // Not gated by status or throttled, and the id goes under the key "id" instead of
        // "mobileID" used by the other screens.
        dialogView.findViewById(R.id.ll_networkTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NetworkTestingActivity.class);
                intent.putExtra("id", mobileBean.getMobileId());
                startActivity(intent);
            }
        });


        // Every listener is attached before the sheet is shown.
        bottomSheetDialog.show();
    }

}
