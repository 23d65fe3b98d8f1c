/*
 * Pairs a file's name and path with a selection flag, all set at construction and changeable
 * through setters.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import java.io.Serializable;

public class SelfieGetTakeList implements Serializable {

    private String FileName;
    private String FilePath;
    private boolean isselected;

    public SelfieGetTakeList(String fileName, String filePath, boolean isselected) {
        FileName = fileName;
        FilePath = filePath;
        this.isselected = isselected;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * The getter for isselected is named isIsselected, so callers and any reflection or binding
     * code must use that exact name.
     */
    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
