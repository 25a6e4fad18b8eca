/*
 * Base for the app's screens. Each instance adds itself to the application's activity stack on
 * create and removes itself on destroy, and subclasses get helpers for toasts, a reused loading
 * dialog, the soft keyboard, fragment transactions, preferences and navigation. As the
 * ResponseCallback for requests, it turns messages into toasts, closes the loading dialog, and
 * reports an empty result as a network error. Shake detection is opt-in: startShakeDetection
 * builds the accelerometer listener, and after that onResume re-registers it and onPause removes
 * it. Subscriptions passed to addDisposable are disposed in onDestroy.
 */
package com.brisarel.appstream.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brisarel.appstream.R;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.PrefsHelper;

/**
 * Activity基类
 */

public abstract class BaseActivity extends androidx.fragment.app.FragmentActivity implements ResponseCallback {
    /**
     * Kept so that each new toast cancels the previous one instead of queuing behind it.
     */
    private Toast toast;
    /**
     * Built by the first showLoading call and reused afterwards; dismissLoading hides it but keeps
     * it.
     */
    public Dialog loadingDialog;

    private BroadcastReceiver networkReceiver;
    /**
     * Null until the first addDisposable call; everything in it is disposed together in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    private SharedPreferences sharedPreferences;
    /**
     * A single Editor is shared by all callers, so edits from different callers pile up until one
     * of them commits or applies.
     */
    private SharedPreferences.Editor prefsEditor;
    private Handler handler;

