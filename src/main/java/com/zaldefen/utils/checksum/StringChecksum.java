/*
 * Contract that turns a string into its checksum text.
 */
package com.zaldefen.utils.checksum;

public interface StringChecksum {

    String checksum(String string);
}
