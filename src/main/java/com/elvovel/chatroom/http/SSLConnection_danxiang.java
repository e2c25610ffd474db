/*
 * Builds TLS trust material from certificates bundled with the app. getSSLSocketFactory loads the
 * asset server.cer into an empty in-memory KeyStore. It returns a TLS socket factory that trusts
 * only the certificates in that store, not the system set. createTrustManagers does the same for a
 * list of raw resources and returns the trust managers, and both turn any failure into a null
 * result. AliasKeyManager is a key manager that always offers one fixed alias from a given
 * KeyStore.
 */
package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.MyApplication;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

public class SSLConnection_danxiang {

	private final static String KEY_STORE_TYPE_P12 = "PKCS12";
	private static String keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";



	/**
	 * Each resource ID becomes one certificate entry whose alias is its index ("0", "1", ...). A
	 * null context throws, while any other failure, such as an unreadable resource, returns null.
	 */
	private static TrustManager[] createTrustManagers(Context context, int[] resIds) {
		if (context == null) {
			throw new NullPointerException("context == null");
		}
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) creates an empty store, so entries can be added without reading a
			// file.
			keyStore.load(null, null);
			for (int i = 0; i < resIds.length; i++) {
				InputStream caInput = context.getResources().openRawResource(resIds[i]);
				keyStore.setCertificateEntry(String.valueOf(i), cf.generateCertificate(caInput));
				if (caInput != null)
					caInput.close();
			}
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
					.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			return tmf.getTrustManagers();
		} catch (Exception e) {
		}

		return null;
	}

	public static SSLSocketFactory getSSLSocketFactory(){
		SSLSocketFactory ssfFactory=null;
		// Takes the application context held in MyApplication; if it is still null, the
		// NullPointerException from getAssets() is caught and null is returned.
		Context context=MyApplication.appContext;
		char[] keyPass = keyStorePassword.toCharArray();
		InputStream caInput=null;
		try {
			caInput = context.getAssets().open("server.cer");
			SSLContext sslContext = SSLContext.getInstance("TLS");
			KeyStore keyStoreU = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStoreU.load(null);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			keyStoreU.setCertificateEntry("ca", cf.generateCertificate(caInput));
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStoreU);
			// With no key managers and the default SecureRandom, the factory presents no client
			// certificate and trusts only the server.cer certificate.
			sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			ssfFactory = sslContext.getSocketFactory();
			caInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ssfFactory;
	}

	/**
	 * Prints the provider, type, entry count and every alias to standard output.
	 */
	private static void printKeystoreInfo(KeyStore ks) throws KeyStoreException {
		System.out.println("Provider : " + ks.getProvider().getName());
		System.out.println("Type : " + ks.getType());
		System.out.println("Size : " + ks.size());
		Enumeration as = ks.aliases();
		while (as.hasMoreElements()) {
			System.out.println("Alias: " + as.nextElement());
		}
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing SSLConnection_danxiang object.
	 */
	private class AliasKeyManager implements X509KeyManager {

		private KeyStore _ks;
		private String _alias;
		private String _password;

		public AliasKeyManager(KeyStore ks, String alias, String password) {
			_ks = ks;
			_alias = alias;
			_password = password;
		}

		/**
		 * The same alias is returned whatever key types, issuers or socket are given, so the store
		 * must hold a key usable for the connection under that alias.
		 */
		@Override
		public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
			return _alias;
		}

		@Override
		public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
			return _alias;
		}

		@Override
		public X509Certificate[] getCertificateChain(String alias) {
			X509Certificate[] results = null;
			try {
				Certificate[] certs = _ks.getCertificateChain(alias);
				// A missing chain is turned into an exception so that it gets printed; the method
				// then returns null.
				if (certs == null)
					throw new FileNotFoundException("no certificate found for alias:" + alias);

				results = new X509Certificate[certs.length];
				// arraycopy checks each element's type, so a chain holding a non-X.509 certificate
				// throws ArrayStoreException, which the catch below also handles.
				System.arraycopy(certs, 0, results, 0, certs.length);
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
			return results;
		}

		@Override
		public String[] getClientAliases(String arg0, Principal[] arg1) {
			return new String[]{_alias};
		}

		@Override
		public PrivateKey getPrivateKey(String arg0) {
			PrivateKey results = null;
			try {
				// A null password is passed as null rather than an empty array; an entry holding a
				// key of another type makes the cast throw, which is caught and yields null.
				results = (PrivateKey) _ks.getKey(arg0, (_password == null) ? null : _password.toCharArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return results;
		}

		@Override
		public String[] getServerAliases(String arg0, Principal[] arg1) {
			return new String[]{_alias};
		}

	}
}
