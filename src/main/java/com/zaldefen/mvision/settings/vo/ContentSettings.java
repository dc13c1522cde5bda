/*
 * Holds two content-format flags, whether the playlist file is encrypted and whether the HTML
 * template directory has a zip extension. Both start true, and equals and hashCode cover both.
 */
package com.zaldefen.mvision.settings.vo;

public class ContentSettings {
    private boolean playlistFileIsEncrypted = true;
    private boolean htmlTemplateDirHasZipExt = true;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final ContentSettings that = (ContentSettings) o;

        if (playlistFileIsEncrypted != that.playlistFileIsEncrypted) { return false; }
        return htmlTemplateDirHasZipExt == that.htmlTemplateDirHasZipExt;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0, giving four possible hash values; both true gives 31 × 1 + 1 =
        // 32.
        int result = (playlistFileIsEncrypted ? 1 : 0);
        result = 31 * result + (htmlTemplateDirHasZipExt ? 1 : 0);
        return result;
    }

    public boolean isHtmlTemplateDirHasZipExt() {return htmlTemplateDirHasZipExt;}

    public boolean isPlaylistFileIsEncrypted() {return playlistFileIsEncrypted;}

    public void setHtmlTemplateDirHasZipExt(final boolean htmlTemplateDirHasZipExt) {this.htmlTemplateDirHasZipExt = htmlTemplateDirHasZipExt;}

    public void setPlaylistFileIsEncrypted(final boolean playlistFileIsEncrypted) {this.playlistFileIsEncrypted = playlistFileIsEncrypted;}
}
