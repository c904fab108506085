/*
 * Immutable header record built only through parse, which reads four int fields from the reader in
 * a fixed order between V calls of 8, 4 and 12. isNonSync tests one flag bit, and getType reports
 * a fixed type code.
 */
package app.media.boxes;

import a1.y_2;

/* package */ final class FragmentHeader implements BoxHeader {
  public final int id;

  public final int flags;

  public final int duration;

  public final int offset;

  private FragmentHeader(int id, int flags, int duration, int offset) {
    this.id = id;
    this.flags = flags;
    this.duration = duration;
    this.offset = offset;
  }

  /** Reads the header fields, skipping the unused ones. */
  public static FragmentHeader parse(y_2 reader) {
    int id = reader.u();
    reader.V(8);
    int flags = reader.u();
    int duration = reader.u();
    reader.V(4);
    int offset = reader.u();
    reader.V(12);
    return new FragmentHeader(id, flags, duration, offset);
  }

  /** Checks the 0x10 bit of the flags. */
  public boolean isNonSync() {
    // Because 0x10 equals 16, this is true exactly when bit 4 is set: for example, flags 0x11 give
    // true and 0x01 give false.
    return (flags & 0x10) == 16;
  }

  @Override
  public int getType() {
    return 1751742049;
  }
}
