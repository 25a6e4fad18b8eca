/*
 * Single MBase callback, with no arguments, that signals a successful login.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MLogin extends MBase {
    void onLoginSuccess();
}
