/*
 * Encrypts or decrypts a file in place with AES, using a key derived from the class's fixed
 * password string. Each file method reads the whole file into memory and passes the bytes through
 * encrypt or decrypt. It then overwrites the same file with the result and records the outcome in
 * the shared static success flag. Both encrypt and decrypt turn the password into key bytes
 * through deriveKey before running the cipher. The encrypting listener overload calls
 * OnCompleteListener only on success, while decryptFile calls it on both outcomes once the path
 * checks pass.
 */
package com.elvovel.chatroom.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Description :  AES加解密<br>
 * <p/>
 */
public class AesUtils {

    /**
     * Written by every file method that gets past its path checks: true after a successful
     * encryptFile, false after a failed one and false after any decryptFile. Early returns leave
     * it unchanged, so it holds the result of the last call that reached the cipher.
     */
    public static boolean success = false;

    /**
     * Every file method passes this string to encrypt or decrypt, so decryptFile feeds deriveKey
     * the same input that encryptFile used.
     */
    private static final String password = "YOUR_AES_PASSWORD";


    /**
     * An empty path, a missing file or a directory returns at once without touching the file or
     * the success flag.
     */
    public static void encryptFile(String resPath) {
        if (TextUtils.isEmpty(resPath)) {
            return;
        }

        File file = new File(resPath);

        if (!file.exists() || !file.isFile()) {
            return;
        }

        // The buffer is sized to the whole file, so the single read below is the only input to the
        // cipher.
        byte[] data = new byte[(int) file.length()];

        FileInputStream fInput = null;
        FileOutputStream fOutput = null;
        boolean isSuccess = true;

        try {
            fInput = new FileInputStream(file);
            fInput.read(data);

            // Encryption runs before the output stream is opened, because new FileOutputStream
            // truncates the file; if the cipher throws, the original content is still on disk.
            byte[] enctypted = AesUtils.encrypt(password, data);
            fOutput = new FileOutputStream(file);
            fOutput.write(enctypted);
        } catch (FileNotFoundException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            // The streams are closed only when both were opened, which means the read and the
            // encryption both completed.
            if (fInput != null && fOutput != null) {
                try {
                    fInput.close();
                    fOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        if (isSuccess) {
            Log.i("AESUTILS", "加密成功");
            success = true;
        } else {
            Log.i("AESUTILS", "加密失败");
            success = false;
        }
    }


    /**
     * Runs the same steps as the one-argument overload, then calls listener after success. Failure
     * and the early returns do not call it, so a caller waiting on the callback gets no signal in
     * those cases.
     */
    public static void encryptFile(String resPath, OnCompleteListener listener) {
        if (TextUtils.isEmpty(resPath)) {
            return;
        }

        File file = new File(resPath);

        if (!file.exists() || !file.isFile()) {
            return;
        }

        byte[] data = new byte[(int) file.length()];

        FileInputStream fInput = null;
        FileOutputStream fOutput = null;
        boolean isSuccess = true;

        try {
            fInput = new FileInputStream(file);
            fInput.read(data);

            byte[] enctypted = AesUtils.encrypt(password, data);
            fOutput = new FileOutputStream(file);
            fOutput.write(enctypted);
        } catch (FileNotFoundException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (fInput != null && fOutput != null) {
                try {
                    fInput.close();
                    fOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        if (isSuccess) {
            Log.i("AESUTILS", "加密成功");
            success = true;
            listener.onComplete();
        } else {
            Log.i("AESUTILS", "加密失败");
            success = false;
        }
    }

    /**
     * 加密
     *
     * @param password 加密的密码
     * @param bytes    要加密的内容
     * @return 加密后的内容
     */
    public static byte[] encrypt(String password, byte[] bytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes() uses the platform default charset, so the key input for a non-ASCII password
        // depends on that charset.
        byte[] key = deriveKey(password.getBytes());
        return aesEncrypt(key, bytes);
    }


    /**
     * Builds an AES key from the password: a SHA1PRNG instance from PrngProvider is seeded with
     * the password before any output is drawn. KeyGenerator then takes its key bytes from that
     * generator, and getEncoded returns them.
     */
    private static byte[] deriveKey(byte[] password) throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", new PrngProvider());
        secureRandom.setSeed(password);
        // 128 bits gives a 16-byte key, the AES-128 size.
        kgen.init(128, secureRandom);
        SecretKey secretKey = kgen.generateKey();
        byte[] enCodeFormat = secretKey.getEncoded();
        return enCodeFormat;
    }


    /**
     * @param key   加密的密码
     * @param bytes 要加密的内容
     * @return 返回加密后的内容
     */
    private static byte[] aesEncrypt(byte[] key, byte[] bytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec;
        secretKeySpec = new SecretKeySpec(key, "AES");
        // The bare "AES" transformation takes the provider's default mode and padding with no IV.
        // aesDecrypt uses the same string, so the two sides stay compatible.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(bytes);
    }


    /**
     * Reverses encryptFile on the file at resPath in place. As there, an empty path or a missing
     * file returns without calling listener.
     */
    public static void decryptFile(String resPath, OnCompleteListener listener) {
        if (TextUtils.isEmpty(resPath)) {
            return;
        }

        File file = new File(resPath);

        if (!file.exists() || !file.isFile()) {
            return;
        }

        byte[] data = new byte[(int) file.length()];

        FileInputStream fInput = null;
        FileOutputStream fOutput = null;
        boolean isSuccess = true;

        try {
            fInput = new FileInputStream(file);
            fInput.read(data);

            // Decryption runs before the output stream is opened, so a wrong key or bad padding
            // throws here and leaves the encrypted file unchanged.
            byte[] enctypted = AesUtils.decrypt(password, data);
            fOutput = new FileOutputStream(file);
            fOutput.write(enctypted);
        } catch (FileNotFoundException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }

        // This close step sits after the try rather than in a finally block. Unchecked exceptions
        // are caught by the Exception clause, so the step is still reached.
        if (fInput != null && fOutput != null) {
            try {
                fInput.close();
                fOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both branches clear success and call listener, so the callback says the call finished
        // but not whether decryption worked. Only the log message differs.
        if (isSuccess) {
            Log.i("AESUTILS", "解密成功");
            success = false;
            listener.onComplete();
        } else {
            success = false;
            listener.onComplete();
            Log.i("AESUTILS", "解密失败");
        }
    }

    /**
     * 解密
     *
     * @param password 加密的密码
     * @param bytes    要解密的内容
     * @return 解密后的内容
     */
    public static byte[] decrypt(String password, byte[] bytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Reaches the key through deriveKey just as encrypt does, so the same password string
        // gives decrypt the same key input.
        byte[] key = deriveKey(password.getBytes());
        return aesDecrypt(key, bytes);
    }


    private static byte[] aesDecrypt(byte[] key, byte[] bytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec;
        secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(bytes);
    }

    /**
     * Called on the thread that ran the file method, after its close step.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
