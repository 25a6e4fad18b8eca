package com.brisarel.appstream.jni;

/**
 * Listener that Mobileclient hands the native client's reports to. Media arrives on the native
 * thread; state and timing reports are reposted to the main thread by Mobileclient.
 */
public interface Mobilecallback {

    /**
     * @param state one of Mobileclient's CLI_STATE_ codes
     * @param args  extra value for the state (for CLI_STATE_NET_DELAY, the delay)
     */
    void ClientState(int state, long args);

    void ClientSrvTimes(long srvtime, long cltime, long nettimes);

    void audio(byte[] buffer, int type, long time, int sampleRate, int channel, int bits);

    void video(byte[] buffer, int length, long timeout);
}
