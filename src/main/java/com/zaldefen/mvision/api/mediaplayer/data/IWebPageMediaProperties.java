package com.zaldefen.mvision.api.mediaplayer.data;

public interface IWebPageMediaProperties extends IHtmlMediaProperties {

    /**
     * Each button maps to one bit of the navigation bar flags. The enum can use the constants
     * declared below because interface fields are compile-time constants.
     */
    public enum NavigationBarButton {
        HOME(NAVIGATION_BAR_BUTTON_FLAG_HOME),
        CLOSE(NAVIGATION_BAR_BUTTON_FLAG_CLOSE),
        REFRESH(NAVIGATION_BAR_BUTTON_FLAG_REFRESH),
        BACK(NAVIGATION_BAR_BUTTON_FLAG_BACK),
        FORWARD(NAVIGATION_BAR_BUTTON_FLAG_FORWARD);

        private final int buttonFlag;

        NavigationBarButton(int buttonFlag) {
            this.buttonFlag = buttonFlag;
        }

        public int getButtonFlag() {
            return buttonFlag;
        }
    }

    /**
     * The flags are distinct powers of two, so they can be combined with OR. For example, BACK |
     * FORWARD = 24.
     */
    public int NAVIGATION_BAR_BUTTON_FLAG_HOME = 1;
    public int NAVIGATION_BAR_BUTTON_FLAG_CLOSE = 2;
    public int NAVIGATION_BAR_BUTTON_FLAG_REFRESH = 4;
    public int NAVIGATION_BAR_BUTTON_FLAG_BACK = 8;
    public int NAVIGATION_BAR_BUTTON_FLAG_FORWARD = 16;

    public int NAVIGATION_BAR_BUTTON_FLAG_NONE = 0;
    /**
     * ALL is 1 | 2 | 4 | 8 | 16 = 31. Keep it in step if a button flag is added.
     */
    public int NAVIGATION_BAR_BUTTON_FLAG_ALL = 31;

    /**
     * @return true if navigation within the main page subdomains is allowed
     */
    boolean isAllowMainPageSubdomains();

    /**
     * @param domain domain or url to check
     * @return true if the given domain matches one of the allowed domains
     */
    boolean isDomainAllowed(String domain);

    /**
     * @return url of the web page
     */
    String getUrl();

    /**
     * @param button flag of the navigation bar button
     * @return true if all bits of the given flag are set in the navigation bar flags
     */
    boolean isNavigationBarButtonVisible(int button);

    /**
     * @return true if at least one navigation bar button flag is set, false otherwise.
     */
    boolean isNavigationBarEnabled();

}
