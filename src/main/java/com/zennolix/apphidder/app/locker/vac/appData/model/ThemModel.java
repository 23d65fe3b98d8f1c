/*
 * Holds a theme's name, background drawable and whether it is the chosen theme. All three are
 * supplied at construction, unlike models whose selection defaults to false.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ThemModel implements Serializable {

    private String ThemeName;
    private Drawable ThemeBg;
    private boolean IsSelected;

    /**
     * The selected state is an explicit argument, so a caller building a list must mark exactly
     * the current theme itself. Nothing here enforces a single selection.
     */
    public ThemModel(String themeName, Drawable themeBg, boolean selected) {
        ThemeName = themeName;
        ThemeBg = themeBg;
        IsSelected = selected;
    }

    public String getThemeName() {
        return ThemeName;
    }

    public void setThemeName(String themeName) {
        ThemeName = themeName;
    }

    public Drawable getThemeBg() {
        return ThemeBg;
    }

    public void setThemeBg(Drawable themeBg) {
        ThemeBg = themeBg;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}
