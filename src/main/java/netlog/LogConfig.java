package netlog;

import android.util.Log;

/**
 * Log level of the network library (android.util.Log levels): messages below it are dropped.
 */
public final class LogConfig {
  private static volatile int sLogLevel = Log.ASSERT + 1;

  private LogConfig() {
  }

  public static void setLogLevel(int level) {
    sLogLevel = level;
  }

  public static int getLogLevel() {
    return sLogLevel;
  }

  public static boolean isLoggable(int level) {
    return level >= sLogLevel;
  }
}
