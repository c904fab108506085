package cert;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import platform.TrustPlatform;

/**
 * A strategy for cleaning a certificate chain.
 */
public abstract class CertificateCleaner {

  /** Returns a certificate cleaner for {@code trustManager}. */
  public static CertificateCleaner create(X509TrustManager trustManager) {
    // Delegates to whatever TrustPlatform.get() returns, so the concrete cleaning strategy depends
    // on the platform in use.
    return TrustPlatform.get().buildCertificateCleaner(trustManager);
  }

  /**
   * Cleans {@code chain} for {@code hostname}.
   */
  public abstract List clean(List chain, String hostname)
      throws SSLPeerUnverifiedException;
}
