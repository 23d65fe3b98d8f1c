/*
 * Describes one keypad entry as a label, a selected flag, a visible-or-gone flag and a
 * number-or-back string, with its look given either as two drawables or as two input streams.
 * Which pair holds values depends on the constructor used, and the other pair stays null unless a
 * setter fills it.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.io.Serializable;

public class SetPasswordModel implements Serializable {

    private String Number;
    private Drawable ImageBg,ImageBgClick;
    private boolean Selected;
    private boolean VisibleGone;
    private String NumberOrBack;
    /**
     * The streams are only stored here: this class neither opens nor closes them, so whoever
     * created them keeps the job of closing them.
     */
    private InputStream First,Second;

    /**
     * Fills ImageBg and ImageBgClick and leaves First and Second null, so getFirst and getSecond
     * return null for entries built this way.
     */
    public SetPasswordModel(String number, Drawable imageBg,Drawable imageBgClick, boolean selected, boolean visibleGone, String numberOrBack) {
        Number = number;
        ImageBg = imageBg;
        ImageBgClick = imageBgClick;
        Selected = selected;
        VisibleGone = visibleGone;
        NumberOrBack = numberOrBack;
    }

    /**
     * Mirror of the drawable constructor: fills First and Second and leaves ImageBg and
     * ImageBgClick null.
     */
    public SetPasswordModel(String number,InputStream first, InputStream second, boolean selected, boolean visibleGone, String numberOrBack) {
        Number = number;
        this.First = first;
        this.Second = second;
        Selected = selected;
        VisibleGone = visibleGone;
        NumberOrBack = numberOrBack;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public Drawable getImageBg() {
        return ImageBg;
    }

    public void setImageBg(Drawable imageBg) {
        ImageBg = imageBg;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public boolean isVisibleGone() {
        return VisibleGone;
    }

    public void setVisibleGone(boolean visibleGone) {
        VisibleGone = visibleGone;
    }

    public String getNumberOrBack() {
        return NumberOrBack;
    }

    public void setNumberOrBack(String numberOrBack) {
        NumberOrBack = numberOrBack;
    }

    public Drawable getImageBgClick() {
        return ImageBgClick;
    }

    public void setImageBgClick(Drawable imageBgClick) {
        ImageBgClick = imageBgClick;
    }

    /**
     * Returns the same stream object each time, so bytes read through one caller are no longer
     * there for the next.
     */
    public InputStream getFirst() {
        return First;
    }

    public void setFirst(InputStream first) {
        First = first;
    }

    public InputStream getSecond() {
        return Second;
    }

    public void setSecond(InputStream second) {
        Second = second;
    }
}
