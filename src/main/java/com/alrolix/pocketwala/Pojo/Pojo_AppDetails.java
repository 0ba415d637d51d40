/*
 * Gson model holding one string read from the JSON key AppVersion, returned by the getAppDetails
 * endpoint.
 */
package com.alrolix.pocketwala.Pojo;

import com.google.gson.annotations.SerializedName;

public class Pojo_AppDetails {

    @SerializedName("AppVersion")
    private  String AppVersion;

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }
}
