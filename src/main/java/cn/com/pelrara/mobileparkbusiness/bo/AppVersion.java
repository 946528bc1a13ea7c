/*
 * Serializable version record pairing an int versionCode and a display name with remark text and a
 * download address.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 版本信息
 */
public class AppVersion implements Serializable {
    /**
     * An int that can be compared with PelraraApplication.getVersionCode, which returns 0 when the
     * lookup fails.
     */
    private int versionCode;
    private String versionName;
    private String remark;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
