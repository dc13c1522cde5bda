package com.zaldefen.mvision.api.platform.account;

/**
 * Account contract: login with credentials, then obtain a session.
 */
public interface AccountProvider {
  String login( String username, String password );
  
  AccountSession getSession();

  public interface AccountSession {
    /**
     * Returns an AccountSession, so header calls can chain before commit().
     */
    AccountSession withHeader( String name, String value );
    void commit();
  }
}
