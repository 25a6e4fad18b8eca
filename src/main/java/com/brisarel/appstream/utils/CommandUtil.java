/*
 * Runs shell commands on ThreadManager worker threads and reports each one's exit code and
 * captured stdout through IExecResult, which is also called on that worker thread. exec starts the
 * command directly. execByRoot starts "su" and writes the command to its stdin. The pm helpers
 * build install, uninstall and clear-data commands, single-quoting every argument, and send them
 * through execByRoot.
 */
package com.brisarel.appstream.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class CommandUtil {
    public interface IExecResult{
        void onResult(int exitVal,String msg);
    }

    /**
     * Runtime.exec(String) splits cmd on whitespace and does not go through a shell, so quotes,
     * pipes and redirects are not interpreted. If an exception is thrown, the callback is not
     * called here.
     */
    public static void exec(final String cmd,final IExecResult iExecResult){
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                InputStreamReader ir = null;
                BufferedReader input = null;
                try {
                    Process process = Runtime.getRuntime().exec(cmd);
                    ShellExecutor.discardStream(process.getErrorStream());
                    ir = new InputStreamReader(process.getInputStream());
                    input = new BufferedReader(ir);

                    String line = "";
                    StringBuilder result = new StringBuilder();
                    line = input.readLine();
                    while (line != null) {
                        // Lines are joined with no separator; for example, output "a\nb" is
                        // reported as "ab".
                        result.append(line);
                        line = input.readLine();
                    }
                    // waitFor runs only after stdout has reached EOF, so the exit code belongs to
                    // a process that has finished writing.
                    int exitVal = process.waitFor();
                    if (iExecResult != null) {
                        iExecResult.onResult(exitVal,result.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (ir != null) {
                        try {
                            ir.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlike exec, an exception is reported to the callback as exit code -1 with the exception's
     * message, which may be null.
     */
    public static void execByRoot(final String cmd, final IExecResult iExecResult){
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                DataOutputStream dos = null;
                InputStreamReader ir = null;
                BufferedReader input = null;
                try {
                    process = Runtime.getRuntime().exec("su");
                    dos = new DataOutputStream(process.getOutputStream());
                    // cmd may hold several newline-separated commands, each run in order by the
                    // same root shell; clearAPPData relies on this.
                    dos.writeBytes(cmd + "\n");
                    // Without "exit", the su shell would keep waiting for input and readLine below
                    // would never reach EOF.
                    dos.writeBytes("exit\n");
                    dos.flush();
                    ShellExecutor.discardStream(process.getErrorStream());
                    ir = new InputStreamReader(process.getInputStream());
                    input = new BufferedReader(ir);

                    String line = "";
                    StringBuilder result = new StringBuilder();
                    line = input.readLine();
                    while (line != null) {
                        result.append(line);
                        line = input.readLine();
                    }
                    int exitVal = process.waitFor();
                    if (iExecResult != null) {
                        iExecResult.onResult(exitVal,result.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (iExecResult != null) {
                        iExecResult.onResult(-1,e.getMessage());
                    }
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (ir != null) {
                        try {
                            ir.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public static void installAPK(String apkPath,boolean grantPermission,IExecResult iExecResult){
        // "-r" reinstalls over an existing package, and "-g" (added only when grantPermission is
        // true) grants the manifest's runtime permissions at install.
        StringBuilder cmd = new StringBuilder("pm install -r ");
        if (grantPermission){
            cmd.append("-g ");
        }
        cmd.append(shellQuote(apkPath));
        execByRoot(cmd.toString(), iExecResult);
    }

    public static void uninstallAPK(String packageName, IExecResult iExecResult){
        execByRoot("pm uninstall " + shellQuote(packageName), iExecResult);
    }

    /**
     * Wraps arg in single quotes and turns each embedded quote into '\'' so the shell reads it
     * literally; for example, a'b becomes 'a'\''b'. A null arg becomes 'null' through
     * String.valueOf.
     */
    private static String shellQuote(String arg) {
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * A null or empty list runs nothing. Otherwise every package gets its own "pm clear" line, all
     * run in one root shell, and the result is discarded because no callback is passed.
     */
    public static void clearAPPData(List<String> appPackageNames){
        if (appPackageNames == null || appPackageNames.size() == 0){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < appPackageNames.size(); i++){
            stringBuilder.append("pm clear ").append(shellQuote(appPackageNames.get(i))).append("\n");
        }
        execByRoot(stringBuilder.toString(),null);
    }
}
