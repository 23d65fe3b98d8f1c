/*
 * Pairs one file path with a selection flag, both set at construction.
 */
package com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo;

import java.io.Serializable;

public class ImageList implements Serializable {

    /**
     * The path is stored as given, with no check that it is non-null or that the file exists.
     */
    private String FilePath;
    private boolean isSelected;

    public ImageList(String filePath, boolean isSelected) {
        FilePath = filePath;
        this.isSelected = isSelected;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
