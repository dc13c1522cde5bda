/*
 * HTML properties plus the file name of the template's data.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public interface IHtmlTemplateMediaProperties extends IHtmlMediaProperties {
    String getTemplateDataFileName();
}