    /**
     * Both stay null until startShakeDetection runs, which keeps the calls from onResume and
     * onPause doing nothing before then.
     */
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Time of the last detected jump, or of the first sample; zero means no sample has been seen
     * yet.
     */
    private long lastShakeTime;
    /**
     * Axes of the previous sample, truncated to int and compared with each new event.
     */
    private int lastX;
    private int lastY;
    private int lastZ;
    /**
     * Number of jumps in the current burst; it is reset after a gap of more than one second and
     * whenever onShake fires.
     */
    private int shakeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application's stack holds this screen
        // until it is destroyed.
        getBaseApplication().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the shake listener that onPause removed.
        registerShakeListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterShakeListener();
    }

    private void registerShakeListener() {
        if (sensorManager != null && sensorListener != null) {
            // A failure here is printed and then ignored, so a missing or failing sensor does not
            // stop the screen from resuming.
            try {
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) { // Maybe null pointer
                e.printStackTrace();
            }
        }
    }

    private void unregisterShakeListener() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void updateLastValues(float[] values) {
        // Truncates toward zero, so later differences compare float readings with int baselines;
        // for example, 9.8 is stored as 9.
        lastX = (int) values[0];
        lastY = (int) values[1];
        lastZ = (int) values[2];
    }

    /**
     * Builds the accelerometer listener and registers it at once. A jump counts when more than 300
     * ms have passed since the last jump and any axis differs from the previous sample by more
     * than 15. Example: with the baseline taken at 0 ms, jumps at 400, 800 and 1200 ms bring the
     * count to 1, 2 and 3; the third fires onShake and resets the count. A jump that comes 1100 ms
     * after the previous one starts again at 1.
     */
    public void startShakeDetection(final ShakeListener shakeListener) {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] values = event.values;
                long currentTime = System.currentTimeMillis();
                // The first event only records the baseline and its time; it cannot count as a
                // jump.
                if (lastShakeTime == 0) {
                    updateLastValues(values);
                    lastShakeTime = currentTime;
                    return;
                } else if (currentTime - lastShakeTime > 300L) {
                    if ((Math.abs(values[0] - lastX) > 15.0f || Math.abs(values[1] - lastY) > 15.0f || Math.abs(values[2] - lastZ) > 15.0f)) {
                        // A gap of more than one second starts a new burst, so earlier jumps stop
                        // counting.
                        if (currentTime - lastShakeTime > 1000L) {
                            shakeCount = 0;
                        }
                        lastShakeTime = currentTime;
                        shakeCount++;
                        if (shakeListener != null && shakeCount > 2) {
                            shakeCount = 0;
                            shakeListener.onShake();
                        }
                    }
                }
                // The baseline follows every sample, so the threshold of 15 measures the change
                // between consecutive events, not the change since the last jump.
                updateLastValues(values);
            }

        };
        try {
            // Registering here means detection starts even when onResume has already run for this
            // screen.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) { // Maybe null pointer
            e.printStackTrace();
        }
    }

    public void onReady() {

    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending subscriptions from delivering to this screen while it is
        // being torn down.
        if (disposables != null) {
            disposables.dispose();
        }
        unregisterNetworkReceiver();
        getBaseApplication().removeActivity(this);
        super.onDestroy();
    }

    public boolean isActivityAlive() {
        // isDestroyed only exists from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !getActivity().isDestroyed() && !getActivity().isFinishing();
        } else {
            return !getActivity().isFinishing();
        }
    }

    @Override
    public void onLoginExpired() {
        // By default, session expiry only closes the loading dialog; subclasses can override this
        // to do more.
        dismissLoading();
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Points the system's app-details screen at this app by putting "package:" in front of the
        // package name.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void hideSystemUi() {
        if (getWindow() == null) {
            return;
        }
        // KitKat and later get one combination of flags, and older versions get a different one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(4866);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(778);
        }
    }

    public void openUrl(String url) {
        // The system chooses an app for the URI; if starting it throws, for example because no app
        // can handle it, a toast asks the user to install a browser.
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            showToast(getString(R.string.youHaveToInstallAnInternetExplorer));
        }
    }

    public void openActivity(Class<?> clz) {
        Intent i = new Intent(getContext(), clz);
        startActivity(i);
    }

    public void openActivityForResult(Class<?> clz, int code) {
        Intent i = new Intent(getContext(), clz);
        startActivityForResult(i, code);
    }

    @Override
    public void showMessage(String msg) {
        // Both steps are posted to the UI thread, so this can be called from a background
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
        showToast(msg);
    }

    @Override
    public void showToast(final String loadingText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first makes quick successive messages replace one another.
                if (toast != null) {
                    toast.cancel();
                }
                // If creating or showing the toast fails, the error is printed and the message is
                // dropped.
                try {
                    toast = Toast.makeText(getContext(), loadingText, Toast.LENGTH_SHORT);
                    toast.show();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the keyboard 400 ms later on the main thread; the handler is created on the first call
     * and reused.
     */
    public void showKeyboardDelayed(EditText editText) {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, 400);
    }

    public void showKeyboard(EditText editText) {
        try {
            // Gives the field focus before asking for the keyboard, and asks with an implicit
            // request rather than a forced one.
            editText.requestFocus();
            InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载进度显示
     */
    public void showLoading(final DialogInterface.OnCancelListener onCancelListener) {
        try {
            // Does nothing once the screen is finishing or destroyed; any other failure is
            // swallowed by the catch below.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // The dialog is built once, with a transparent window and no title divider.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getContext());
                loadingDialog.setContentView(View.inflate(getContext(), R.layout.window_loading, null));
                if (loadingDialog.getWindow() != null) {
                    loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                DialogHelper.removeTitleDivider(loadingDialog);
            }
            // The cancel listener is replaced on every call, so only the latest caller hears about
            // a cancel; passing null clears it.
            loadingDialog.setOnCancelListener(onCancelListener);
            loadingDialog.show();
        } catch (Exception ex) {
        }

    }

    /**
     * 移除加载条
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The liveness check skips the dismiss on a dead screen, and any exception
                    // during the dismiss is swallowed.
                    if (loadingDialog != null && !(isDestroyed() || isFinishing())) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Unlike dismissLoading, this also finishes the activity, so it closes the whole screen
        // and not just the dialog.
        dismissLoading();
        finish();
    }

    @Override
    public void onEmptyResult() {
        // An empty result goes through showMessage, so the loading dialog is closed as well.
        showMessage(getString(R.string.networkCrash));
    }

    public BaseActivity getActivity() {
        return this;
    }

    public BaseApplication getBaseApplication() {
        // The cast only works when the application object is a BaseApplication; otherwise it
        // throws ClassCastException.
        return (BaseApplication) getApplication();
    }


    /**
     * The three fragment helpers commit at once and swallow every exception, so a commit that
     * throws, for example after the state has been saved, leaves the UI unchanged without any
     * report.
     */
    public void addFragment(int containerId, Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(containerId, fragment);
            ft.commit();
        } catch (Exception e) {
        }
    }

    public void replaceFragment(int toReplace, Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(toReplace, fragment);
            ft.commit();
        } catch (Exception e) {
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        } catch (Exception e) {
        }
    }

    public boolean isEditEmpty(EditText editText) {
        // A null field counts as empty, and whitespace is trimmed first, so "   " also gives true.
        if (editText == null) {
            return true;
        }
        String text = editText.getText().toString().trim();
        return text.equals("");
    }

    public boolean isEditNotEmpty(EditText editText) {
        return !isEditEmpty(editText);
    }

    public Context getContext() {
        return this;
    }

    public int getColorCompat(int color) {
        return androidx.core.content.ContextCompat.getColor(this, color);
    }

    public SharedPreferences getSharedPrefs() {
        // Loaded on first use and cached; if PrefsHelper throws ContextNullException, the error is
        // printed, null is returned, and the next call tries again.
        if (sharedPreferences == null) {
            try {
                sharedPreferences = PrefsHelper.getPrefs(getContext());
            } catch (PrefsHelper.ContextNullException e) {
                e.printStackTrace();
            }
        }
        return sharedPreferences;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        if (prefsEditor == null) {
            prefsEditor = getSharedPrefs().edit();
        }
        return prefsEditor;
    }

    public String getTextFrom(View view) {
        // Returns the trimmed text of an EditText or any other TextView, and null for other views
        // or a null view, because instanceof is false for null.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString().trim();
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            return textView.getText().toString().trim();
        }
        return null;
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Once onDestroy has disposed the container, CompositeDisposable disposes any newly added
        // item straight away.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void unregisterNetworkReceiver() {
        // Does nothing until a receiver is set; the override below absorbs the error if the
        // receiver is no longer registered.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; here
            // it is only printed, so unregistering twice does not crash.
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for startShakeDetection, called on the third jump of a burst.
     */
    public interface ShakeListener {
        void onShake();
    }

}
