/*
 * Shows one phone as a swipeable card and turns taps on it into phone operations: opening the
 * remote screen, shutdown, reboot, delete, factory restore, rename, file manager, shortcuts and
 * recharge. The phone comes from the fragment arguments in onCreate, and the controller comes from
 * the host HomeActivity in onCreateView. Click listeners are wired in onCreateView and
 * showMoreDialog, and the screenshot is refreshed in onResume. Most operations pass through a
 * per-phone 5-second throttle kept in a static map shared by every card. Confirmed operations are
 * handed to the controller after a loading indicator is shown.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.config.ShortcutPermissionHelper;
import com.brisarel.appstream.databinding.CellVpPhoneBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.OrientationUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 云手机卡片界面Fragment
 */
public class PhoneCardFragment extends BaseFragment {
    /**
     * Time of the last accepted open tap on this card instance, used by openPhone as a 1-second
     * debounce separate from the per-phone throttle.
     */
    private long lastClickTime;
    /**
     * Maps each mobile id to the time of its last throttled operation. Being static, it is shared
     * by all card fragments in the process, so a shutdown on one card also blocks opening the same
     * phone for 5 seconds even after the fragment is recreated.
     */
    public static HashMap<Long, Long> lastOperationTimes = new HashMap<>();
    private CellVpPhoneBinding binding;
    private MobileBean mobile;
    private PhoneController phoneService;

