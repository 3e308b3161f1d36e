package app.io.limit;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * After {@link #mark(int)}, lets no more than the given read limit be read or skipped until
 * {@link #reset()} is called.
 */
public class LimitedInputStream extends FilterInputStream {
  /**
   * Integer.MIN_VALUE means no mark is active and reads pass through unclamped. Any other value is
   * the number of bytes still allowed before reset.
   */
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int read() throws IOException {
    // A limit of 0 ends the stream here without reading from the wrapped stream.
    if (clampToRemaining(1) == -1) return -1;
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    // The cast cannot lose bits because the result is at most len, or -1 once the limit is used
    // up.
    len = (int) clampToRemaining(len);
    if (len == -1) return -1;
    int result = super.read(b, off, len);
    // consume ignores -1, so end of stream does not lower the limit. For example, mark(10) and
    // then reading 4 bytes leaves 6, and a later request for 8 bytes is cut to 6.
    consume(result);
    return result;
  }

  @Override
  public void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public void reset() throws IOException {
    super.reset();
    // Restores the no-limit sentinel, so reads after reset are unclamped until the next mark.
    limit = Integer.MIN_VALUE;
  }

  @Override
  public int available() throws IOException {
    return (limit == Integer.MIN_VALUE) ? super.available() : Math.min(limit, super.available());
  }

  @Override
  public long skip(long n) throws IOException {
    n = clampToRemaining(n);
    // skip answers a byte count: none are skipped once the limit is used up.
    if (n == -1) return 0;
    long result = super.skip(n);
    consume(result);
    return result;
  }

  /**
   * Returns {@code wanted} if there are at least {@code wanted} remaining bytes in this limited
   * stream, or the smaller remaining number otherwise. If the stream is exhausted, -1 is returned.
   */
  public final long clampToRemaining(long wanted) {
    if (limit == 0) return -1;
    if (limit == Integer.MIN_VALUE) return wanted;
    return wanted <= limit ? wanted : limit;
  }

  /**
   * Reduces the number of remaining bytes in this limited stream by {@code bytesConsumed}, unless
   * no limit is set or {@code bytesConsumed} is -1.
   */
  public final void consume(long bytesConsumed) {
    if (limit != Integer.MIN_VALUE && bytesConsumed != -1) {
      limit -= bytesConsumed;
    }
  }
}
