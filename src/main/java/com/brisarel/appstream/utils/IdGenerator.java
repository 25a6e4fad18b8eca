/*
 * Hands out ids counting up from 1, restarting at 1 before Integer.MAX_VALUE is reached.
 */
package com.brisarel.appstream.utils;

public class IdGenerator {

    private static int current = 1;

    public static int next() {
        if (current >= Integer.MAX_VALUE) current = 1;
        return current++;
    }
}
