/*
 * Base for fragments that passes UI and ResponseCallback actions on to the host BaseActivity, so
 * the loading dialog, toasts and navigation are shared with it. Each forwarding call does nothing
 * while the fragment is detached, because getActivity then returns null. The last block keeps the
 * older screens' method names as aliases of the same calls.
 */
package com.brisarel.appstream.base;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements ResponseCallback {

    public void onFragmentReady() {
    }

    public void showMessage(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showMessage(msg);
        }
    }

    public String getStringSafe(int resId) {
        // Returns an empty string when the fragment is not attached, so late callbacks do not fail
        // on getResources.
        if (isAdded()) {
            return getResources().getString(resId);
        } else {
            return "";
        }
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void openUrl(String url) {
        if (getBaseActivity() != null) {
            getBaseActivity().openUrl(url);
        }
    }

    public void showToast(String loadingText) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(loadingText);
        }
    }

    public void hideLoading() {
        // The host's hideLoading also finishes the activity, not just the dialog.
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    public void showLoading(DialogInterface.OnCancelListener onCancelListener) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading(onCancelListener);
        }
    }

    public void dismissLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissLoading();
        }
    }

    public void openActivity(Class<?> clz) {
        if (getBaseActivity() != null) {
            getBaseActivity().openActivity(clz);
        }
    }

    public void openActivityForResult(Class<?> clz, int code) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), clz);
            // Started from the fragment itself, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, code);
        }
    }

    /**
     * 装饰登录过期方法
     */
    @Override
    public void onLoginExpired() {
        if (getBaseActivity() != null) {
            getBaseActivity().onLoginExpired();
        }
    }

    @Override
    public void onEmptyResult() {
        if (getBaseActivity() != null) {
            getBaseActivity().onEmptyResult();
        }
    }

    // The older screens' hooks (base/MBase), for the fragments that implement it

    public void toast(String msg) {
        showToast(msg);
    }

    public void toastMSG(String msg) {
        showToast(msg);
    }

    public void startActivity(Class clazz) {
        openActivity(clazz);
    }

    public void jumpActivity(Class clazz) {
        openActivity(clazz);
    }

    public void hideLoadingWindow() {
        dismissLoading();
    }

    public void onNetCrashed() {
        onEmptyResult();
    }

    public void onTokenAbate() {
        onLoginExpired();
    }

    public void openInternetExplorer(String url) {
        openUrl(url);
    }

    public void finishActivity() {
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
    }
}
