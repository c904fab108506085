/*
 * Wraps one o0_2 extractor built for BMP input and forwards the a, c, g and j calls to it
 * unchanged. Results are returned as given, and the declared exceptions propagate. The delegate is
 * created once per instance from the "BM" signature value, 2 and the "image/bmp" MIME type.
 */
package app.image;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import q1.l0_2;
import q1.o0_2;
import q1.r_2;
import q1.s_2;
import q1.t_2;
import q1.u_2;

public final class BmpExtractor implements s_2 {

    /** Extractor that all calls are handed to. */
    private final o0_2 delegate;

    /** Creates a new instance. */
    public BmpExtractor() {
        // 0x424D is the "BM" file signature
        delegate = new o0_2(0x424D, 2, "image/bmp");
    }

    @Override
    public void a(long position, long timeUs) {
        // Passes position and timeUs to the delegate unchanged, so any state that call changes
        // lives only in the delegate.
        delegate.a(position, timeUs);
    }

    @Override
    public s_2 b() {
        // This call is not forwarded: the result comes from r_2.a applied to this wrapper, not to
        // the delegate.
        return r_2.a(this);
    }

    @Override
    public boolean c(t_2 input) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // Returns the delegate's answer for input unchanged, and lets any listed data-source or
        // I/O exception pass through.
        return delegate.c(input);
    }

    @Override
    public int g(t_2 input, l0_2 seekPosition) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // The delegate reads from input and may fill seekPosition; its int result is returned as
        // is.
        return delegate.g(input, seekPosition);
    }

    @Override
    public void j(u_2 output) {
        // The output is handed straight to the delegate.
        delegate.j(output);
    }

    /**
     * The delegate is not released either, so this call frees nothing.
     */
    @Override
    public void release() {
        // Do nothing.
    }
}
