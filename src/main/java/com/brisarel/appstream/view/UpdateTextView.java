/*
 * View callback that receives one version string to show as update text.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface UpdateTextView  extends ResponseCallback {
    void showUpdateText(String version);
}
