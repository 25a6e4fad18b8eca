/*
 * Wraps the system clipboard to copy plain text, read the current clip and watch for clip changes.
 * Every method goes through one ClipboardManager that each instance caches on first use, so the
 * reads and the listener methods all talk to the same manager. Reads are posted to the activity's
 * decor view and hand their result to a callback, which gets an empty string whenever no text can
 * be read. Through addClipListener, at most one change listener is registered per instance; a new
 * call replaces the previous one.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

/**
 * 剪切板相关功能
 */
public class ClipboardHelper {

    public interface ClipTextCallback{
        void onTextFetched(String text);
    }
    public interface ClipChangeCallback{
        void onClipChanged(String text);
    }

    private ClipboardManager clipboardManager ;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    /**
     * Returns null only for a null context. Otherwise it caches the manager from the application
     * context, so later calls ignore which context they are given.
     */
    private ClipboardManager getClipboardManager(Context context){
        if(context == null){
            return null;
        }
        if (clipboardManager == null) {
            try {
                // Looper.prepare throws a RuntimeException when the thread already has a Looper.
                // Swallowing it lets this run on the main thread and on worker threads alike, with
                // a Looper present when the service is fetched.
                Looper.prepare();
            } catch (RuntimeException e) {
            }
            clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboardManager;
    }

    /**
     * 复制内容到剪切板
     */
    public void copyText(Context context, String text){
        if(getClipboardManager(context) == null){
            return;
        }
        // A null label is passed, so only the text identifies the clip.
        ClipData clipData = ClipData.newPlainText(null, text);
        getClipboardManager(context).setPrimaryClip(clipData);
    }

    /**
     * 获取剪切板复制的内容
     */
    public void fetchPrimaryText(final Activity activity, final ClipTextCallback callback){
        // View.post runs the read on the main thread, so the callback is invoked there too, not on
        // the caller's thread.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(getClipboardManager(activity) == null){
                        callback.onTextFetched("");
                        return;
                    }
                    ClipData primaryClip = getClipboardManager(activity).getPrimaryClip();
                    if (primaryClip != null) {
                        // Only the first item of a multi-item clip is read.
                        ClipData.Item item = primaryClip.getItemAt(0);
                        // getText is null for clips that carry no text; the resulting exception is
                        // caught below, and the callback then receives an empty string.
                        String content = item.getText().toString();
                        callback.onTextFetched(content);
                    }else{
                        callback.onTextFetched("");
                    }
                } catch (Exception e) {
                    callback.onTextFetched("");
                }
            }
        });
    }

    /**
     * 监听剪切板内容变化
     */
    public void addClipListener(Context context, final ClipChangeCallback callback){
        // When a manager is already cached, the previous listener is removed first, so repeated
        // calls leave just the newest listener registered.
        if(clipboardManager == null){
            clipboardManager = getClipboardManager(context);
        }else{
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // The clip is fetched again when the event fires, so the callback sees the text
                // current at that moment; failures while reading are printed and the callback is
                // skipped.
                if (callback != null && clipboardManager.getPrimaryClip() != null) {
                    try {
                        String content = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        callback.onClipChanged(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }
    /**
     * Only the most recent listener is removed, and the field keeps its reference, so calling this
     * twice does no harm.
     */
    public void removeClipListener(){
        if(clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }
}
