/*
 * Adapts java.util.zip.CRC32 to ChecksumAlgorithm through the shared base class.
 */
package com.zaldefen.utils.checksum.algorithm;

import java.util.zip.CRC32;

public class Crc32Algorithm extends ChecksumAlgorithmBase {

    public Crc32Algorithm() {
        super(new CRC32());
    }
}
