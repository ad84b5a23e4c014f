package com.dorratec.mandramahy.bean;

/**
 * A newer app version; compel marks a forced update.
 */
public class UpdateEntity {
    private String versionName;
    private String description;
    private boolean compel;

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCompel() {
        return compel;
    }
}
