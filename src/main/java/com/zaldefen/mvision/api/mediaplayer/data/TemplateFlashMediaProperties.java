/*
 * Flash media properties extended with the name of a template data file; volume and natural
 * duration are passed unchanged to the Flash base class.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class TemplateFlashMediaProperties extends FlashMediaProperties implements ITemplateFlashMediaProperties {

    private final String templateDataFileName;

    public TemplateFlashMediaProperties(String templateDataFileName, int volume, long naturalDuration) {
        super(volume, naturalDuration);

        this.templateDataFileName = templateDataFileName;
    }

    @Override
    public String getTemplateDataFileName() {
        return templateDataFileName;
    }
}
