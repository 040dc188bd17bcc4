/*
 * Name/value string pair, set at construction but publicly mutable afterwards.
 */
package com.melnera.dating.bean;

public class ProfileInfoBean {
    public String infoName;
    public String infoValue;

    public ProfileInfoBean(String infoName, String infoValue) {
        this.infoName = infoName;
        this.infoValue = infoValue;
    }
}
