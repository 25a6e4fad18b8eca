/*
 * Receives ResponseHelper's reports of failed, empty or session-expired responses.
 */
package com.brisarel.appstream.base;

public interface ResponseCallback {
    void showMessage(String msg);

    void hideLoading();

    void showToast(String msg);

    void onEmptyResult();

    void onLoginExpired();
}
