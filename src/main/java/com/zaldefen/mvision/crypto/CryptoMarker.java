/*
 * Empty marker type tagging crypto-related value classes such as CipherSpec.
 */
package com.zaldefen.mvision.crypto;

public interface CryptoMarker {}
