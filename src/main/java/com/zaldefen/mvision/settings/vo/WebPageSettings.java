/*
 * Holds web page options and an allow-list of domain matchers. setAllowedDomainsMatchers copies
 * the given list and records whether any matcher's pattern is exactly "*". isDomainAllowed uses
 * that flag and the list to decide. The getter hands out a copy, so the stored list changes only
 * through the setter.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.regex.RegexMatcher;
import com.zaldefen.utils.regex.StringMatcher;

import java.util.ArrayList;
import java.util.List;

public class WebPageSettings {

    public static final boolean DEFAULT_PURGE_WEB_CACHE_ON_START = false;
    public static final boolean DEFAULT_CROSSWALK_USE_TEXTURE_VIEW = true;

    private boolean purgeWebCacheOnStart = DEFAULT_PURGE_WEB_CACHE_ON_START;

    private boolean crosswalkUseTextureView = DEFAULT_CROSSWALK_USE_TEXTURE_VIEW;
    /**
     * Set by setAllowedDomainsMatchers from each new list: true only while that list holds "*".
     */
    private boolean anyDomainAllowed = false;
    private List<RegexMatcher> allowedDomainsMatchers = new ArrayList<RegexMatcher>();

    @Override
    public boolean equals(final Object object) {

        if (this == object) {
            return true;
        }

        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        final WebPageSettings that = (WebPageSettings) object;

        if (anyDomainAllowed != that.anyDomainAllowed) {
            return false;
        }
        if (purgeWebCacheOnStart != that.purgeWebCacheOnStart) {
            return false;
        }
        if (crosswalkUseTextureView != that.crosswalkUseTextureView) {
            return false;
        }

        return (allowedDomainsMatchers != null) ? (allowedDomainsMatchers.equals(that.allowedDomainsMatchers)) : (that.allowedDomainsMatchers == null);
    }

    public List<RegexMatcher> getAllowedDomainsMatchers() {
        // Returns a fresh list each call, or an empty one if the field is null, so edits by
        // callers do not reach these settings.
        return this.allowedDomainsMatchers == null ? new ArrayList<RegexMatcher>() : new ArrayList<RegexMatcher>(this.allowedDomainsMatchers);
    }

    @Override
    public int hashCode() {
        int result = (anyDomainAllowed ? 1 : 0);
        result = 31 * result + (purgeWebCacheOnStart ? 1 : 0);
        result = 31 * result + (crosswalkUseTextureView ? 1 : 0);
        result = 31 * result + ((allowedDomainsMatchers != null) ? allowedDomainsMatchers.hashCode() : 0);
        return result;
    }

    public boolean isCrosswalkUseTextureView() {
        return crosswalkUseTextureView;
    }

    public boolean isDomainAllowed(final String baseDomain) {

        // An empty list means no restriction, and a "*" entry allows every domain without running
        // any matcher. For example, a list holding only "*" returns true at once.
        if ((allowedDomainsMatchers == null) || (allowedDomainsMatchers.size() == 0) || anyDomainAllowed) {
            return true;
        }

        // Matchers are tried in list order and the first match allows the domain. If none match,
        // the domain is refused.
        for (final StringMatcher matcher : allowedDomainsMatchers) {
            if (matcher.matches(baseDomain)) {
                return true;
            }
        }

        return false;
    }

    public boolean isPurgeWebCacheOnStart() {
        return purgeWebCacheOnStart;
    }

    public void setAllowedDomainsMatchers(final List<RegexMatcher> allowedDomainsMatchers) {

        // Copying means later changes to the caller's list are not seen. A null argument throws
        // NullPointerException from the ArrayList constructor.
        this.allowedDomainsMatchers = new ArrayList<RegexMatcher>(allowedDomainsMatchers);
        // Resetting before the scan matters: replacing a list that held "*" with one that does not
        // must clear the flag.
        anyDomainAllowed = false;

        for (final RegexMatcher matcher : this.allowedDomainsMatchers) {
            // Only a pattern exactly equal to "*" sets the flag. A pattern such as ".*" is left to
            // the matchers.
            if ("*".equals(matcher.getPattern())) {
                anyDomainAllowed = true;
                break;
            }
        }
    }

    public void setCrosswalkUseTextureView(boolean crosswalkUseTextureView) {
        this.crosswalkUseTextureView = crosswalkUseTextureView;
    }

    public void setPurgeWebCacheOnStart(boolean purgeWebCache) {
        this.purgeWebCacheOnStart = purgeWebCache;
    }


}
