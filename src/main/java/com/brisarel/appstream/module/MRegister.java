/*
 * Single MBase callback, without arguments, that signals a successful registration.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MRegister extends MBase {

    void onRegisterSuccess();

}
