package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The server's reply to a login: the member, the account(s) behind the id, and the upgrade flags. */
public class LoginModel extends CommonParser implements Parcelable {
    public String MATRIID;
    public String NAME;
    public String GENDER;
    public String COMMUNITYID;
    public String ACCOUNTTYPE;
    public ACCOUNTDETAILS ACCOUNTDETAILS;
    public String DVMAPPUPDATE;
    public String APPFORCEUPGRADE;
    public String PAYMENTDASHBANNER;
    /** The profile's publish status: "1" shown, "2" deactivated by the member. */
    public String PUBLISH;
    /** "1" for a paid member. */
    public String PAIDSTATUS;
    /** The largest horoscope image the member may upload, in bytes. */
    public String HOROSCOPE_PHOTO_MAX;
    /** The parts of the profile that the member has added, as the dashboard reads them. */
    public ProfileInfoModel.PROFILECOMPLETENESS PROFILECOMPLETENESS;

    public static class ACCOUNTDETAILS {
        public ArrayList<ACCOUNTDETAIL> ACCOUNTDETAIL = new ArrayList<>();
    }

    public static class ACCOUNTDETAIL {
        public String MATRIID;
        public String NAME;
        public String PASSWORD;
    }

    public LoginModel() {
    }

    protected LoginModel(Parcel in) {
        String[] fields = in.createStringArray();
        RESPONSECODE = fields[0];
        ERRORDESC = fields[1];
        MATRIID = fields[2];
        NAME = fields[3];
        GENDER = fields[4];
        COMMUNITYID = fields[5];
        ACCOUNTTYPE = fields[6];
        DVMAPPUPDATE = fields[7];
        APPFORCEUPGRADE = fields[8];
        PAYMENTDASHBANNER = fields[9];
        PUBLISH = fields[10];
        PAIDSTATUS = fields[11];
        int accounts = in.readInt();
        if (accounts >= 0) {
            ACCOUNTDETAILS = new ACCOUNTDETAILS();
            for (int i = 0; i < accounts; i++) {
                ACCOUNTDETAIL account = new ACCOUNTDETAIL();
                account.MATRIID = in.readString();
                account.NAME = in.readString();
                account.PASSWORD = in.readString();
                ACCOUNTDETAILS.ACCOUNTDETAIL.add(account);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{RESPONSECODE, ERRORDESC, MATRIID, NAME, GENDER, COMMUNITYID,
                ACCOUNTTYPE, DVMAPPUPDATE, APPFORCEUPGRADE, PAYMENTDASHBANNER, PUBLISH, PAIDSTATUS});
        dest.writeInt(ACCOUNTDETAILS == null ? -1 : ACCOUNTDETAILS.ACCOUNTDETAIL.size());
        if (ACCOUNTDETAILS != null) {
            for (ACCOUNTDETAIL account : ACCOUNTDETAILS.ACCOUNTDETAIL) {
                dest.writeString(account.MATRIID);
                dest.writeString(account.NAME);
                dest.writeString(account.PASSWORD);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    /** One success story of the dashboard: its image URL, title and HTML text. */
    public static class SUCCESSSTORYCONTENT {
        public String SUCIMAGE;
        public String SUCTITLE;
        public String SUCCONTENT;
    }
}
