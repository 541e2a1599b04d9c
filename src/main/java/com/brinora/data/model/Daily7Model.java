package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The server's daily batch of recommended profiles (request 16), and its answer to a swipe on one of them. */
public class Daily7Model implements Parcelable {
    public String RESPONSECODE;
    public String ERRORDESC;
    public TIMERVALUE TIMERVALUE;
    public D7DATAVALUE D7DATAVALUE;
    public D7ACTIONS D7ACTIONS;
    public D7PAYMENTPROMOMODEL D7PAYMENTPROMO;
    public EIPROMO EIPROMO;
    public ArrayList<D7ALLPROFILEDETAILS> D7ALLPROFILEDETAILS = new ArrayList<>();

    /** Time left until the next batch. */
    public static class TIMERVALUE {
        public String HRS, MINS, SECS;
    }

    /** The batch's member ids; CURRENT_PROFILE is "End" once every profile was acted on. */
    public static class D7DATAVALUE {
        public ArrayList<String> MATRIID = new ArrayList<>();
        public String CURRENT_PROFILE;
    }

    /** Index (0-based) in the batch of the profile now on top. */
    public static class D7ACTIONS {
        public String CURRENT_PROFILE_INDEX;
    }

    public static class D7PAYMENTPROMOMODEL {
        public String SHOWPROMO, VARIATION, IMAGEURL, BUTTONNAME, PAYMENTREDIRECTION, TITLE, FREEDAYSLEFT;
    }

    public static class EIPROMO {
        public String SHOWPROMO, IMAGEURL, BUTTONNAME, PAYMENTREDIRECTION, TITLE, GALABEL;
    }

    /** One profile of the batch that has not been acted on yet. */
    public static class D7ALLPROFILEDETAILS {
        public String MATRIID, DISPLAYNAME, PHOTOPATH, PHOTOBIG;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Daily7Model> CREATOR = new Creator<Daily7Model>() {
        @Override
        public Daily7Model createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Daily7Model.class);
        }

        @Override
        public Daily7Model[] newArray(int size) {
            return new Daily7Model[size];
        }
    };
}
