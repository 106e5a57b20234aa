/*
 * Holds an int result and a list of strings, and lets Android pass them between components as a
 * Parcel. The protected constructor reads the fields in the same order writeToParcel writes them,
 * and CREATOR hands that constructor to the framework.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AnchorTagModel implements Parcelable {

    private int result;
    private ArrayList<String> tags;

    public AnchorTagModel() {
    }

    protected AnchorTagModel(Parcel in) {
        result = in.readInt();
        // A null tags list is written as a length of -1 and comes back as null, not as an empty
        // list.
        tags = in.createStringArrayList();
    }

    public static final Creator<AnchorTagModel> CREATOR = new Creator<AnchorTagModel>() {
        @Override
        public AnchorTagModel createFromParcel(Parcel in) {
            return new AnchorTagModel(in);
        }

        @Override
        public AnchorTagModel[] newArray(int size) {
            return new AnchorTagModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(tags);
    }
}
