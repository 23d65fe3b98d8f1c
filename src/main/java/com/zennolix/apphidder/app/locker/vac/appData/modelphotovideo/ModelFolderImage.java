/*
 * Groups a folder name with its list of ImageList entries, plus a selection flag and an int
 * position. Only the name and list come through the constructor, and the other two keep their
 * defaults until their setters are called.
 */
package com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelFolderImage implements Serializable {

    private String FolderName;
    /**
     * The constructor and setter store the caller's list reference without copying, so later
     * changes to that list show up through getImageLists, and the reverse.
     */
    private ArrayList<ImageList> ImageLists;
    /**
     * Starts false for every new folder.
     */
    private boolean isSelected=false;
    /**
     * Left at the int default of 0 until setPosition is called, so an unset folder reports the
     * same position as one set to 0.
     */
    private int Position;

    public ModelFolderImage(String folderName, ArrayList<ImageList> imageLists) {
        FolderName = folderName;
        ImageLists = imageLists;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public ArrayList<ImageList> getImageLists() {
        return ImageLists;
    }

    public void setImageLists(ArrayList<ImageList> imageLists) {
        ImageLists = imageLists;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }
}
