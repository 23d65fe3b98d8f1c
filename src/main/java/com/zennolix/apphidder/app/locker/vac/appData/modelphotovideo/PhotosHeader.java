package com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo;

/**
 * The date title that starts one day's group in the sectioned photo list.
 */
public class PhotosHeader {
    private String title;

    public PhotosHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
