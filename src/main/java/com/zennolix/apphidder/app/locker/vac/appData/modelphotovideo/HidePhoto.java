/*
 * Describes one hidden media item by path, name, type, duration, rotation, dates, album and
 * resolution. Identity for equals and hashCode rests only on imagenamae, so collections treat
 * items with the same name as the same item whatever their other fields hold. All fields are
 * public, so they can be set directly as well as through the setters.
 */
package com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo;

public class HidePhoto {
    public String imagepath;
    /**
     * This field is the whole identity key: equals and hashCode read it and nothing else.
     */
    public String imagenamae;
    public String type;
    /**
     * Duration, resolution and the millisecond duration are kept as strings with no parsing or
     * unit checks here.
     */
    public String duration;
    public int rotate;
    public String createddate;
    public String addeddate;
    public String albumname;
    public String albumid  ;
    public String resolution ;
    public String durationmilisecond ;


    public String getDurationmilisecond() {
        return durationmilisecond;
    }

    public void setDurationmilisecond(String durationmilisecond) {
        this.durationmilisecond = durationmilisecond;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImagenamae() {
        return imagenamae;
    }

    public void setImagenamae(String imagenamae) {
        this.imagenamae = imagenamae;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Two items are equal when their imagenamae strings match. For example, two objects both named
     * "a.jpg" but with paths "/x/a.jpg" and "/y/a.jpg" compare equal, and a HashSet keeps only the
     * first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof HidePhoto) {
            // getImagenamae() is dereferenced on this object, so imagenamae must be non-null
            // before equals runs. The instanceof test already returns false for a null obj.
            return getImagenamae().equals(((HidePhoto) obj).getImagenamae());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same name, so equal items share a bucket. Changing
        // imagenamae after the item is placed in a HashSet or HashMap leaves it under the old
        // hash, where lookups no longer find it.
        return getImagenamae().hashCode();
    }


    /**
     * Lists every field, including those that equals ignores, so two equal items can print
     * differently.
     */
    @Override
    public String toString() {
        return "HidePhoto{" +
                "imagepath='" + imagepath + '\'' +
                ", imagenamae='" + imagenamae + '\'' +
                ", type='" + type + '\'' +
                ", duration='" + duration + '\'' +
                ", rotate=" + rotate +
                ", createddate='" + createddate + '\'' +
                ", addeddate='" + addeddate + '\'' +
                ", albumname='" + albumname + '\'' +
                ", albumid='" + albumid + '\'' +
                ", resolution='" + resolution + '\'' +
                ", durationmilisecond='" + durationmilisecond + '\'' +
                '}';
    }
}
