package com.zennolix.apphidder.app.locker.vac.appData.interfacepkg;

import android.os.Parcelable;

/**
 * Items placed in the asymmetric grid must be Parcelable so they can travel in a Bundle, and each
 * reports how many grid cells it covers.
 */
public interface AsymmetricItem extends Parcelable {
    /**
     * @return The column span for this item
     */
    public int getColumnSpan();

    /**
     * @return The row span of this item
     */
    public int getRowSpan();
}
