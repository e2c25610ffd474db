/*
 * Registers a security provider whose SHA1PRNG entry maps to Sha1Prng, a deterministic generator
 * built on SHA-1. Each seed is folded into a 20-byte state, and output hashes that state with a
 * running counter. An identical sequence of seeds therefore always yields identical bytes.
 */
package com.elvovel.chatroom.util;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Supplies "SHA1PRNG" as a seeded, repeatable generator, so that the same password always
 * derives the same key (AesUtils.deriveKey) on every platform.
 */
public class PrngProvider extends Provider {

    public PrngProvider() {
        super("PrngProvider", 1.0, "SHA1PRNG seeded generator");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }

    /**
     * State is the SHA-1 of all seed bytes given; output blocks are SHA-1(state, counter).
     */
    public static final class Sha1Prng extends SecureRandomSpi {
        /**
         * Starts empty, so the first seed gives a state of SHA-1(seed).
         */
        private byte[] state = new byte[0];
        private long counter;

        @Override
        protected void engineSetSeed(byte[] seed) {
            MessageDigest md = sha1();
            md.update(state);
            md.update(seed);
            state = md.digest();
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            int offset = 0;
            while (offset < bytes.length) {
                MessageDigest md = sha1();
                md.update(state);
                for (int i = 0; i < 8; i++) {
                    // The counter is hashed as 8 bytes, lowest byte first.
                    md.update((byte) (counter >>> (8 * i)));
                }
                counter++;
                byte[] block = md.digest();
                // Each block is 20 bytes. Asking for 32 takes all 20 of the first block and 12 of
                // the second, moves the counter on by 2 and drops the rest of the second block.
                int n = Math.min(block.length, bytes.length - offset);
                System.arraycopy(block, 0, bytes, offset, n);
                offset += n;
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] out = new byte[numBytes];
            // Seed bytes come from the same output stream and advance the counter too.
            engineNextBytes(out);
            return out;
        }

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
