/*
 * On/off switch for a network feature, with a state query.
 */
package com.zaldefen.mvision.api.platform.network;

public interface NetworkToggle {
  
  void setEnabled( boolean enabled );
  
  boolean isEnabled();
  
}
