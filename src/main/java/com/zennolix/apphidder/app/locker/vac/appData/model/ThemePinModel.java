/*
 * Holds the two drawables for a PIN key theme, a normal one and a clicked one, both set at
 * construction and replaceable through setters.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ThemePinModel implements Serializable {

    /**
     * Both drawables are stored as given. Nothing here checks for null or requires the two to
     * differ.
     */
    private Drawable Display,DisplayClick;

    public ThemePinModel(Drawable display, Drawable displayClick) {
        Display = display;
        DisplayClick = displayClick;
    }

    public Drawable getDisplay() {
        return Display;
    }

    public void setDisplay(Drawable display) {
        Display = display;
    }

    public Drawable getDisplayClick() {
        return DisplayClick;
    }

    public void setDisplayClick(Drawable displayClick) {
        DisplayClick = displayClick;
    }
}
