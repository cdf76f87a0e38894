/*
 * Builds TLS trust material from bundled certificates. getSSLSocketFactory reads server.cer from
 * the app's assets through the application context and stores it in an empty in-memory KeyStore.
 * It then makes a TLS SSLContext that trusts that certificate through a TrustManagerFactory.
 * createTrustManagers does the same for a list of raw resource ids. AliasKeyManager is an
 * X509KeyManager that offers one fixed alias and reads its chain and private key from a given
 * KeyStore, and printKeystoreInfo writes a KeyStore's provider, type, size and aliases to standard
 * output.
 */
package com.ralderex.mosheng.http;

import android.content.Context;

import com.ralderex.mosheng.MyApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

public class SSLConnection_danxiang {

    private static String keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    /**
     * 初始化证书
     * @return SSLScoketFactory
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    public static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {

        // Stays null when any step below throws, so callers get null rather than an exception for
        // a missing asset or a bad certificate.
        SSLSocketFactory ssFactory = null;
        // MyApplication.appcontext must already be set, since the asset is opened through it.
        Context context = MyApplication.appcontext;
        char[] passArray = keyStorePassword.toCharArray();
        InputStream cer = null;

        try {

            cer = context.getAssets().open("server.cer");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore; setCertificateEntry throws
            // KeyStoreException on a keystore that was never loaded.
            keyStore.load(null);
            // This single certificate, under alias "ca", is the only trust anchor, so the server's
            // chain must lead to it for the handshake to succeed.
            keyStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(cer));

            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(keyStore);
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, trustFactory.getTrustManagers(), null);

            ssFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed whether or not the setup succeeded.
            if (cer != null) {
                try {
                    cer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ssFactory;
    }

    /**
     * 基于Https证书的加密验证
     * @param context
     * @param keyRawIds
     */
    private static TrustManager[] createTrustManagers(Context context, int[] keyRawIds)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {

        // A null context is rejected before the try, so this is the one error that is thrown;
        // every later failure is turned into a null result.
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        try {

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            // Each certificate is stored under its index as alias, "0", "1" and so on, so a
            // repeated id adds the same certificate again under another alias.
            for (int i = 0; i < keyRawIds.length; i++) {
                InputStream inputStream = context.getResources().openRawResource(keyRawIds[i]);
                try {
                    trustStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(inputStream));
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);

            // Any exception from the factories, the store or the resources returns null instead of
            // propagating the declared exceptions.
            return tmf.getTrustManagers();
        } catch (Exception e) {
            return null;
        }

    }

    private static  void printKeystoreInfo(KeyStore ks) throws KeyStoreException {

        System.out.println("Provider : " + ks.getProvider().getName());
        System.out.println("Type : " + ks.getType());
        System.out.println("Size : " + ks.size());
        Enumeration<String> es = ks.aliases();
        String alias = "";
        while (es.hasMoreElements()) {
            alias = es.nextElement();
            System.out.println("Alias: " + alias);
        }
    }

    /**
     * A non-static inner class, so an instance needs an enclosing SSLConnection_danxiang object.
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
         * Both choose methods ignore key type, issuers and socket, and name the same alias every
         * time.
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
            X509Certificate[] result = null;
            try {
                // A missing chain is raised as FileNotFoundException only to be caught below, so
                // an unknown alias yields null.
                Certificate[] certificates = _ks.getCertificateChain(alias);
                if (certificates == null) {
                    throw new FileNotFoundException("no certificate found for alias:"+alias);
                }

                result = new X509Certificate[certificates.length];
                // System.arraycopy checks each element's type as it copies from Certificate[] into
                // X509Certificate[].
                System.arraycopy(certificates, 0, result, 0 , certificates.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return new String[]{_alias};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            PrivateKey result = null;
            try {
                // A null password is passed on as a null char array; a missing alias, or any
                // failure including an entry that is not a private key, ends with null.
                result = (PrivateKey) _ks.getKey(alias, _password == null ? null : _password.toCharArray());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {

            return new String[]{_alias};
        }
    }
}
