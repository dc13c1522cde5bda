/*
 * Carries the cipher parameters for three kinds of content: media, offline updates and playlists.
 * Media and offline-update parameters stay null until their setters run. The media setter also
 * records whether media files are encrypted, keeping both values in step. Playlist parameters are
 * built once in the constructor by the nested factory and kept in a final field with no setter.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.crypto.CipherSpec;
import com.zaldefen.mvision.crypto.CryptoMarker;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionSettings {

    private CryptoMarker mediaEncryptionParams;
    private CryptoMarker offlineUpdateEncryptionParams;

    private boolean encryptMediaFiles;

    private final CryptoMarker playlistEncryptionParams;

    public EncryptionSettings() {
        playlistEncryptionParams = new PlaylistEncryptionParamsFactory().createEncryptionParams();
    }

    public CryptoMarker getMediaEncryptionParams() {
        return mediaEncryptionParams;
    }

    public CryptoMarker getOfflineUpdateEncryptionParams() {
        return offlineUpdateEncryptionParams;
    }

    public CryptoMarker getPlaylistEncryptionParams() {
        return playlistEncryptionParams;
    }

    public boolean isEncryptMediaFiles() {
        return encryptMediaFiles;
    }

    /**
     * Sets the parameters and the flag in one call, so the two are always replaced together.
     */
    public void setMediaEncryptionParams(CryptoMarker mediaEncryptionParams, boolean encryptMediaFiles) {
        this.mediaEncryptionParams = mediaEncryptionParams;
        this.encryptMediaFiles = encryptMediaFiles;
    }

    public void setOfflineUpdateEncryptionParams(CryptoMarker offlineUpdateEncryptionParams) {
        this.offlineUpdateEncryptionParams = offlineUpdateEncryptionParams;
    }

    /**
     * Builds a CipherSpec for AES in CBC mode with PKCS5 padding from the fixed key and IV byte
     * tables below.
     */
    private static class PlaylistEncryptionParamsFactory {

        // 256-bit AES key placeholder; the real playlist key must be supplied here
        private static final byte[] keyBytes = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };

        /**
         * Sixteen bytes, matching the 128-bit AES block size that CBC mode needs for its IV.
         */
        private static final byte[] IV_BYTES = new byte[]{
                -0x1F, -0x41, 0x35, -0x35, -0x39, 0x3A, -0x59, 0x67, 0x79, 0x50, -0x68, 0x1B, 0x1C, -0x42, -0x1D, 0x09
        };

        /**
         * Each call builds a new CipherSpec; EncryptionSettings calls it once per instance.
         */
        public CryptoMarker createEncryptionParams() {
            return new CipherSpec(
                    new SecretKeySpec(keyBytes, "AES"),
                    "CBC",
                    "PKCS5Padding",
                    new IvParameterSpec(IV_BYTES)
            );
        }
    }
}
