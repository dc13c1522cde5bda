/*
 * Holds a key, algorithm name, provider name and parameter spec together as one immutable cipher
 * description; the constructor takes the key first.
 */
package com.zaldefen.mvision.crypto;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class CipherSpec implements CryptoMarker {
  private final String algorithm;
  private final String provider;
  private final Key key;
  private final AlgorithmParameterSpec params;

  public CipherSpec( Key key, String algorithm, String provider, AlgorithmParameterSpec params ) {
    this.algorithm = algorithm;
    this.provider = provider;
    this.key = key;
    this.params = params;
  }
}
