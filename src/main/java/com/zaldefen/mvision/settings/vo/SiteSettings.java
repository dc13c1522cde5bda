/*
 * Stores custom site parameters under upper-cased names, keeping a map of raw values and a
 * parallel map of UTF-8 URL-encoded values in step. Callers read both through unmodifiable views.
 * A StrSubstitutor fills ${...} placeholders from the encoded map, so templates receive values in
 * encoded form. The upper-casing on write and on every lookup makes parameter names
 * case-insensitive. Equality and hashing compare all four maps.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.text.StrLookup;
import org.apache.commons.lang3.text.StrSubstitutor;

public class SiteSettings {

    private final Map<String, String> customParamsMap = new HashMap<>();
    /**
     * A read-only live view of customParamsMap, so later calls to setCustomParameter and
     * removeCustomParameter show through it.
     */
    private final Map<String, String> customParamsUnmodifiableMap = Collections.unmodifiableMap(customParamsMap);
    private final Map<String, String> urlEncodedCustomParamsMap = new HashMap<>();
    private final Map<String, String> urlEncodedCustomParamsUnModifiableMap = Collections.unmodifiableMap(urlEncodedCustomParamsMap);
    /**
     * The lookup upper-cases each placeholder name, so ${city} and ${CITY} both read the key CITY.
     * A name with no entry yields null, and StrSubstitutor then leaves that placeholder as
     * written.
     */
    private final StrSubstitutor webPageMediaUrlParamsSubstitutor =
            new StrSubstitutor(new StrLookup<String>() {
                @Override
                public String lookup(String key) {
                    return urlEncodedCustomParamsUnModifiableMap.get(key.toUpperCase());
                }
            });

    @Override
    public boolean equals(final Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof SiteSettings)) {
            return false;
        }

        final SiteSettings that = (SiteSettings) object;

        // The unmodifiable views wrap the same maps, so their checks below repeat the comparison
        // of the backing maps.
        if ((customParamsMap != null) ? (!customParamsMap.equals(that.customParamsMap)) : (that.customParamsMap != null)) {
            return false;
        }
        if ((customParamsUnmodifiableMap != null) ? (!customParamsUnmodifiableMap.equals(that.customParamsUnmodifiableMap)) : (that.customParamsUnmodifiableMap != null)) {
            return false;
        }
        if ((urlEncodedCustomParamsMap != null) ? (!urlEncodedCustomParamsMap.equals(that.urlEncodedCustomParamsMap)) : (that.urlEncodedCustomParamsMap != null)) {
            return false;
        }
        if ((urlEncodedCustomParamsUnModifiableMap != null) ? (!urlEncodedCustomParamsUnModifiableMap.equals(that.urlEncodedCustomParamsUnModifiableMap)) : (that.urlEncodedCustomParamsUnModifiableMap != null)) {
            return false;
        }

        return true;
    }

    /**
     * A blank name returns null without a lookup. Any other name is upper-cased first, so "volume"
     * reads the entry stored as VOLUME.
     */
    public String getCustomParameter(final String name) {
        if (StringUtils.isBlank(name))
            return null;
        return customParamsMap.get(name.toUpperCase());
    }

    public Map<String, String> getCustomParametersMap() {
        return customParamsUnmodifiableMap;
    }

    public Map<String, String> getUrlEncodedCustomParametersMap() {
        return urlEncodedCustomParamsUnModifiableMap;
    }

    public StrSubstitutor getWebPageMediaUrlParamsSubstitutor() {
        return webPageMediaUrlParamsSubstitutor;
    }

    @Override
    public int hashCode() {
        int result = (customParamsMap != null) ? customParamsMap.hashCode() : 0;
        result = 31 * result + ((customParamsUnmodifiableMap != null) ? customParamsUnmodifiableMap.hashCode() : 0);
        result = 31 * result + ((urlEncodedCustomParamsMap != null) ? urlEncodedCustomParamsMap.hashCode() : 0);
        result = 31 * result + ((urlEncodedCustomParamsUnModifiableMap != null) ? urlEncodedCustomParamsUnModifiableMap.hashCode() : 0);
        return result;
    }

    /**
     * Unlike the getter and setter there is no blank check, so a null name throws
     * NullPointerException from toUpperCase. Both maps drop the key together.
     */
    public void removeCustomParameter(final String name) {

        final String normalizedParamName = name.toUpperCase();

        customParamsMap.remove(normalizedParamName);
        urlEncodedCustomParamsMap.remove(normalizedParamName);
    }

    /**
     * A blank name or a null value is ignored silently. Otherwise both maps get the same
     * upper-cased key, for example "city" with "New York" stores CITY as "New York" raw and
     * "New+York" encoded.
     */
    public void setCustomParameter(final String name, final String value) {

        if (StringUtils.isBlank(name) || (value == null))
            return;

        final String normalizedParamName = name.toUpperCase();

        customParamsMap.put(normalizedParamName, value);

        try {
            urlEncodedCustomParamsMap.put(normalizedParamName, URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch should not run; if it does,
            // the raw value is stored so the two maps keep the same keys.
            urlEncodedCustomParamsMap.put(normalizedParamName, value);
        }
    }

}
