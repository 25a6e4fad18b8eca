/*
 * An event type with no fields or methods, so its class is the whole message.
 */
package com.brisarel.appstream.eventbus;

public class FileOperationCallback {
}
