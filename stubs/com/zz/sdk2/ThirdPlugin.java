// Stand-in for the zz SDK (sign-in and billing service, not rebuilt): the events it reports to the game's plug-in config.
package com.zz.sdk2;

import android.content.Intent;

public class ThirdPlugin {
    public enum SDKEvent {
        REGISTER
    }

    public interface CONFIG {
        void onSDKEvent(SDKEvent event, Intent data);
    }
}
