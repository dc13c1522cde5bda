/*
 * Read access to an application's id and class name.
 */
package com.zaldefen.mvision.api.platform.application;

public interface IApplicationInfo {
  String getApplicationId();
  
  String getClassName();
}
