/*
 * HTML properties for a template, identified by the name of its data file. The interaction timeout
 * is always IHtmlMediaProperties.NO_INTERACTION_TIMEOUT_NONE, because the constructor does not
 * accept one.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class HtmlTemplateMediaProperties extends HtmlMediaProperties implements IHtmlTemplateMediaProperties {

    private final String templateDataFileName;

    public HtmlTemplateMediaProperties(String templateDataFileName, boolean alwaysReload, boolean interactionEnabled, boolean transparentBackground, int backgroundColor, float generalOpacity, ViewMode viewMode) {
        // Reorders the arguments into the parent's order, which puts interactionEnabled first and
        // viewMode fourth.
        super(interactionEnabled, IHtmlMediaProperties.NO_INTERACTION_TIMEOUT_NONE, backgroundColor, viewMode, alwaysReload, transparentBackground, generalOpacity);
        this.templateDataFileName = templateDataFileName;
    }

    @Override public String getTemplateDataFileName() {
        return this.templateDataFileName;
    }
}
