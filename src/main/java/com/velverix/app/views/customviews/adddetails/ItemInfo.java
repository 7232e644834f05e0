/*
 * Holds an integer code and a text label, and can be passed between Android components as a
 * Parcelable.
 */
package com.velverix.app.views.customviews.adddetails;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {
    private int code;
    private String label;

    public ItemInfo(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    private ItemInfo(Parcel in) {
        code = in.readInt();
        label = in.readString();
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written code first, then label, and the private Parcel constructor reads them
        // in that order. Both must change together or values land in the wrong fields.
        dest.writeInt(code);
        dest.writeString(label);
    }
}
