/*
 * Header configuration made Parcelable: a title, a HeaderOption value and whether the bottom bar
 * shows. The current Screen can be attached afterwards through setCurrentScreen. It is not written
 * to the parcel, so a rebuilt instance has currentScreen null.
 */
package com.melnera.dating.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;

public class HeaderControlBean implements Parcelable {
    public String title;
    public HeaderOption headerOptions;
    /**
     * Defaults to true, and the no-argument and two-argument constructors leave it that way.
     */
    public boolean showBottomBar = true;
    public Screen currentScreen;

    public HeaderControlBean() {
    }

    public HeaderControlBean(String title, HeaderOption headerOptions) {
        this.title = title;
        this.headerOptions = headerOptions;
    }

    public HeaderControlBean(String title, HeaderOption headerOptions, boolean showBottomBar) {
        this.title = title;
        this.headerOptions = headerOptions;
        this.showBottomBar = showBottomBar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The enum is stored by ordinal, with -1 standing for null. For example, the third
        // constant is written as 2 and read back as values()[2]. Reordering HeaderOption constants
        // changes what a stored ordinal maps to.
        dest.writeInt(this.headerOptions == null ? -1 : this.headerOptions.ordinal());
        dest.writeByte(this.showBottomBar ? (byte) 1 : (byte) 0);
    }

    protected HeaderControlBean(Parcel in) {
        this.title = in.readString();
        int tmpHeaderOptions = in.readInt();
        this.headerOptions = tmpHeaderOptions == -1 ? null : HeaderOption.values()[tmpHeaderOptions];
        this.showBottomBar = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HeaderControlBean> CREATOR = new Parcelable.Creator<HeaderControlBean>() {
        @Override
        public HeaderControlBean createFromParcel(Parcel source) {
            return new HeaderControlBean(source);
        }

        @Override
        public HeaderControlBean[] newArray(int size) {
            return new HeaderControlBean[size];
        }
    };

    public void setCurrentScreen(Screen currentScreen){
        this.currentScreen = currentScreen;
    }
}
