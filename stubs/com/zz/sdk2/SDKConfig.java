// Stand-in for the zz SDK (sign-in and billing service, not rebuilt): the customer-service settings, kept as given.
package com.zz.sdk2;

public class SDKConfig {
    String serverEmail = "";
    String homePage = "";
    String hotLine = "";
    boolean phoneChannel = false;
    boolean autoBackupAccount = false;

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public void setPhoneChannel(boolean phoneChannel) {
        this.phoneChannel = phoneChannel;
    }

    public void setAutoBackupAccount() {
        autoBackupAccount = true;
    }
}
