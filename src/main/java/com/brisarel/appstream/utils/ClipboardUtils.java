/*
 * Wraps the system clipboard so callers can copy plain text, read the first clip item's text, and
 * be told when the clip changes. A single ClipboardManager is looked up lazily through
 * getClipboard and cached in the clipboard field, which copy, paste, registListener and
 * unregistListener all share. paste hands its result to a callback posted to the activity's view
 * queue, so it never returns the text directly. registListener removes the listener it stored
 * before adding a new one, and unregistListener removes whichever listener is currently stored.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

public class ClipboardUtils {
    private ClipboardManager clipboard;
    private ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener;

    /**
     * 复制
     *
     * @param str 复制内容
     */
    public void copy(Context context, String str) {
        // getClipboard returns null only when context is null, so a null context makes copy do
        // nothing.
        if (getClipboard(context) == null) {
            return;
        }
        // The clip label is null; only the text matters to readers of the clip.
        ClipData data = ClipData.newPlainText(null, str);
        getClipboard(context).setPrimaryClip(data);
    }

    /**
     * 接口
     */
    public interface OnPasteListener {
        void onPaste(String s);
    }

    /**
     * The read is posted to the decor view, so onPasteListener runs later on the main thread.
     * Every failure path (no context, no clip, no text, any exception) reports an empty string
     * instead of skipping the callback.
     */
    public void paste(final Activity activity, final OnPasteListener onPasteListener) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getClipboard(activity) == null) {
                        onPasteListener.onPaste("");
                        return;
                    } // 获取到粘贴板管理器
                    ClipData clip = getClipboard(activity).getPrimaryClip();//获取粘贴板的数据.
                    if (clip != null) {
                        // Only the first item is read; if that item has no text, toString throws
                        // and the catch below reports "".
                        onPasteListener.onPaste(clip.getItemAt(0).getText().toString());
                    } else {
                        onPasteListener.onPaste("");
                    }
                } catch (Exception e) {
                    onPasteListener.onPaste("");
                }

            }
        });
    }

    /**
     * 获取ClipboardManager
     */
    private ClipboardManager getClipboard(Context context) {
        // Lazy lookup whose result is cached in the shared field; later calls reuse it even when
        // passed a different context.
        if (context == null) {
            return null;
        }
        if (clipboard == null) {
            try {
                // Looper.prepare throws a RuntimeException when the thread already has a looper,
                // as the main thread does. The exception is swallowed, so the lookup works from
                // both looper and non-looper threads.
                Looper.prepare();
            } catch (RuntimeException e) {
            }
            clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboard;
    }

    /**
     * 设置粘贴板变化监听器
     *
     * @param clipboardListener 接口
     */
    public void registListener(Context context, final ClipboardListener clipboardListener) {
        // If an earlier call left a listener registered, it is removed first so repeated calls do
        // not stack listeners on the clipboard.
        if (clipboard == null) {
            clipboard = getClipboard(context);
        } else {
            clipboard.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
        }
        onPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // The callback only fires for a non-null primary clip; text from item 0 is passed
                // on, and a missing text is logged rather than reported.
                if ((clipboardListener != null) && (clipboard.getPrimaryClip() != null)) {
                    try {
                        clipboardListener.onClipChange(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        clipboard.addPrimaryClipChangedListener(onPrimaryClipChangedListener);
    }

    /**
     * Removes only the most recently registered listener. Calling it before any registration
     * passes a null listener to the manager.
     */
    public void unregistListener() {
        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
        }
    }

    public interface ClipboardListener {
        void onClipChange(String s);
    }
}
