/*
 * Carries an app update check result whose fields Gson maps from JSON keys of the same names, with
 * plain getters and setters. It implements Serializable with a fixed serialVersionUID.
 */
package com.gd.beapulse.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo implements Serializable {
    /**
     * Fixed so the serialized form does not depend on a UID computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is set here, so renaming the Java field does not change which key is read.
     */
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    @SerializedName("hasUpdate")
    private boolean hasUpdate;
    @SerializedName("latestVersionCode")
    private int latestVersionCode;
    @SerializedName("latestVersionName")
    private String latestVersionName;
    @SerializedName("updateLog")
    private String updateLog;

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getLatestVersionCode() {
        return this.latestVersionCode;
    }

    public String getLatestVersionName() {
        return this.latestVersionName;
    }

    public String getUpdateLog() {
        return this.updateLog;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    public boolean isHasUpdate() {
        return this.hasUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}
