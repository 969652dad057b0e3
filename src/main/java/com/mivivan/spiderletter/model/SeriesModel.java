/*
 * Episode that is both Serializable and Parcelable; the Parcel constructor reads id, sort,
 * videoUrl and duration in exactly the order writeToParcel writes them, and CREATOR lets Android
 * rebuild single instances and arrays from a Parcel.
 */
package com.mivivan.spiderletter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 剧集的一集（sort 为集数，duration 单位秒）。在 Intent 里以 Parcelable 列表传递。
 */
public class SeriesModel implements Serializable, Parcelable {

    private long id;
    private int sort;
    private String videoUrl;
    private int duration;

    public SeriesModel() {
    }

    /**
     * Must read the same types in the same order as writeToParcel; swapping the two int reads
     * would silently put duration into sort.
     */
    protected SeriesModel(Parcel in) {
        id = in.readLong();
        sort = in.readInt();
        videoUrl = in.readString();
        duration = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<SeriesModel> CREATOR = new Creator<SeriesModel>() {
        @Override
        public SeriesModel createFromParcel(Parcel in) {
            return new SeriesModel(in);
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(sort);
        // writeString accepts null, so a null videoUrl comes back as null after the round trip.
        dest.writeString(videoUrl);
        dest.writeInt(duration);
    }

    public long getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
