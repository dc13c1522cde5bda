/*
 * Web page settings on top of the shared HTML settings: the page url, a domain allow-list, a
 * subdomain switch and a bit mask of navigation bar buttons. The constructor scans the allow-list
 * once and caches whether it holds a literal "*" pattern, so isDomainAllowed can skip matching
 * entirely. Button queries test the mask against the flag constants declared in the web page
 * interface.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

import com.zaldefen.utils.regex.RegexMatcher;
import com.zaldefen.utils.regex.StringMatcher;

import java.util.List;

public class WebPageMediaProperties extends HtmlMediaProperties implements IWebPageMediaProperties {

    private final String url;
    private final boolean allowMainPageSubdomains;
    private final boolean anyDomainAllowed;
    /**
     * Kept as passed in, so later changes to the list are seen by isDomainAllowed, but the cached
     * wildcard flag is not recomputed.
     */
    private final List<RegexMatcher> allowedDomainsMatchers;
    private final int navigationBarFlags;

    public WebPageMediaProperties(String url, boolean alwaysReload, boolean interactionEnabled, long noInteractionTimeout,
                                  int navigationBarFlags, boolean allowMainPageSubdomains, List<RegexMatcher> allowedDomains,
                                  boolean transparentBackground, int backgroundColor, float generalOpacity, ViewMode viewMode) {
        super(interactionEnabled, noInteractionTimeout, backgroundColor, viewMode, alwaysReload, transparentBackground, generalOpacity);

        this.url = url;
        this.allowMainPageSubdomains = allowMainPageSubdomains;
        this.allowedDomainsMatchers = allowedDomains;
        this.navigationBarFlags = navigationBarFlags;

        boolean anyDomainAllowed = false;
        if (allowedDomains != null) {
            for (final RegexMatcher domainMatcher : allowedDomains) {
                // Only a pattern exactly equal to "*" counts here; other patterns are matched per
                // url later.
                if (("*").equals(domainMatcher.getPattern())) {
                    anyDomainAllowed = true;
                    break;
                }
            }
        }

        this.anyDomainAllowed = anyDomainAllowed;
    }

    public List<RegexMatcher> getAllowedDomainsMatchers() {
        return allowedDomainsMatchers;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isAllowMainPageSubdomains() {
        return allowMainPageSubdomains;
    }

    @Override
    public boolean isDomainAllowed(String url) {
        // A null list allows nothing; an empty list also ends in false after the loop.
        if (allowedDomainsMatchers == null) return false;
        if (anyDomainAllowed) return true;

        for (StringMatcher domainMatcher : allowedDomainsMatchers) {
            if (domainMatcher.matches(url)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isNavigationBarButtonVisible(int flag) {
        // All bits of the flag must be set: with mask 5 (HOME and REFRESH), flag 1 gives true and
        // flag 3 gives false because CLOSE is missing; flag 0 always gives true.
        return (navigationBarFlags & flag) == flag;
    }

    @Override
    public boolean isNavigationBarEnabled() {
        // Only the five known button bits count, so a mask of 32 alone gives false.
        return (navigationBarFlags & NAVIGATION_BAR_BUTTON_FLAG_ALL) != NAVIGATION_BAR_BUTTON_FLAG_NONE;
    }
}
