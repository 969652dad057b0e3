/*
 * Holds one recording (subtitle, file path, duration and position) that can travel through Java
 * serialization or as an Android Parcelable. writeToParcel writes the four fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.mivivan.spiderletter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * description ：地址录音
 */
public class DubbingModel implements Serializable, Parcelable{
    private String subTitle;
    private String dubbingPath;
    private int duration;
    private String position;

    /**
     * This constructor builds an instance that is then filled through the setters. The parcel path
     * uses the protected constructor instead.
     */
    public DubbingModel() {

    }

    /**
     * Reads must follow writeToParcel's order exactly: string, string, int, string. Adding a field
     * means changing both methods in step; otherwise later fields are read from the wrong slot.
     */
    protected DubbingModel(Parcel in) {
        subTitle = in.readString();
        dubbingPath = in.readString();
        duration = in.readInt();
        position = in.readString();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDubbingPath() {
        return dubbingPath;
    }

    public void setDubbingPath(String dubbingPath) {
        this.dubbingPath = dubbingPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public static final Creator<DubbingModel> CREATOR = new Creator<DubbingModel>() {
        @Override
        public DubbingModel createFromParcel(Parcel in) {
            return new DubbingModel(in);
        }

        @Override
        public DubbingModel[] newArray(int size) {
            return new DubbingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subTitle);
        parcel.writeString(dubbingPath);
        parcel.writeInt(duration);
        parcel.writeString(position);
    }
}
