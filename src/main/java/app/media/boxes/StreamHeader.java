/*
 * Immutable stream header record built only through parse, which reads six int fields in a fixed
 * order between V calls of 12, 4 and 8. toDurationUs combines length, scale and rate into
 * microseconds. getStreamKind maps the type code to a track kind.
 */
package app.media.boxes;

import a1.m0_2;
import a1.n_2;
import a1.y_2;

/* package */ final class StreamHeader implements BoxHeader {
  public final int type;

  public final int flags;

  public final int scale;

  public final int rate;

  public final int length;

  public final int bufferSize;

  private StreamHeader(int type, int flags, int scale, int rate, int length, int bufferSize) {
    this.type = type;
    this.flags = flags;
    this.scale = scale;
    this.rate = rate;
    this.length = length;
    this.bufferSize = bufferSize;
  }

  /** Reads the header fields, skipping the unused ones. */
  public static StreamHeader parse(y_2 reader) {
    int type = reader.u();
    reader.V(12);
    int flags = reader.u();
    int scale = reader.u();
    int rate = reader.u();
    reader.V(4);
    int length = reader.u();
    int bufferSize = reader.u();
    reader.V(8);
    return new StreamHeader(type, flags, scale, rate, length, bufferSize);
  }

  public long toDurationUs() {
    // The 1000000L literal makes scale times one million a long product, so a scale of 3000 (three
    // billion) cannot overflow int before the call.
    return m0_2.O0(length, scale * 1000000L, rate);
  }

  /** Maps the stream's FourCC to a track type, or -1 if it is not supported. */
  public int getStreamKind() {
    // Only three fixed type codes map to kinds 2, 1 and 3. Any other code is logged in hex without
    // leading zeros and yields -1, so callers must handle -1.
    switch (type) {
      case 1935960438:
        return 2;
      case 1935963489:
        return 1;
      case 1937012852:
        return 3;

      default:
        {
          n_2.i(
              "AviStreamHeaderChunk",
              "Found unsupported streamType fourCC: " + Integer.toHexString(type));
          return -1;
        }
    }
  }

  @Override
  public int getType() {
    return 1752331379;
  }
}
