/*
 * Computes the SHA-1 fingerprint of the app's own signing certificate. It reads the first
 * signature from the package info, parses it as an X.509 certificate, digests the encoded
 * certificate and formats the bytes as uppercase colon-separated hex. The constructor runs this
 * once and keeps the result.
 */
package com.calrolix.ffb.baseacitylib.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
    private Context context;
    private String signatureHash = null;//签名
    private String cachedHash = null;

    public SignatureChecker(Context context) {
        this.context = context;
        // Computed eagerly, so the Context must already be able to answer getPackageManager and
        // getPackageName.
        this.signatureHash = getSignatureSha1();
    }

    //****转换为十六进制字符串*************************************************************************************************************************************************************************************
    private static String toHexString(byte[] block) {
        // Each byte takes two hex chars and the colons add block.length - 1 more, e.g. 59 chars
        // for a 20-byte SHA-1 digest.
        StringBuilder buf = new StringBuilder(block.length * 2);

        for (int i = 0; i < block.length; i++) {
            // Integer.toHexString sign-extends negative bytes. For example, (byte)0x9A becomes
            // ffffff9a and is cut to its last two chars, 9a, while a byte 0x0A gives a and is
            // padded to 0a.
            String next = Integer.toHexString(block[i]);
            int remainder = next.length();
            if (remainder == 1) {// Add leading zero if required
                next = "0" + next;
            }
            if (remainder > 2) {// Trim leading char(s) (integer promotion)
                next = next.substring(remainder - 2, remainder);
            }
            buf.append(next.toUpperCase());
            if (i < block.length - 1)
                buf.append(':');
        }
        return buf.toString();
    }

    //****获得签名*************************************************************************************************************************************************************************************
    public String getSignatureSha1() {

        byte[] cert = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is used, so a package with several signers is fingerprinted by
        // that one alone.
        cert = signatures[0].toByteArray();

        // create sha1 hash
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;

        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoding returned by getEncoded, not only the key.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = toHexString(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        // Null when the SHA1 algorithm or the certificate encoding fails, because those exceptions
        // are only printed.
        return hexString;
    }
}
