package com.zaldefen.mvision.api.platform.account;

/**
 * Reads stored strings by key, and writes them back through a session.
 */
public interface AccountProvider {
  String getString( String key, String defaultValue );
  
  AccountSession edit();

  public interface AccountSession {
    /**
     * Returns the AccountSession, so put calls can chain before commit().
     */
    AccountSession putString( String key, String value );
    void commit();
  }
}
