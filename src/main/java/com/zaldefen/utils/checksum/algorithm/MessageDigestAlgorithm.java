/*
 * Bridges a java.security.MessageDigest to ChecksumAlgorithm, passing each call straight through.
 */
package com.zaldefen.utils.checksum.algorithm;

import com.zaldefen.utils.checksum.ChecksumAlgorithm;

import java.security.MessageDigest;

public abstract class MessageDigestAlgorithm implements ChecksumAlgorithm {

    private final MessageDigest messageDigest;

    public MessageDigestAlgorithm(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public void reset() {
        messageDigest.reset();
    }

    @Override
    public void update(byte[] bytes, int offset, int length) {
        messageDigest.update(bytes, offset, length);
    }

    @Override
    public byte[] digest() {
        // MessageDigest.digest also resets the digest, so the next update starts a fresh
        // computation.
        return messageDigest.digest();
    }
}
