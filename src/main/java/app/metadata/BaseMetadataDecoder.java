/*
 * Fixes the decode entry point as final: it reads the input buffer's w field as a ByteBuffer and
 * checks it. Only then does it pass both the input buffer and those bytes to the subclass's
 * decodeBuffer.
 */
package app.metadata;

import androidx.media3.common.Metadata;

import check.Checks;

import java.nio.ByteBuffer;

public abstract class BaseMetadataDecoder implements MetadataDecoder {
    /**
     * Called only from decode, after the buffer checks have run.
     */
    protected abstract Metadata decodeBuffer(MetadataInputBuffer metadataInputBuffer, ByteBuffer byteBuffer);

    @Override // app.metadata.MetadataDecoder
    public final Metadata decode(MetadataInputBuffer metadataInputBuffer) {
        ByteBuffer byteBuffer = (ByteBuffer) Checks.checkNotNull(metadataInputBuffer.w);
        // The buffer must be a fresh, array-backed buffer starting at offset 0
        Checks.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(metadataInputBuffer, byteBuffer);
    }
}
