/*
 * Checks server certificates against the JVM's bundled cacerts trust store. The constructor loads
 * that key store from the java.home security directory, builds trust managers with the platform
 * default algorithm, and keeps an X509TrustManager from among them. checkServerTrusted delegates
 * validation to that manager and records the first certificate of the chain only when validation
 * passes. The client check and accepted-issuers methods throw UnsupportedOperationException.
 */
package feature.mt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CacertsTrustManager implements X509TrustManager {

	private X509TrustManager trustManager;
	/**
	 * This holds the leaf certificate of the most recent chain that passed validation.
	 */
	private X509Certificate lastCertificate;

	CacertsTrustManager() throws Exception {
		final File trustStoreFile = new File(System.getProperty("java.home") + File.separatorChar + "lib"
				+ File.separatorChar + "security" + File.separatorChar + "cacerts");
		final InputStream trustStoreStream = new FileInputStream(trustStoreFile);
		final char[] password = "changeit".toCharArray();
		// The key store type is the platform default.
		final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		trustStore.load(trustStoreStream, password);
		trustStoreStream.close();

		final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		final TrustManagerFactory factory = TrustManagerFactory.getInstance(defaultAlgorithm);
		factory.init(trustStore);
		final TrustManager[] trustManagers = factory.getTrustManagers();

		trustManager = null;
		try {
			// If the factory returns several X509 managers, the last one wins; if it returns none,
			// the field stays null.
			for (int i = 0; i < trustManagers.length; i++) {
				final Object entry = trustManagers[i];
				if (entry instanceof X509TrustManager)
					trustManager = (X509TrustManager) trustManagers[i];
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		trustManager.checkServerTrusted(chain, authType);
		// This line is reached only if the delegate returned without throwing; a rejected chain
		// leaves the previous certificate in place.
		lastCertificate = chain[0];
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		throw new UnsupportedOperationException();
	}

}
