/*
 * Produces checksum strings with a pluggable ChecksumAlgorithm. The create factory looks up an
 * algorithm class by name in a static table and instantiates it reflectively. Each checksum call
 * resets the held algorithm, feeds it the requested bytes and formats the digest, so string input
 * becomes UTF-8 bytes and flows down to the byte-range overload.
 */
package com.zaldefen.utils.checksum;

import com.zaldefen.utils.ByteArrayUtils;
import com.zaldefen.utils.checksum.algorithm.Adler32Algorithm;
import com.zaldefen.utils.checksum.algorithm.Crc32Algorithm;
import com.zaldefen.utils.checksum.algorithm.Md5Algorithm;
import com.zaldefen.utils.checksum.algorithm.Sha1Algorithm;
import com.zaldefen.utils.checksum.algorithm.Sha256Algorithm;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ChecksumCalculator implements StringChecksum {

    /**
     * Filled once in the static block and read only by create, so keys are looked up
     * case-sensitively.
     */
    private static final Map<String, Class<? extends ChecksumAlgorithm>> algorithms = new HashMap<>();

    static {
        algorithms.put("Adler32", Adler32Algorithm.class);
        algorithms.put("CRC32", Crc32Algorithm.class);
        algorithms.put("MD5", Md5Algorithm.class);
        algorithms.put("SHA-1", Sha1Algorithm.class);
        algorithms.put("SHA-256", Sha256Algorithm.class);
    }

    // newInstance passes on the NoSuchAlgorithmException of the digest algorithms' constructors.
    public static StringChecksum create(String algorithmName) throws IllegalAccessException, InstantiationException, NoSuchAlgorithmException {

        // A name that is not in the table, or is cased differently, finds no class, so the next
        // line throws NullPointerException.
        Class<? extends ChecksumAlgorithm> algorithmClass = algorithms.get(algorithmName);

        // Each create call builds a new algorithm through its public no-argument constructor, so
        // calculators do not share state.
        return new ChecksumCalculator(algorithmClass.newInstance());
    }

    private final ChecksumAlgorithm algorithm;

    public ChecksumCalculator(ChecksumAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public String checksum(String string) {
        // A fixed UTF-8 encoding makes the same string hash the same on every platform, whatever
        // the default charset.
        byte[] bytes = string.getBytes(Charset.forName("UTF-8"));
        return checksum(bytes);
    }

    public String checksum(byte[] bytes) {
        return checksum(bytes, 0, bytes.length);
    }

    public String checksum(byte[] bytes, int offset, int length) {
        // Resetting first means each digest covers only this call's range, and concurrent calls on
        // one calculator share this algorithm state.
        algorithm.reset();
        algorithm.update(bytes, offset, length);
        byte[] checksumBytes = algorithm.digest();
        return ByteArrayUtils.format(checksumBytes);
    }

    @Override
    public String toString() {
        return "ChecksumCalculator{" +
            "checksumAlgorithm=" + algorithm +
            '}';
    }

}
