/*
 * Event that holds one flag, whether the connection is to WiFi. The flag is given at construction
 * and can be changed later through the setter.
 */
package com.brisarel.appstream.eventbus;

public class NetworkStateChangeEvent {
    private boolean isConnectToWiFi;

    public NetworkStateChangeEvent(boolean isConnectToWiFi) {
        this.isConnectToWiFi = isConnectToWiFi;
    }

    public boolean isConnectToWiFi() {
        return isConnectToWiFi;
    }

    public void setConnectToWiFi(boolean connectToWiFi) {
        isConnectToWiFi = connectToWiFi;
    }
}
