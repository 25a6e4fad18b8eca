/*
 * Builds the WebSocket endpoint once, at class initialization, from ServerUrls.host.
 */
package com.brisarel.appstream.config;

public class WebSocketConfig {

    public static final String webSocketUrl= "https://"+ ServerUrls.host+ ":8085/webSocket";

}
