/*
 * Holds the purge configuration for a device: how many days untouched media, log and statistics
 * files are kept, plus a list of custom directories and one tmp directory, each described by a
 * nested CustomDirectory entry. The constructor fills every field with defaults and prepares the
 * tmp entry, after which setters adjust the day counts, clamping or replacing out-of-range values
 * instead of rejecting them. Custom directories are added through addCustomDirectory or through
 * the list returned by the getter, since that getter hands out the field itself. equals and
 * hashCode cover all five fields, so two settings match only when their directory lists match
 * entry by entry in order.
 */
package com.zaldefen.mvision.settings.vo;

import java.util.ArrayList;
import java.util.List;

public class PurgeSettings {

    /**
     * CustomDirectory does not apply this value by itself; a new entry keeps Java's false default
     * until setIncludeSubdirectories is called.
     */
    public static final boolean DEFAULT_CUSTOM_DIRECTORY_PURGE_SUBDIRECTORIES = true;

    /**
     * Substituted by CustomDirectory.setUntouchedDays when it receives a negative count, e.g. -3
     * becomes 15.
     */
    public static final int DEFAULT_CUSTOM_DIRECTORY_PURGE_UNTOUCHED_DAYS = 15;

    /**
     * 1 week
     */
    public static final int DEFAULT_LOGS_PURGE_UNTOUCHED_DAYS = 7;

    /**
     * Used both as the constructor's starting value and as the replacement for negative input in
     * setMediaFilesPurgeUntouchedDays.
     */
    public static final int DEFAULT_MEDIA_PURGE_UNTOUCHED_DAYS = 15;

    /**
     * Starting value for statistics retention; unlike logs, no upper bound is applied, so the
     * setter keeps anything at or above the minimum of 1.
     */
    public static final int DEFAULT_STATISTICS_PURGE_UNTOUCHED_DAYS = 1000;

    /**
     * 90 days
     */
    public static final int MAXIMUM_LOGS_PURGE_UNTOUCHED_DAYS = 90;

    /**
     * Used as the tmp directory's untouched-day count in the constructor; no setter in this class
     * checks a value against it.
     */
    public static final int MAXIMUM_TMP_PURGE_UNTOUCHED_DAYS = 30;

    /**
     * Lower bound enforced by setLogsPurgeUntouchedDays: 0 or any negative value is raised to 1.
     */
    public static final int MINIMUM_LOGS_PURGE_UNTOUCHED_DAYS = 1;

    /**
     * 1 day
     */
    public static final int MINIMUM_STATISTICS_PURGE_UNTOUCHED_DAYS = 1;

    /**
     * Configuration for the custom directories defined for purge process.
     */
    private final List<CustomDirectory> customDirectoriesList;

    /**
     * Configuration for the TMP directory for purge process.
     */
    private final CustomDirectory tmpDirectory;

    /**
     * Number of days that media files should be kept when they are not accessed. Negative values fall back to the default.
     */
    private int                   mediaFilesPurgeUntouchedDays;

    /**
     * Number of days that log files should be kept when they are not accessed.
     */
    private int                   logsPurgeUntouchedDays;

    /**
     * Number of days that statistics files should be kept when they are not accessed.
     */
    private int                   statisticsPurgeUntouchedDays;

    /**
     * Starts from the default day counts and an empty list; the tmp entry is built here and, being
     * final, is never replaced, so callers change it only through the object getTmpDirectory
     * returns.
     */
    public PurgeSettings() {
        this.customDirectoriesList = new ArrayList<>();
        this.tmpDirectory = new CustomDirectory();

        this.mediaFilesPurgeUntouchedDays = DEFAULT_MEDIA_PURGE_UNTOUCHED_DAYS;
        this.logsPurgeUntouchedDays = DEFAULT_LOGS_PURGE_UNTOUCHED_DAYS;
        this.statisticsPurgeUntouchedDays = DEFAULT_STATISTICS_PURGE_UNTOUCHED_DAYS;

        // The tmp entry covers the relative path tmp with subdirectories and the * pattern; 30 is
        // non-negative, so setUntouchedDays keeps it unchanged.
        this.tmpDirectory.setDirectoryRelativePath("tmp");
        this.tmpDirectory.setIncludeSubdirectories(true);
        this.tmpDirectory.setFilePattern("*");
        this.tmpDirectory.setUntouchedDays(MAXIMUM_TMP_PURGE_UNTOUCHED_DAYS);
    }
    
