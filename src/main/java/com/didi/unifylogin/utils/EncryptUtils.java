package com.didi.unifylogin.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the sign-in service must not see in clear, with its RSA public key.
 */
public class EncryptUtils {
    /** The service's public key (X.509, Base64); encryption is on while it is set. */
    public static volatile String publicKey;

    /** Base64 of the RSA/ECB/PKCS1 cipher text; "" when there is no key or it fails. */
    public static String encrypt(Context context, String text) {
        if (publicKey == null || text == null) {
            return "";
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LoginLog.log("encrypt failed: " + e);
            return "";
        }
    }
}