    /**
     * Treats status 0 as started; any other status shows the not-started toast and blocks the
     * caller's action.
     */
    private boolean checkPhoneStarted(MobileBean mobile) {
        if (mobile.getStatus() != 0) {
            showToast(getStringSafe(R.string.netphoneHasNotStarted));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs two time gates before launching the remote screen. The first is the per-phone 5-second
     * throttle: with a last operation at 10000 ms, a tap at 13000 ms is refused (3000 < 5000) and
     * one at 16000 ms passes. The second is the per-card 1-second debounce. A stored value of 0 is
     * read as "no previous operation".
     */
    private void openPhone(MobileBean mobile) {
        // A missing map entry becomes 0, so the first operation on a phone is never throttled.
        Long lastOperation = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
        if (lastOperation != 0 && System.currentTimeMillis() - lastOperation < 5000) {
            showMessage(getStringSafe(R.string.tooFrequentOperation));
            return;
        }

        long proposedTime = System.currentTimeMillis();
        // Silently drops repeat taps within 1000 ms, such as the double calls possible when both
        // dialog buttons and the card route into this method.
        if (proposedTime - lastClickTime < 1000) {
            return;
        }

        // The debounce time is recorded before the attachment check, so a tap while detached still
        // starts the 1-second window.
        lastClickTime = proposedTime;
        // 如果fragment未绑定上Activity则直接返回
        if (getActivity() == null) {
            return;
        }

        // Opening a phone that is not at status 0 counts as an operation. It starts the 5-second
        // throttle and posts RefreshHomeData on the default EventBus so subscribers can reload the
        // list. The screen is opened anyway.
        if (mobile.getStatus() != 0) {
            lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
            EventBus.getDefault().post(new RefreshHomeData());
        }
        Intent intent = new Intent(requireContext(), PhoneActivity.class);
        intent.putExtra("mobileID", mobile.getMobileId());
        // The scale-up animation starts from the card screenshot's measured bounds, which are only
        // non-zero once the view has been laid out.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(binding.ivPhone, 0, 0, binding.ivPhone.getMeasuredWidth(), binding.ivPhone.getMeasuredHeight());
        // 以卡片上的截图为起点，带动画选项启动手机界面
        getActivity().startActivityForResult(intent, 0x01, options.toBundle());
    }

    /**
     * Chooses the card image from the status. Status 0 asks the controller for a live screenshot
     * (refresh flag false), status 1 shows the not-running picture, and any other status shows the
     * load-failed picture.
     */
    private void loadPhoneImage(MobileBean mobile, ImageView ivPhoto) {
        if (mobile.getStatus() == 0) {
            phoneService.loadScreenCap(mobile.getMobileId(), mobile.getIP(), ivPhoto, false);
        } else if (mobile.getStatus() == 1) {
            ImageLoader.loadResourceImage(requireContext(), R.mipmap.phone_not_run, ivPhoto);
        } else {
            ImageLoader.loadResourceImage(requireContext(), R.mipmap.phone_pic_load_failed, ivPhoto);
        }
    }

    private void onRenameClicked(View v) {
        showRenameDialog();
    }

    private void onMoreClicked(View v) {
        showMoreDialog();
    }

    /**
     * Builds the card view and wires its buttons. The cast below requires the host to be
     * HomeActivity; another host throws ClassCastException. The phone-specific listeners are
     * attached only when arguments supplied a phone, while rename and more are always attached and
     * guard against a null phone themselves.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CellVpPhoneBinding.inflate(inflater, container, false);
        phoneService = ((HomeActivity) getActivity()).getMobilePresenter();
        if (mobile != null) {
            // The label reads name followed by id in parentheses, for example "Phone(42)".
            binding.tvPhoneName.setText(mobile.getMobileName() + "(" + mobile.getMobileId() + ")");
            binding.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public synchronized void onClick(View v) {
                    // Opens directly on Wi-Fi or after the user opted out of the mobile-data hint.
                    // Otherwise the hint is shown only while the stored videoQuality is 0; any
                    // other quality opens directly.
                    if (OrientationUtils.isWifiConnected(requireContext()) || getBaseActivity().getSharedPrefs().getBoolean("doNotShow4GHintWindow", false)) {
                        openPhone(mobile);
                    } else if (getBaseActivity().getSharedPrefs().getInt("videoQuality", 0) == 0) {
                        DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.hintFor4GConnect),
                                getStringSafe(R.string.iKnewIt), getStringSafe(R.string.doNotShowAnymore),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openPhone(mobile);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Persists the opt-out with apply (asynchronous write)
                                        // before opening, so later taps skip the hint.
                                        getBaseActivity().getPrefsEditor().putBoolean("doNotShow4GHintWindow", true).apply();
                                        openPhone(mobile);
                                    }
                                }
                        ).show();
                    } else {
                        openPhone(mobile);
                    }
                }
            });
            // The remaining fee is appended as-is to the localized prefix, with no formatting.
            binding.tvTimeRemain.setText(getStringSafe(R.string.remainTime) + mobile.getFeeRemains());
            // 快捷方式
            binding.ivShortcut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkPhoneStarted(mobile)) {
                        // The shortcut screen opens only when the helper reports that shortcut
                        // permission is available.
                        if (ShortcutPermissionHelper.requestShortcutPermission(getBaseActivity())) {
                            Intent it = new Intent(requireContext(), ShortcutActivity.class);
                            it.putExtra("mobileID", mobile.getMobileId());
                            it.putExtra("mobileAddr", mobile.getIP());
                            it.putExtra("mobileName", mobile.getMobileName());
                            startActivity(it);
                        }
                    }
                }
            });
            binding.ivShutdown.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only status 1 is refused here, so phones with other non-zero statuses still
                    // reach the shutdown confirmation.
                    if (mobile.getStatus() == 1) {
                        showToast(getStringSafe(R.string.netphoneHasNotStarted));
                        return;
                    }
                    Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                    if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                        showMessage(getStringSafe(R.string.tooFrequentOperation));
                        return;
                    }
                    // The throttle time is recorded before the confirmation dialog, so cancelling
                    // still blocks further operations on this phone for 5 seconds.
                    lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                    DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.areYouSureYouGoingToShutDownThatPhone)
                            + "\n" + mobile.getMobileName(), getStringSafe(R.string.shutDown), getStringSafe(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading(null);
                                    phoneService.disconnectPhone(mobile.getMobileId());
                                    // Marking the local copy stopped makes later card actions and
                                    // the next onResume treat the phone as not running without
                                    // waiting for a reload.
                                    mobile.setStatus(1);
                                }
                            }, null).show();
                }
            });
            // Shows the not-running picture immediately for stopped phones; onResume's
            // loadPhoneImage sets the image again for every status.
            if (mobile.getStatus() == 1) {
                ImageLoader.loadResourceImage(requireContext(), R.mipmap.phone_not_run, binding.ivPhone);
            }
            binding.ivReboot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mobile.getStatus() == 1) {
                        showToast(getStringSafe(R.string.netphoneHasNotStarted));
                        return;
                    }
                    // Same throttle as shutdown; the time is recorded before confirmation, so
                    // cancelling still counts as an operation.
                    Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                    if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                        showMessage(getStringSafe(R.string.tooFrequentOperation));
                        return;
                    }
                    lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                    DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.areYouSureYouGoingToRebootThatPhone)
                                    + "\n" + mobile.getMobileName(), getStringSafe(R.string.reboot), getStringSafe(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading(null);
                                    // Reboot goes through rebootPhone, and the card is then
                                    // marked stopped.
                                    phoneService.rebootPhone(mobile.getMobileId());
                                    mobile.setStatus(1);
                                }
                            }, null).show();
                }
            });
            // 文件管理
            binding.ivFile.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkPhoneStarted(mobile)) {
                        Intent it = new Intent(requireContext(), MyFileActivity.class);
                        it.putExtra("mobileID", mobile.getMobileId());
                        startActivity(it);
                    }
                }
            });
            // Recharging requires session user info; the result returns to this fragment with
            // request code 3. A NotLoggedInException is only printed, so the tap then has no
            // visible effect.
            binding.ivPayForContinue.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (SessionManager.getUserInfo() != null) {
                            Intent it = new Intent(requireContext(), CreatePhoneActivity.class);
                            it.putExtra("mobileID", mobile.getMobileId());
                            startActivityForResult(it, 3);
                        } else {
                            showToast(getStringSafe(R.string.getHomeDataFailed));
                        }
                    } catch (SessionManager.NotLoggedInException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        binding.llMobileName.setOnClickListener(this::onRenameClicked);
        binding.llMore.setOnClickListener(this::onMoreClicked);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so the phone is available when the card is bound.
        super.onCreate(savedInstanceState);
        // The card's phone is read from the "mobileBean" entry of the arguments.
        mobile = getArguments().getParcelable("mobileBean");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards a fragment created without a phone argument, since its card never had listeners
        // or images bound.
        if (mobile == null) return;
        // Reloads the image on each resume, so returning from the phone screen or another activity
        // shows a fresh screenshot or the status picture.
        loadPhoneImage(mobile, binding.ivPhone);
    }

    /**
     * Builds the bottom-sheet menu for this phone. Each row's listener is wired on views looked up
     * through the sheet window's decor view, and the sheet is shown at the end. Confirmed actions
     * dismiss the sheet, while launches to other screens leave it open.
     */
    public void showMoreDialog() {
        if (mobile == null) return;
        final BottomSheetDialog dialog = DialogHelper.createBottomSheetFromLayout(requireContext(), R.layout.bottom_dialog_home_more_fun);
        View contentView = dialog.getWindow().getDecorView();
        contentView.findViewById(R.id.ll_shutdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 5-second per-phone throttle as the card button, recorded before
                // confirmation. Unlike the card button, it does not check status 1 or set the
                // local status afterwards.
                Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                    showMessage(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.areYouSureYouGoingToShutDownThatPhone)
                        + "\n" + mobile.getMobileName(), getStringSafe(R.string.shutDown), getStringSafe(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                phoneService.disconnectPhone(mobile.getMobileId());
                                dialog.dismiss();
                            }
                        }, null).show();
            }
        });
        contentView.findViewById(R.id.ll_reboot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reboot from the sheet also goes through rebootPhone and leaves the local
                // status unchanged.
                Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                    showMessage(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.areYouSureYouGoingToRebootThatPhone)
                                + "\n" + mobile.getMobileName(), getStringSafe(R.string.reboot), getStringSafe(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                phoneService.rebootPhone(mobile.getMobileId());
                                dialog.dismiss();
                            }
                        }, null).show();
            }
        });
        contentView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete has no throttle and calls deletePhone after confirmation.
                DialogHelper.createConfirmDialog(requireContext(), "确定删除手机\n" + mobile.getMobileName(), getStringSafe(R.string.confirm), getStringSafe(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(null);
                                phoneService.deletePhone(mobile.getMobileId());
                                dialog.dismiss();
                            }
                        }, null).show();
            }
        });
        contentView.findViewById(R.id.ll_fileMgr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneStarted(mobile)) {
                    Intent it = new Intent(requireContext(), MyFileActivity.class);
                    it.putExtra("mobileID", mobile.getMobileId());
                    startActivity(it);
                }
            }
        });
        contentView.findViewById(R.id.ll_shortcut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneStarted(mobile)) {
                    if (ShortcutPermissionHelper.requestShortcutPermission(getBaseActivity())) {
                        Intent it = new Intent(requireContext(), ShortcutActivity.class);
                        it.putExtra("mobileID", mobile.getMobileId());
                        it.putExtra("mobileAddr", mobile.getIP());
                        it.putExtra("mobileName", mobile.getMobileName());
                        startActivity(it);
                    }
                }
            }
        });
        contentView.findViewById(R.id.ll_oneKeyRenew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle time is stored before the address check, so a refusal because the
                // phone has no address still starts the 5-second window.
                Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                    showMessage(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                // An empty or null address is taken to mean the phone has not been started,
                // because renewal needs the address.
                if (TextUtils.isEmpty(mobile.getIP())) {
                    showToast(getStringSafe(R.string.pleaseStartMobileFirst));
                    return;
                }
                Intent it = new Intent(requireContext(), OneKeyRenewActivity.class);
                it.putExtra("mobileAddr", mobile.getIP());
                it.putExtra("mobileID", mobile.getMobileId());
                startActivity(it);
            }
        });
        contentView.findViewById(R.id.ll_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same recharge path as the card's renew button: request code 3 on this
                    // fragment, and an exception-only path when not logged in.
                    if (SessionManager.getUserInfo() != null) {
                        Intent it = new Intent(requireContext(), CreatePhoneActivity.class);
                        it.putExtra("mobileID", mobile.getMobileId());
                        startActivityForResult(it, 3);
                    } else {
                        showToast(getStringSafe(R.string.getHomeDataFailed));
                    }
                } catch (SessionManager.NotLoggedInException ex) {
                    ex.printStackTrace();
                }
            }
        });
        contentView.findViewById(R.id.ll_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike shutdown and reboot, the throttle here is checked and recorded only after
                // the user confirms the wipe, so cancelling does not block other operations.
                DialogHelper.createConfirmDialog(requireContext(), getStringSafe(R.string.willWipeAllDataInThisMobileRUSure),
                        getStringSafe(R.string.confirm), getStringSafe(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                                if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                                    showMessage(getStringSafe(R.string.tooFrequentOperation));
                                    return;
                                }
                                lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());
                                showLoading(null);
                                phoneService.restoreFactorySettings(mobile.getMobileId());
                                dialog.dismiss();
                            }
                        }, null).show();
            }
        });
        contentView.findViewById(R.id.ll_alertPushing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhoneStarted(mobile)) {
                    // Opening the followed-apps list also requires the phone to be started and
                    // shortcut permission to be available.
                    if (ShortcutPermissionHelper.requestShortcutPermission(getBaseActivity())) {
                        Intent it = new Intent(requireContext(), ConcernApplicationListActivity.class);
                        it.putExtra("mobileID", mobile.getMobileId());
                        it.putExtra("mobileAddr", mobile.getIP());
                        startActivity(it);
                    }
                }
            }
        });
        contentView.findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual refresh counts as an operation. Repeated refreshes within 5 seconds are
                // refused, and the time is stored even when the address check below then fails.
                Long lastOp = lastOperationTimes.get(mobile.getMobileId()) == null ? 0 : lastOperationTimes.get(mobile.getMobileId());
                if (lastOp != 0 && System.currentTimeMillis() - lastOp < 5000) {
                    showMessage(getStringSafe(R.string.tooFrequentOperation));
                    return;
                }
                lastOperationTimes.put(mobile.getMobileId(), System.currentTimeMillis());

                if (TextUtils.isEmpty(mobile.getIP())) {
                    showToast(getStringSafe(R.string.netphoneHasNotStarted));
                    return;
                }
                // Passes true for the controller's last flag where loadPhoneImage passes false,
                // and writes into the card image, not into the sheet.
                phoneService.loadScreenCap(mobile.getMobileId(), mobile.getIP(), binding.ivPhone, true);
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_networkTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireContext(), NetworkTestingActivity.class);
                // This screen receives the id under the extra key "id", while the other screens
                // use "mobileID".
                intent.putExtra("id", mobile.getMobileId());
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Opens an input dialog pre-filled with the current name. On confirm it shows loading and
     * passes the entered text to the controller. The card label is not changed here, and the name
     * is not checked for emptiness in this method.
     */
    public void showRenameDialog() {
        if (mobile == null) return;
        DialogHelper.createInputDialog(requireContext(), mobile.getMobileName(), getStringSafe(R.string.rename),
                getStringSafe(R.string.confirm), getStringSafe(R.string.cancel), false, new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View view, String inputText) {
                        showLoading(null);
                        phoneService.renamePhone(mobile.getMobileId(), inputText);
                    }
                }, null).show();
    }
}
