/*
 * Holds the media-encryption flag and three application passwords (VOD, player config,
 * diagnostics), each stored twice: as the clear text given to its setter and as a SHA-256 hash of
 * the trimmed text. Each setter writes both fields of its pair together, so a pair changes only
 * through that setter. Getters ending in Password return the hash, while those ending in
 * ClearTextPassword return the clear text. equals and hashCode cover the flag and all six password
 * fields.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.utils.hash.Sha256Hasher;
import com.zaldefen.utils.StringUtils;
import com.zaldefen.utils.checksum.ChecksumException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecuritySettings {

    /**
     * Used only to warn when hashing fails in calculateShaPassword.
     */
    private static final Logger LOG                            = LoggerFactory.getLogger("SecuritySettings");

    public static final boolean DEFAULT_ENCRYPT_ALL_MEDIA = false;

    /**
     * If the media files are encrypted
     */
    private boolean             encryptMediaFiles;

    /**
     * The password that is needed to enter VOD mode
     */
    private String              vodAppPassword;

    /**
     * The SHA-256 hash of the password
     */
    private String              vodAppSha256Password;

    /**
     * The password that is needed to enter the Player Config Application
     */
    private String              playerConfigAppPassword;

    /**
     * The SHA-256 hash of the password
     */
    private String              playerConfigAppSha256Password;

    /**
     * The password that is needed to enter the Diagnostics Application
     */
    private String              diagnosticsAppPassword;

    /**
     * The SHA-256 hash of the password
     */
    private String              diagnosticsAppSha256Password;

    /**
     * Only the encryption flag gets an explicit start value; all password fields stay null until
     * their setters run.
     */
    public SecuritySettings() {
        this.encryptMediaFiles = DEFAULT_ENCRYPT_ALL_MEDIA;
    }

    /**
     * Returns null for input StringUtils.isBlank reports blank, or when Sha256Hasher throws
     * ChecksumException, which is logged as a warning and not rethrown. Trimming before hashing
     * makes " abc " and "abc" give the same hash, while the clear-text field keeps the untrimmed
     * value.
     */
    private String calculateShaPassword(String password) {
        if (!StringUtils.isBlank(password)) {
            String trimmedPassword = password.trim();

            try {
                return Sha256Hasher.hash(trimmedPassword);
            } catch (ChecksumException e) {
                LOG.warn("Could not sha256 the password read");
            }
        }
        return null;
    }

    /**
     * Compares the flag, then each clear-text and hash pair with null-safe String checks,
     * returning false at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SecuritySettings other = (SecuritySettings) obj;

        if (encryptMediaFiles != other.encryptMediaFiles) {
            return false;
        }

        if (playerConfigAppPassword != null ? !playerConfigAppPassword.equals(other.playerConfigAppPassword) : other.playerConfigAppPassword != null) {
            return false;
        }

        if (playerConfigAppSha256Password != null ? !playerConfigAppSha256Password.equals(other.playerConfigAppSha256Password) : other.playerConfigAppSha256Password != null) {
            return false;
        }

        if (diagnosticsAppPassword != null ? !diagnosticsAppPassword.equals(other.diagnosticsAppPassword) : other.diagnosticsAppPassword != null) {
            return false;
        }

        if (diagnosticsAppSha256Password != null ? !diagnosticsAppSha256Password.equals(other.diagnosticsAppSha256Password) : other.diagnosticsAppSha256Password != null) {
            return false;
        }

        if (vodAppPassword != null ? !vodAppPassword.equals(other.vodAppPassword) : other.vodAppPassword != null) {
            return false;
        }

        return !(vodAppSha256Password != null ? !vodAppSha256Password.equals(other.vodAppSha256Password) : other.vodAppSha256Password != null);

    }

    public String getDiagnosticsAppClearTextPassword() {
        return diagnosticsAppPassword;
    }

    /**
     * Returns the hash, not the clear text; null when no password was set, the input was blank, or
     * hashing failed.
     */
    public String getDiagnosticsAppPassword() {
        return diagnosticsAppSha256Password;
    }

    public String getPlayerConfigAppClearTextPassword() {
        return playerConfigAppPassword;
    }

    /**
     * Returns the hash of the trimmed player config password, or null under the same conditions as
     * the diagnostics hash.
     */
    public String getPlayerConfigAppPassword() {
        return playerConfigAppSha256Password;
    }

    public String getVodAppClearTextPassword() {
        return vodAppPassword;
    }

    /**
     * Returns the hash of the trimmed VOD password, or null under the same conditions as the other
     * hashes.
     */
    public String getVodAppPassword() {
        return vodAppSha256Password;
    }

    /**
     * Hashes the same seven fields as equals, in the same order, with 0 for each null string.
     */
    @Override
    public int hashCode() {
        int result = (encryptMediaFiles ? 1 : 0);
        result = 31 * result + (playerConfigAppPassword != null ? playerConfigAppPassword.hashCode() : 0);
        result = 31 * result + (playerConfigAppSha256Password != null ? playerConfigAppSha256Password.hashCode() : 0);
        result = 31 * result + (diagnosticsAppPassword != null ? diagnosticsAppPassword.hashCode() : 0);
        result = 31 * result + (diagnosticsAppSha256Password != null ? diagnosticsAppSha256Password.hashCode() : 0);
        result = 31 * result + (vodAppPassword != null ? vodAppPassword.hashCode() : 0);
        result = 31 * result + (vodAppSha256Password != null ? vodAppSha256Password.hashCode() : 0);
        return result;
    }

    public boolean isEncryptMediaFiles() {
        return encryptMediaFiles;
    }

    /**
     * Blank input sets both fields to null; otherwise the clear text is stored as given and the
     * hash is taken of its trimmed form. If hashing fails, the clear text is kept while the hash
     * becomes null.
     */
    public void setDiagnosticsAppPassword(String diagnosticsAppPasswordClearText) {
        this.diagnosticsAppPassword = StringUtils.isBlank(diagnosticsAppPasswordClearText) ? null : diagnosticsAppPasswordClearText;
        this.diagnosticsAppSha256Password = calculateShaPassword(diagnosticsAppPasswordClearText);
    }

    public void setEncryptMediaFiles(boolean encryptMediaFiles) {
        this.encryptMediaFiles = encryptMediaFiles;
    }

    /**
     * Same steps as setDiagnosticsAppPassword, applied to the player config pair.
     */
    public void setPlayerConfigAppPassword(String playerConfigAppPasswordClearText) {
        this.playerConfigAppPassword = StringUtils.isBlank(playerConfigAppPasswordClearText) ? null : playerConfigAppPasswordClearText;
        this.playerConfigAppSha256Password = calculateShaPassword(playerConfigAppPasswordClearText);
    }

    /**
     * Same steps as setDiagnosticsAppPassword, applied to the VOD pair.
     */
    public void setVodAppPassword(String vodAppPasswordClearText) {
        this.vodAppPassword = StringUtils.isBlank(vodAppPasswordClearText) ? null : vodAppPasswordClearText;
        this.vodAppSha256Password = calculateShaPassword(vodAppPasswordClearText);
    }
}
