/*
 * Pins ChecksumCalculator's hex output for each algorithm on "abc", checks that a reused
 * calculator keeps no earlier input, and ties HotspotChecksum's suffix to SHA-256.
 */
package com.zaldefen.utils.checksum;

import com.zaldefen.mvision.utils.HotspotChecksum;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChecksumCalculatorTest {

    @Test
    public void eachAlgorithmGivesTheKnownChecksumText() throws Exception {
        // These are the standard "abc" values; the leading zero in the Adler32 text shows the
        // output is padded to full width.
        assertEquals("024d0127", ChecksumCalculator.create("Adler32").checksum("abc"));
        assertEquals("352441c2", ChecksumCalculator.create("CRC32").checksum("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ChecksumCalculator.create("MD5").checksum("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ChecksumCalculator.create("SHA-1").checksum("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                ChecksumCalculator.create("SHA-256").checksum("abc"));
    }

    @Test
    public void aReusedCalculatorForgetsEarlierInput() throws Exception {
        StringChecksum crc = ChecksumCalculator.create("CRC32");
        crc.checksum("something else");
        // Must equal a fresh CRC32 of "abc", so each call has to start from a reset state.
        assertEquals("352441c2", crc.checksum("abc"));
    }

    @Test
    public void hotspotChecksumIsTheLastEightCharactersOfSha256() {
        // These are the last eight characters of the SHA-256 value expected above for the same
        // input.
        assertEquals("f20015ad", HotspotChecksum.getChecksumSuffix("abc"));
    }
}
