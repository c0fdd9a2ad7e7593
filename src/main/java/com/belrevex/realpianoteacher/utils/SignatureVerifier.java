package com.belrevex.realpianoteacher.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * SignatureVerifier allows for verification of base64 encoded public keys and signatures.
 */
public class SignatureVerifier {

    /**
     * Create a public key object given a base64 encoded (X.509 format)
     * string.
     *
     * @param encodedPublicKey
     * @return PublicKey
     */
    public static PublicKey parsePublicKey(String encodedPublicKey)
            throws IOException {
        try {
            // Malformed base64 throws IllegalArgumentException, which is not caught here and
            // reaches the caller unchecked.
            byte decodedBytes[] = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedBytes));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            // A bad key spec is reported as the declared IOException.
            throw new IOException(msg);
        }
    }

    /**
     * Verify the public key data and digital signature using
     * the SHA1withRSA algorithm.
     *
     * @param publicKey the public key to use
     * @param signedData the signed string data
     * @param signature the signature to verify
     * @return boolean
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData,
                                          String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid base64 yields false rather than an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // getBytes() uses the platform default charset, UTF-8 on Android. The signer must have
            // signed the same bytes.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is an environment failure, so it is thrown rather than reported
            // as false.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // A wrong key type or a malformed signature both yield false.
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }

    /**
     * Verifies that the data was signed with the given signature.
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed string data
     * @param signature the signature to verify
     * @return true if successfully verified, false if not.
     * @throws IOException if the key specification is invalid
     */
    public static boolean verifyLicense(String base64PublicKey, String signedData,
                                    String signature) throws IOException {
    // Null or empty arguments return false before any parsing, since TextUtils.isEmpty treats null
    // as empty.
    if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
            TextUtils.isEmpty(signature)) {
      return false;
    }
    // An invalid key throws IOException instead of returning false.
    PublicKey key = parsePublicKey(base64PublicKey);
    return verifySignature(key, signedData, signature);
  }

}
