/*
 * Single MBase callback that hands the implementer a string named MD5Code.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MSendIdentifyingCode extends MBase {

    void onSendIdentifyingCode(String MD5Code);

}
