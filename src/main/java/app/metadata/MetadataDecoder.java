/*
 * One-method contract that turns a metadata input buffer into a Metadata result.
 */
package app.metadata;

import androidx.media3.common.Metadata;

public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer metadataInputBuffer);
}
