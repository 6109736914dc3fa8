/*
 * Checks that CacertsTrustManager accepts a certificate taken from the Java runtime's own cacerts
 * store and refuses a certificate that no authority in the store signed. The accepting test loads
 * cacerts from java.home and takes its first RSA certificate; passing means no exception. The
 * refusing test parses a fixed Base64 DER certificate and expects CertificateException.
 */
package feature.mt;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;

public class CacertsTrustManagerTest {

    /**
     * Opens the default-type keystore at lib/security/cacerts under java.home with the store's
     * password. Returns the first certificate, in the store's alias order, whose public key
     * algorithm is RSA, and fails the test if there is none.
     */
    private static X509Certificate certificateOfCacerts() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            store.load(in, "changeit".toCharArray());
        }
        for (String alias : Collections.list(store.aliases())) {
            X509Certificate cert = (X509Certificate) store.getCertificate(alias);
            if ("RSA".equals(cert.getPublicKey().getAlgorithm())) {
                return cert;
            }
        }
        throw new AssertionError("no RSA certificate in cacerts");
    }

    @Test
    public void aCertificateOfTheStoreIsTrusted() throws Exception {
        // A one-element chain; the test passes only if checkServerTrusted returns without
        // throwing.
        new CacertsTrustManager().checkServerTrusted(new X509Certificate[] {certificateOfCacerts()}, "UNKNOWN");
    }

    /** A self-signed certificate that no authority of the store signed. */
    private static final String STRANGER = "MIIBxjCCAS+gAwIBAgIIBA+C5Nc4IlkwDQYJKoZIhvcNAQELBQAwEzERMA8GA1UEAxMIc3RyYW5nZXIwIBcNMjYxMjEyMTMz" +
            "NjMyWhgPMjEyNjExMTgxMzM2MzJaMBMxETAPBgNVBAMTCHN0cmFuZ2VyMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCG" +
            "nddzEZIx2pObXFOn3mq8EwZcASd1Leb+RGNtWA3k2zOTflhfaitCGuP7a/5jpKzl3MmsYkdVCyk+apyV2nqLCgWXFSzuvbO1" +
            "/ybJ7nhcuxoreHFoeYbl7C8aVn+D/qmYAWmBfWt1VMtrOysYu40AXCfi5z8iZfCxMO9PQns4ZwIDAQABoyEwHzAdBgNVHQ4E" +
            "FgQUUGGtBuOLAwEzHHAStUYc4iqfNHYwDQYJKoZIhvcNAQELBQADgYEAKlum5GMU0YmarEWqvlGwFq2nnpPKsywUsWIEbHLX" +
            "dy7aaTEmiKCR4C3+lBkIRTC1dlvY32iEHTPtRt0XoFCnMEzQ8KzFvZWPlw0QsA195YV2LCLSRgwB3HIJsSDzdzZvjIsWHjH0" +
            "6lyqfOqUUCAhCb76quJLBCIh0NoVx6U5mcg=";

    @Test(expected = CertificateException.class)
    public void aCertificateOfNoKnownAuthorityIsRefused() throws Exception {
        // The Base64 text is decoded to DER bytes, and the X.509 factory parses those bytes into a
        // certificate.
        X509Certificate stranger = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(STRANGER)));
        // The expected CertificateException must come from this call for the test to pass.
        new CacertsTrustManager().checkServerTrusted(new X509Certificate[] {stranger}, "RSA");
    }
}
