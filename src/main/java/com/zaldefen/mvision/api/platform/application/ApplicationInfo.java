/*
 * Immutable pair of an application id and an optional class name, compared and hashed by both
 * values so instances can serve as map keys or set members.
 */
package com.zaldefen.mvision.api.platform.application;

import com.zaldefen.utils.ObjectUtils;

public class ApplicationInfo implements IApplicationInfo {
  private final String applicationId;
  private final String className;
  
  /**
   * Leaves className null, so this equals an instance built with the same id and an explicit null
   * class name.
   */
  public ApplicationInfo( String applicationId ) {
    this( applicationId, null );
  }
  
  public ApplicationInfo( String applicationId, String className ) {
    this.applicationId = applicationId;
    this.className = className;
  }
  
  @Override
  public boolean equals( Object o ) {
    if ( this == o ) {
      return true;
    }
    
    // Exact class match, so a subclass never equals an ApplicationInfo even with equal fields.
    if ( o == null || getClass() != o.getClass() ) {
      return false;
    }
    
    ApplicationInfo that = ( ApplicationInfo ) o;
    
    if ( !ObjectUtils.areEqual( applicationId, that.applicationId ) ) {
      return false;
    }
    return ObjectUtils.areEqual( className, that.className );
  }
  
  @Override
  public String getApplicationId() {
    return applicationId;
  }
  
  @Override
  public String getClassName() {
    return className;
  }
  
  @Override
  public int hashCode() {
    // Null fields contribute 0 to the 31-based combination.
    int result = applicationId != null ? applicationId.hashCode() : 0;
    result = 31 * result + ( className != null ? className.hashCode() : 0 );
    return result;
  }
  
  @Override
  public String toString() {
    return "ApplicationInfo{" +
        "packageName='" + applicationId + '\'' +
        ", className='" + className + '\'' +
        '}';
  }
}
