/*
 * Encrypts and decrypts strings with AES in CBC mode and no cipher padding, and carries the result
 * as Base64 text. Before encryption the plaintext is zero-filled to a whole block; after
 * decryption it is cut at the first zero byte. Both methods build the key and the IV from the same
 * literal, so decrypt reverses the output of encrypt. Either method returns null on empty input or
 * on any exception.
 */
package app.analytics.log;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    /**
     * AES加密字符串
     *
     * @param message 要加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt(String message) {
        // Null and empty input both give null, not ciphertext.
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            // Uses the default charset, the same one the String constructor in decrypt uses.
            byte[] dataBytes = message.getBytes();
            int plaintextLength = dataBytes.length;
            // NoPadding accepts only whole blocks, so the length is rounded up and the new array
            // supplies zero bytes for the tail; e.g. 20 bytes with 16-byte blocks becomes 20 + (16
            // - 4) = 32.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec keyspec = new SecretKeySpec("REPLACE_WITH_KEY".getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec("REPLACE_WITH_KEY".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(plaintext);
            // Flag 0 is Base64.DEFAULT, which breaks long output into lines.
            return Base64.encodeToString(encrypted, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密字符串
     *
     * @param message 要解密的字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(message, 0);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keyspec = new SecretKeySpec("REPLACE_WITH_KEY".getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec("REPLACE_WITH_KEY".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = cipher.doFinal(encrypted);
            if (original == null) {
                return "";
            }
            // Counts bytes up to the first zero to drop the fill added by encrypt, so text is
            // returned only up to its first zero byte.
            int dataLength = 0;
            for (byte data : original) {
                if (data != 0) {
                    dataLength++;
                } else {
                    break;
                }
            }
            return new String(original, 0, dataLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