    /**
     * Appends without checks, so null entries and duplicates are kept and take part in equals and
     * hashCode.
     */
    public void addCustomDirectory(CustomDirectory customDirectory) {
        customDirectoriesList.add(customDirectory);
    }

    /**
     * Compares the three day counts first as cheap primitive checks, then the lists by List.equals
     * (same entries in the same order) and the tmp entries by CustomDirectory.equals. The null
     * branches cannot be reached for objects built by this constructor, since both fields get
     * non-null values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PurgeSettings other = (PurgeSettings) obj;

        if (mediaFilesPurgeUntouchedDays != other.mediaFilesPurgeUntouchedDays) {
            return false;
        }

        if (logsPurgeUntouchedDays != other.logsPurgeUntouchedDays) {
            return false;
        }

        if (statisticsPurgeUntouchedDays != other.statisticsPurgeUntouchedDays) {
            return false;
        }

        return (customDirectoriesList != null ? customDirectoriesList.equals(other.customDirectoriesList) : other.customDirectoriesList == null)
                && (tmpDirectory != null ? tmpDirectory.equals(other.tmpDirectory) : other.tmpDirectory == null);
    }

    /**
     * Returns the list itself, not a copy, so additions made through it change this object's
     * equals and hashCode results.
     */
    public List<CustomDirectory> getCustomDirectoriesList() {
        return customDirectoriesList;
    }
    
    public int getLogsPurgeUntouchedDays() {
        return logsPurgeUntouchedDays;
    }

    public int getMediaFilesPurgeUntouchedDays() {
        return mediaFilesPurgeUntouchedDays;
    }

    public int getStatisticsPurgeUntouchedDays() {
        return statisticsPurgeUntouchedDays;
    }

