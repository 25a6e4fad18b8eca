/*
 * Two argument-less MBase callbacks: one for a version that is already the newest, and one for
 * after the version check.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MUpdate extends MBase {
    void currentIsNewest();

    void versionChecked();
}
