/*
 * Wraps android.util.Log so that each message prints as a five-line banner, and also writes
 * messages to a file. The logcat methods print only while the static DEBUG flag is true. The file
 * method writes regardless of that flag and passes its own IO errors to e.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 自定义Log类
 */
public final class LogUtil {

    /**
     * Shared switch for e, i, d, w and v; while it is false they print nothing and cost only this
     * check.
     */
    private static boolean DEBUG;

    private LogUtil() {

    }

    /**
     * The tag argument is used only for the simple name of its runtime class, so callers pass an
     * object such as this; a null tag throws once DEBUG is true.
     */
    public static void e(@NonNull Object tag, String msg) {
        if (DEBUG) {
            Log.e(tag.getClass().getSimpleName(), "=====================================================================");
            Log.e(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.e(tag.getClass().getSimpleName(), "||   " + msg);
            Log.e(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.e(tag.getClass().getSimpleName(), "=====================================================================");
        }
    }

    /**
     * Unlike the other four, this method takes the tag as a plain string and uses it unchanged.
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, "=====================================================================");
            Log.i(tag, "||                                                                 ||");
            Log.i(tag, "||   " + msg);
            Log.i(tag, "||                                                                 ||");
            Log.i(tag, "=====================================================================");
        }
    }

    public static void d(@NonNull Object tag, String msg) {
        if (DEBUG) {
            Log.d(tag.getClass().getSimpleName(), "=====================================================================");
            Log.d(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.d(tag.getClass().getSimpleName(), "||   " + msg);
            Log.d(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.d(tag.getClass().getSimpleName(), "=====================================================================");
        }
    }

    public static void w(@NonNull Object tag, String msg) {
        if (DEBUG) {
            Log.w(tag.getClass().getSimpleName(), "=====================================================================");
            Log.w(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.w(tag.getClass().getSimpleName(), "||   " + msg);
            Log.w(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.w(tag.getClass().getSimpleName(), "=====================================================================");
        }
    }

    public static void v(@NonNull Object tag, String msg) {
        if (DEBUG) {
            Log.v(tag.getClass().getSimpleName(), "=====================================================================");
            Log.v(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.v(tag.getClass().getSimpleName(), "||   " + msg);
            Log.v(tag.getClass().getSimpleName(), "||                                                                 ||");
            Log.v(tag.getClass().getSimpleName(), "=====================================================================");
        }
    }

    /**
     * filePath is the path of the file written. overwrite true truncates the file, and false
     * appends. A line break always follows msg.
     */
    public static void f(@NonNull String filePath, @NonNull String msg, boolean overwrite) {
        BufferedWriter writer = null;
        try {
            // FileWriter's second argument is the append flag, so overwrite true opens with append
            // false and truncates the file.
            writer = new BufferedWriter(new FileWriter(filePath, !overwrite));
            // On a freshly opened writer both branches have the same effect; truncate or append
            // was already fixed when the file was opened.
            if (!overwrite) {
                writer.append(msg);
            } else {
                writer.write(msg);
            }
            // newLine writes the platform line separator after msg.
            writer.newLine();
        } catch (IOException e) {
            // Errors are only logged, never thrown, so a caller cannot tell that a write failed;
            // the new LogUtil instance gives the tag LogUtil.
            LogUtil.e(new LogUtil(), e.toString());
        } finally {
            try {
                if (writer != null) {
                    try {
                        // Close sits in a finally around flush, so the file is closed even if
                        // flushing the buffered text throws.
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(new LogUtil(), e.toString());
            }
        }
    }


}
