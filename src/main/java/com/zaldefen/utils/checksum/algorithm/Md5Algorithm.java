/*
 * Backs MessageDigestAlgorithm with the platform MD5 digest, and the constructor throws
 * NoSuchAlgorithmException when no provider offers it.
 */
package com.zaldefen.utils.checksum.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Algorithm extends MessageDigestAlgorithm {

    public Md5Algorithm() throws NoSuchAlgorithmException {
        super(MessageDigest.getInstance("MD5"));
    }
}
