/*
 * Carries no data. Posting an instance is the whole signal, matched by its type.
 */
package com.brisarel.appstream.eventbus;

public class LoginFromOtherDevice {

    public LoginFromOtherDevice() {
    }
}
