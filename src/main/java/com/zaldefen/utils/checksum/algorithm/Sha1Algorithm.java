/*
 * Backs MessageDigestAlgorithm with the platform SHA-1 digest, and the constructor throws
 * NoSuchAlgorithmException when it is unavailable.
 */
package com.zaldefen.utils.checksum.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Algorithm extends MessageDigestAlgorithm {

    public Sha1Algorithm() throws NoSuchAlgorithmException {
        super(MessageDigest.getInstance("SHA-1"));
    }
}
