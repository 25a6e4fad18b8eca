/*
 * View callback that receives a string-to-string map result, or an empty-state signal.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

import java.util.Map;

public interface MapResultView extends ResponseCallback {
    void showMapResult(Map<String, String> data);
    void showMapEmpty();
}