    public CustomDirectory getTmpDirectory() {
        return tmpDirectory;
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal settings give
     * equal hashes; mutating the list or the tmp entry changes the value, which matters if this
     * object is used as a hash key.
     */
    @Override
    public int hashCode() {
        int result = (customDirectoriesList != null ? customDirectoriesList.hashCode() : 0);
        result = 31 * result + (tmpDirectory != null ? tmpDirectory.hashCode() : 0);
        result = 31 * result + mediaFilesPurgeUntouchedDays;
        result = 31 * result + logsPurgeUntouchedDays;
        result = 31 * result + statisticsPurgeUntouchedDays;
        return result;
    }

    /**
     * Clamps into the range 1 to 90 rather than rejecting input: 0 becomes 1, 120 becomes 90, and
     * 30 is stored as given.
     */
    public void setLogsPurgeUntouchedDays(int logsPurgeUntouchedDays) {
        if (logsPurgeUntouchedDays < MINIMUM_LOGS_PURGE_UNTOUCHED_DAYS) {
            this.logsPurgeUntouchedDays = MINIMUM_LOGS_PURGE_UNTOUCHED_DAYS;
        } else if (logsPurgeUntouchedDays > MAXIMUM_LOGS_PURGE_UNTOUCHED_DAYS) {
            this.logsPurgeUntouchedDays = MAXIMUM_LOGS_PURGE_UNTOUCHED_DAYS;
        } else {
            this.logsPurgeUntouchedDays = logsPurgeUntouchedDays;
        }
    }

    /**
     * Only negatives are replaced, so 0 is stored as-is; -5 becomes 15 and 40 stays 40.
     */
    public void setMediaFilesPurgeUntouchedDays(int mediaFilesPurgeUntouchedDays) {
        if (mediaFilesPurgeUntouchedDays < 0) {
            // negative values fall back to the default
            mediaFilesPurgeUntouchedDays = DEFAULT_MEDIA_PURGE_UNTOUCHED_DAYS;
        }
        this.mediaFilesPurgeUntouchedDays = mediaFilesPurgeUntouchedDays;
    }

    /**
     * Clamps only from below: 0 or -2 become 1, while any larger value, e.g. 5000, is kept.
     */
    public void setStatisticsPurgeUntouchedDays(int statisticsPurgeUntouchedDays) {
        if (statisticsPurgeUntouchedDays < MINIMUM_STATISTICS_PURGE_UNTOUCHED_DAYS) {
            this.statisticsPurgeUntouchedDays = MINIMUM_STATISTICS_PURGE_UNTOUCHED_DAYS;
        } else {
            this.statisticsPurgeUntouchedDays = statisticsPurgeUntouchedDays;
        }
    }

    /**
     * Prints fields in the same order as hashCode, using each CustomDirectory's own toString for
     * the list and the tmp entry.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PurgeSettings{");
        sb.append("customDirectoriesList=").append(customDirectoriesList);
        sb.append(", tmpDirectory=").append(tmpDirectory);
        sb.append(", mediaFilesPurgeUntouchedDays=").append(mediaFilesPurgeUntouchedDays);
        sb.append(", logsPurgeUntouchedDays=").append(logsPurgeUntouchedDays);
        sb.append(", statisticsPurgeUntouchedDays=").append(statisticsPurgeUntouchedDays);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Describes one directory to purge: a relative path, whether subdirectories are included, a
     * file name pattern and an untouched-day threshold. Only setUntouchedDays alters its input;
     * the other setters store values as given, null strings included.
     */
    public static class CustomDirectory {

        /**
         * Relative path of the custom directory.
         */
        private String directoryRelativePath;

        /**
         * If we should purge files from the subdirectories of the provided directory
         */
        private boolean includeSubdirectories;

        /**
         * Pattern that the purged file names must match.
         */
        private String filePattern;

        /**
         * Files untouched for this many days are purged.
         */
        private int    untouchedDays;

        /**
         * Checks the primitive flag and day count before the two strings, treating two null
         * strings as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            CustomDirectory other = (CustomDirectory) obj;

            if (includeSubdirectories != other.includeSubdirectories) {
                return false;
            }

            if (untouchedDays != other.untouchedDays) {
                return false;
            }

            return (directoryRelativePath != null ? directoryRelativePath.equals(other.directoryRelativePath) : other.directoryRelativePath == null)
                    && (filePattern != null ? filePattern.equals(other.filePattern) : other.filePattern == null);
        }

        public String getDirectoryRelativePath() {
            return directoryRelativePath;
        }

        public String getFilePattern() {
            return filePattern;
        }

        public int getUntouchedDays() {
            return untouchedDays;
        }

        /**
         * Maps the boolean to 1 or 0 and uses 0 for null strings, keeping it consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            int result = (directoryRelativePath != null ? directoryRelativePath.hashCode() : 0);
            result = 31 * result + (includeSubdirectories ? 1 : 0);
            result = 31 * result + (filePattern != null ? filePattern.hashCode() : 0);
            result = 31 * result + untouchedDays;
            return result;
        }

        public boolean isIncludeSubdirectories() {
            return includeSubdirectories;
        }
        
        public void setDirectoryRelativePath(String directoryRelativePath) {
            this.directoryRelativePath = directoryRelativePath;
        }

        public void setFilePattern(String filePattern) {
            this.filePattern = filePattern;
        }

        public void setIncludeSubdirectories(boolean includeSubdirectories) {
            this.includeSubdirectories = includeSubdirectories;
        }

        /**
         * Negative input becomes 15, while 0 and positive counts are stored unchanged, e.g. -1
         * gives 15 and 0 gives 0.
         */
        public void setUntouchedDays(int untouchedDays) {
            this.untouchedDays = untouchedDays < 0 ? DEFAULT_CUSTOM_DIRECTORY_PURGE_UNTOUCHED_DAYS : untouchedDays;
        }

        /**
         * Wraps the two strings in single quotes; a null string prints as 'null' inside them.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("CustomDirectory{");
            sb.append("directoryRelativePath='").append(directoryRelativePath).append('\'');
            sb.append(", includeSubdirectories=").append(includeSubdirectories);
            sb.append(", filePattern='").append(filePattern).append('\'');
            sb.append(", untouchedDays=").append(untouchedDays);
            sb.append('}');
            return sb.toString();
        }
    }

}
