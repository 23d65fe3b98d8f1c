package com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo;

/**
 * One image found in MediaStore; two are equal when their paths are, so a list keeps each file
 * once.
 */
public class ImagesData {
    private String path;
    private String title;
    private int type;
    private int orientation;
    private String date;
    private String folderName;

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImagesData)) {
            return false;
        }
        String other = ((ImagesData) obj).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
