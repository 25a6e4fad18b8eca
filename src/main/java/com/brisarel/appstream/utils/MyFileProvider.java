/*
 * Subclasses FileProvider and adds nothing, so it behaves exactly like FileProvider.
 */
package com.brisarel.appstream.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
