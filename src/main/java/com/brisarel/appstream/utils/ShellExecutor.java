/*
 * Runs a command as a separate process on the shared background pool and reports its exit code and
 * standard output through a callback. Standard error goes to a daemon thread that reads and drops
 * it. Standard output is read to its end before waiting for the exit code, so neither pipe can
 * fill up and block the process. The callback is called on the pool thread and only when the
 * command starts and finishes without an exception.
 */
package com.brisarel.appstream.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellExecutor {


    public interface ExecResultCallback{
        void onResult(int code, String result);
    }

    /** Reads the stream to its end on a thread of its own and drops what it reads. */
    static void discardStream(final InputStream stream) {
        // A separate thread is needed because stdout is read on the calling thread. If stderr went
        // unread, its full pipe could stall the process and stdout would never reach end of
        // stream.
        Thread drainer = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    while (stream.read(buffer) != -1) {
                        // discard
                    }
                } catch (IOException ignored) {
                } finally {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
        // As a daemon, a drainer stuck on a hung process does not keep the JVM alive.
        drainer.setDaemon(true);
        drainer.start();
    }

    public static void runCommand(final String command, final ShellExecutor.ExecResultCallback callback){
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InputStreamReader inputStreamReader = null;
                BufferedReader bufferedReader = null;
                try {
                    // Runtime.exec(String) splits the command on whitespace without shell parsing,
                    // so quotes, pipes and redirection are passed through as plain arguments.
                    final Process process = Runtime.getRuntime().exec(command);
                    // Reads stdout before waiting for the exit code. Only stdout is collected;
                    // stderr is drained and discarded.
                    discardStream(process.getErrorStream());
                    inputStreamReader = new InputStreamReader(process.getInputStream());
                    bufferedReader = new BufferedReader(inputStreamReader);
                    final StringBuilder stringBuilder = new StringBuilder();
                    String eachLine;
                    while ((eachLine = bufferedReader.readLine()) != null) {
                        // readLine strips line terminators and nothing is put back, so output
                        // "a\nb" reaches the callback as "ab".
                        stringBuilder.append(eachLine);
                    }
                    int returnValue = process.waitFor();
                    if (callback != null) {
                        final String finalResult = stringBuilder.toString();
                        callback.onResult(returnValue, finalResult);
                    }
                } catch (Exception e1) {
                    // When exec or reading fails, the exception is printed and the callback is not
                    // called, so callers get no result in that case.
                    e1.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            // Closing the buffered reader also closes the wrapped reader; the
                            // second close below only covers the case where the buffered reader
                            // was never created.
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
