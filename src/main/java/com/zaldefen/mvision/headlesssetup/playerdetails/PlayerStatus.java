/*
 * Maps player status codes to a label string and a text color. Order matters: callers pick a
 * constant with values()[status - 1], so position n serves code n + 1, and reordering changes
 * every mapping. NOT_CONNECTED and WARNING share the neutral color, and the last five constants
 * share the no-info label and color.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import com.zaldefen.mvision.headlesssetup.R;

public enum PlayerStatus {
    OK(R.string.state_ok, R.color.colorStatusGreen),
    ERROR(R.string.state_error, R.color.colorStatusError),
    NOT_CONNECTED(R.string.state_nc, R.color.colorStatusNeutral),
    WARNING(R.string.state_warning,R.color.colorStatusNeutral),
    NO_INFO(R.string.state_no_info, R.color.colorStatusNoInfo),
    PLACEHOLDER1(R.string.state_no_info, R.color.colorStatusNoInfo),
    PLACEHOLDER2(R.string.state_no_info, R.color.colorStatusNoInfo),
    PLACEHOLDER3(R.string.state_no_info, R.color.colorStatusNoInfo),
    PLACEHOLDER4(R.string.state_no_info, R.color.colorStatusNoInfo),
    ;

    public final int labelRes;
    public final int colorRes;

    PlayerStatus(int labelRes, int colorRes) {
        this.labelRes = labelRes;
        this.colorRes = colorRes;
    }
}
