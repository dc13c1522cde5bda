package com.zaldefen.mvision.api.mediaplayer.data;

/**
 * Adds only a template data file name to the flash properties.
 */
public interface ITemplateFlashMediaProperties extends IFlashMediaProperties {

    /**
     * @return Template data file name
     */
    String getTemplateDataFileName();
}
