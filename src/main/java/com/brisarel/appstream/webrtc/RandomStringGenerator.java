package com.brisarel.appstream.webrtc;

import java.security.SecureRandom;

/**
 * Random request ids for the signalling messages.
 */
final class RandomStringGenerator {

    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * @return length letters and digits, e.g. 7 gives "a8Kq0Zt"
     */
    static String getByLength(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }
}
