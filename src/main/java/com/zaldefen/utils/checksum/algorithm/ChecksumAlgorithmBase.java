/*
 * Bridges any java.util.zip.Checksum to ChecksumAlgorithm, turning its 32-bit value into bytes.
 */
package com.zaldefen.utils.checksum.algorithm;

import com.zaldefen.utils.IntUtils;
import com.zaldefen.utils.checksum.ChecksumAlgorithm;

import java.util.zip.Checksum;

public abstract class ChecksumAlgorithmBase implements ChecksumAlgorithm {

    private final Checksum checksum;

    public ChecksumAlgorithmBase(Checksum checksum) {
        this.checksum = checksum;
    }

    @Override
    public void reset() {
        checksum.reset();
    }

    @Override
    public void update(byte[] bytes, int offset, int length) {
        checksum.update(bytes, offset, length);
    }

    @Override
    public byte[] digest() {
        // getValue returns a long that holds a 32-bit value, and the cast keeps the low 32 bits,
        // so 0xFFFFFFFFL becomes -1 before conversion.
        int value = (int) checksum.getValue();
        return IntUtils.toBytes(value);
    }
}
