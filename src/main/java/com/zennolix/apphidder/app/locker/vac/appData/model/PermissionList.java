/*
 * Describes one permission entry for display: a name, an image value, a message, and whether the
 * permission is granted. Only the granted flag can change after construction.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import java.io.Serializable;

public class PermissionList implements Serializable {

    private String PermissionName,PermissionMessage;
    private int PermissionImage;
    /**
     * The false initializer is always overwritten by the constructor's isGrant argument.
     */
    private boolean isGrant=false;

    /**
     * Parameter order is name, image, message, which differs from the field declaration order, so
     * the two strings are not next to each other in calls.
     */
    public PermissionList(String permissionName, int permissionImage, String permissionMessage,boolean isGrant) {
        PermissionName = permissionName;
        PermissionImage = permissionImage;
        PermissionMessage = permissionMessage;
        this.isGrant = isGrant;
    }

    public String getPermissionName() {
        return PermissionName;
    }


    public int getPermissionImage() {
        return PermissionImage;
    }

    public String getPermissionMessage() {
        return PermissionMessage;
    }

    public boolean isGrant() {
        return isGrant;
    }

    public void setGrant(boolean grant) {
        isGrant = grant;
    }
}
