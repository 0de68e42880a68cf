/*
 * Wraps the platform X509 trust manager, initialised from a BKS keystore in the app's assets, so
 * TLS trust rests only on the certificates in that file. The constructor loads the keystore and
 * keeps the first X509TrustManager the factory returns, and the check methods delegate to it.
 * EasySSLSocketFactory and TradeServer each build one per SSLContext, so every construction
 * rereads the asset.
 */
package com.android.huawei.pay.install;

import android.content.Context;

import com.android.huawei.pay.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyX509TrustManager implements X509TrustManager {

	/**
	 * Name of the keystore file, opened through the app's AssetManager.
	 */
	private static final String TRUST_FILE = "paysdk.bks";
	private static final String TRUST_PWD = "";
	// TrustManager 集合
	protected ArrayList<X509TrustManager> x509TrustManagers = new ArrayList<X509TrustManager>();

	/**
	 * A null context is rejected because the assets can't be reached without it. Load failures
	 * surface as the matching exception type, rebuilt with only the original message.
	 */
	public MyX509TrustManager(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

		if (context == null) {
			throw new IOException("context cannot be null");
		}

		InputStream inputStream = null;

		try {
			TrustManagerFactory factory;

			// BKS is the Bouncy Castle keystore format that Android's security provider reads.
			KeyStore keyStore = KeyStore.getInstance("BKS");
			
			inputStream = context.getAssets().open(TRUST_FILE);

			inputStream.reset();

			keyStore.load(inputStream, TRUST_PWD.toCharArray());

			inputStream.close();

			factory = TrustManagerFactory.getInstance("X509");

			// Initialising with this keystore makes the resulting managers accept only chains that
			// end at certificates it holds, not the system CA store.
			factory.init(keyStore);

			TrustManager[] trustManagers = factory.getTrustManagers();

			// The loop stops at the first match, so the list holds zero or one manager.
			for (int i = 0; i < trustManagers.length; i++) {
				if (trustManagers[i] instanceof X509TrustManager) {
					x509TrustManagers.add((X509TrustManager) trustManagers[i]);
					break;
				}
			}

		} catch (IOException e) {
			throw new IOException(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			throw new NoSuchAlgorithmException(e.getMessage());
		} catch (CertificateException e) {
			throw new CertificateException(e.getMessage());
		} catch (KeyStoreException e) {
			throw new KeyStoreException(e.getMessage());
		} finally {
			// Closes the stream on the failure paths; on success it was already closed above.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					throw new IOException(e.getMessage());
				}
			}
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] arg0, String arg1) {

		try {
			if (!x509TrustManagers.isEmpty()) {
				x509TrustManagers.get(0).checkClientTrusted(arg0, arg1);
			} else {
				a.a(TradeServer.TAG, "Couldn't find a X509TrustManager");
			}
		} catch (CertificateException e) {
			a.a(TradeServer.TAG, "CertificateException:" + e.getMessage());
		}
	}

	/**
	 * With no kept manager, every server chain is refused by throwing, so the handshake fails.
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if(!x509TrustManagers.isEmpty()){
			x509TrustManagers.get(0).checkServerTrusted(chain, authType);
		}else{
			a.a(TradeServer.TAG, "Couldn't find a X509TrustManager");
			throw new CertificateException("Couldn't find a X509TrustManager");
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Merges the accepted issuers of all kept managers; an empty list yields an empty array.
		ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
		
		for (X509TrustManager trustManager : x509TrustManagers) {
			X509Certificate[] x509Certificates = trustManager.getAcceptedIssuers();
			list.addAll(Arrays.asList(x509Certificates));
		}
		return list.toArray(new X509Certificate[list.size()]);
	}
}
