/*
 * Adapts java.util.zip.Adler32 to ChecksumAlgorithm through the shared base class.
 */
package com.zaldefen.utils.checksum.algorithm;

import java.util.zip.Adler32;

public class Adler32Algorithm extends ChecksumAlgorithmBase {

    public Adler32Algorithm() {
        super(new Adler32());
    }
}
