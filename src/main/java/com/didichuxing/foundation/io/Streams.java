package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class Streams {
  private Streams() {
  }

  /** Copies everything from in to out and returns the byte count; closes neither. */
  public static long copy(InputStream in, OutputStream out) throws IOException {
    byte[] buf = new byte[8192];
    long total = 0;
    int n;
    while ((n = in.read(buf)) != -1) {
      out.write(buf, 0, n);
      total += n;
    }
    out.flush();
    return total;
  }
}
