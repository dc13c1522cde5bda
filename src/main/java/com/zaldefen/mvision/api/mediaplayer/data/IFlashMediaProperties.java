/*
 * Adds no methods; it combines the base and sound media property types.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public interface IFlashMediaProperties extends IMediaProperties, ISoundMediaProperties {
}
