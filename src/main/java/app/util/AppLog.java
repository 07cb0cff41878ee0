/*
 * Thin static wrappers that pass a tag and message straight to the matching android.util.Log
 * level, with one error variant that also logs a throwable's stack trace.
 */
package app.util;

import android.util.Log;

public class AppLog {

   public static void info(String tag, String content) {
       Log.i(tag, content);
    }

   public static void verbose(String tag, String content) {
       Log.v(tag, content);
    }

   public static void debug(String tag, String content) {
       Log.d(tag, content);
    }

   public static void error(String tag, String content) {
       Log.e(tag, content);
    }

   public static void errorWithThrowable(String tag, String content, Throwable e) {
       Log.e(tag, content, e);
    }

}
