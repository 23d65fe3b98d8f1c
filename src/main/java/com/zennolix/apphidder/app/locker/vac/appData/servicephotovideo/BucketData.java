package com.zennolix.apphidder.app.locker.vac.appData.servicephotovideo;

import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImagesData;

import java.util.ArrayList;

/**
 * One gallery folder (MediaStore bucket) and its images.
 */
public class BucketData {
    private String bucketName;
    private ArrayList<ImagesData> imagesData;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setImagesData(ArrayList<ImagesData> imagesData) {
        this.imagesData = imagesData;
    }
}
