/*
 * Decoder input buffer with one added public, mutable timeUs field.
 */
package app.metadata;

import androidx.media3.decoder.DecoderInputBuffer;

public final class MetadataInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public MetadataInputBuffer() {
        super(1);
    }
}
