/*
 * Carries one membership plan as 34 string fields and sends it between screens as a parcel.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is how Android rebuilds the object from a parcel. The getters return
 * the public fields unchanged, so code can use either the field or its getter.
 */
package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One membership plan as the server lists it (request 20125); handed to the plan pages as a parcel. */
public class MemberShipDetails implements Parcelable {
    /**
     * Every value, even a count, rate or number of days, is kept as the text it was given, so any
     * arithmetic or numeric comparison has to parse it first.
     */
    public String DESCRIPTION, DISCOUNTPERCENT, DISCOUNTRATE, FREEASTROCOUNT, ISPRIMEPLUS, CURRENCY, COUNTRYCODE, LIMITEDBENEFITS, LIMITEDPACKAGEBENEFITS, LIMITEDPACKAGEBENEFITSICON, MESSAGECOUNT, NAME, NEWNAME, NOTE, OFFERAVAILABLE, OFFERRATE, PACKAGEBENEFITS, PACKAGEBENEFITSICON, PHONECOUNT, PRODUCT_ID, PROFILEHIGHLIGHTERDAYS, RATE, RATEPERDAY, RATEPERMONTH, RECOMMENDTAG, SHOWDISCOUNT, SMSCOUNT, TABINDEX, TEMPLATE, TOTALRATE, VALIDDAYS, VALIDMONTHS, VALIDPRDTIME, YOUPAYRATE;

    /**
     * Leaves every field null; code that fills fields one by one after construction relies on this
     * constructor.
     */
    public MemberShipDetails() {
    }

    /**
     * The parameters follow the order of the field declaration. Since all 34 are Strings, passing
     * two arguments in the wrong order still compiles and silently puts each value into the
     * other's field.
     */
    public MemberShipDetails(String DESCRIPTION, String DISCOUNTPERCENT, String DISCOUNTRATE, String FREEASTROCOUNT, String ISPRIMEPLUS, String CURRENCY, String COUNTRYCODE, String LIMITEDBENEFITS, String LIMITEDPACKAGEBENEFITS, String LIMITEDPACKAGEBENEFITSICON, String MESSAGECOUNT, String NAME, String NEWNAME, String NOTE, String OFFERAVAILABLE, String OFFERRATE, String PACKAGEBENEFITS, String PACKAGEBENEFITSICON, String PHONECOUNT, String PRODUCT_ID, String PROFILEHIGHLIGHTERDAYS, String RATE, String RATEPERDAY, String RATEPERMONTH, String RECOMMENDTAG, String SHOWDISCOUNT, String SMSCOUNT, String TABINDEX, String TEMPLATE, String TOTALRATE, String VALIDDAYS, String VALIDMONTHS, String VALIDPRDTIME, String YOUPAYRATE) {
        this.DESCRIPTION = DESCRIPTION;
        this.DISCOUNTPERCENT = DISCOUNTPERCENT;
        this.DISCOUNTRATE = DISCOUNTRATE;
        this.FREEASTROCOUNT = FREEASTROCOUNT;
        this.ISPRIMEPLUS = ISPRIMEPLUS;
        this.CURRENCY = CURRENCY;
        this.COUNTRYCODE = COUNTRYCODE;
        this.LIMITEDBENEFITS = LIMITEDBENEFITS;
        this.LIMITEDPACKAGEBENEFITS = LIMITEDPACKAGEBENEFITS;
        this.LIMITEDPACKAGEBENEFITSICON = LIMITEDPACKAGEBENEFITSICON;
        this.MESSAGECOUNT = MESSAGECOUNT;
        this.NAME = NAME;
        this.NEWNAME = NEWNAME;
        this.NOTE = NOTE;
        this.OFFERAVAILABLE = OFFERAVAILABLE;
        this.OFFERRATE = OFFERRATE;
        this.PACKAGEBENEFITS = PACKAGEBENEFITS;
        this.PACKAGEBENEFITSICON = PACKAGEBENEFITSICON;
        this.PHONECOUNT = PHONECOUNT;
        this.PRODUCT_ID = PRODUCT_ID;
        this.PROFILEHIGHLIGHTERDAYS = PROFILEHIGHLIGHTERDAYS;
        this.RATE = RATE;
        this.RATEPERDAY = RATEPERDAY;
        this.RATEPERMONTH = RATEPERMONTH;
        this.RECOMMENDTAG = RECOMMENDTAG;
        this.SHOWDISCOUNT = SHOWDISCOUNT;
        this.SMSCOUNT = SMSCOUNT;
        this.TABINDEX = TABINDEX;
        this.TEMPLATE = TEMPLATE;
        this.TOTALRATE = TOTALRATE;
        this.VALIDDAYS = VALIDDAYS;
        this.VALIDMONTHS = VALIDMONTHS;
        this.VALIDPRDTIME = VALIDPRDTIME;
        this.YOUPAYRATE = YOUPAYRATE;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a parcel holds
     * values by position and not by name. If a new field is written just after NAME but not read
     * back here, NEWNAME receives the new field's value and every later field shifts by one. The
     * last field, YOUPAYRATE, then gets a value from past the plan's end.
     */
    protected MemberShipDetails(Parcel in) {
        // readString gives back null where writeToParcel wrote null, so a field that was null
        // before the trip is still null after it.
        DESCRIPTION = in.readString();
        DISCOUNTPERCENT = in.readString();
        DISCOUNTRATE = in.readString();
        FREEASTROCOUNT = in.readString();
        ISPRIMEPLUS = in.readString();
        CURRENCY = in.readString();
        COUNTRYCODE = in.readString();
        LIMITEDBENEFITS = in.readString();
        LIMITEDPACKAGEBENEFITS = in.readString();
        LIMITEDPACKAGEBENEFITSICON = in.readString();
        MESSAGECOUNT = in.readString();
        NAME = in.readString();
        NEWNAME = in.readString();
        NOTE = in.readString();
        OFFERAVAILABLE = in.readString();
        OFFERRATE = in.readString();
        PACKAGEBENEFITS = in.readString();
        PACKAGEBENEFITSICON = in.readString();
        PHONECOUNT = in.readString();
        PRODUCT_ID = in.readString();
        PROFILEHIGHLIGHTERDAYS = in.readString();
        RATE = in.readString();
        RATEPERDAY = in.readString();
        RATEPERMONTH = in.readString();
        RECOMMENDTAG = in.readString();
        SHOWDISCOUNT = in.readString();
        SMSCOUNT = in.readString();
        TABINDEX = in.readString();
        TEMPLATE = in.readString();
        TOTALRATE = in.readString();
        VALIDDAYS = in.readString();
        VALIDMONTHS = in.readString();
        VALIDPRDTIME = in.readString();
        YOUPAYRATE = in.readString();
    }

    /**
     * Writes the 34 strings in the same order the Parcel constructor reads them. Any field added,
     * removed or reordered here must change in the same place there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DESCRIPTION);
        dest.writeString(DISCOUNTPERCENT);
        dest.writeString(DISCOUNTRATE);
        dest.writeString(FREEASTROCOUNT);
        dest.writeString(ISPRIMEPLUS);
        dest.writeString(CURRENCY);
        dest.writeString(COUNTRYCODE);
        dest.writeString(LIMITEDBENEFITS);
        dest.writeString(LIMITEDPACKAGEBENEFITS);
        dest.writeString(LIMITEDPACKAGEBENEFITSICON);
        dest.writeString(MESSAGECOUNT);
        dest.writeString(NAME);
        dest.writeString(NEWNAME);
        dest.writeString(NOTE);
        dest.writeString(OFFERAVAILABLE);
        dest.writeString(OFFERRATE);
        dest.writeString(PACKAGEBENEFITS);
        dest.writeString(PACKAGEBENEFITSICON);
        dest.writeString(PHONECOUNT);
        dest.writeString(PRODUCT_ID);
        dest.writeString(PROFILEHIGHLIGHTERDAYS);
        dest.writeString(RATE);
        dest.writeString(RATEPERDAY);
        dest.writeString(RATEPERMONTH);
        dest.writeString(RECOMMENDTAG);
        dest.writeString(SHOWDISCOUNT);
        dest.writeString(SMSCOUNT);
        dest.writeString(TABINDEX);
        dest.writeString(TEMPLATE);
        dest.writeString(TOTALRATE);
        dest.writeString(VALIDDAYS);
        dest.writeString(VALIDMONTHS);
        dest.writeString(VALIDPRDTIME);
        dest.writeString(YOUPAYRATE);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this object by its public static final name CREATOR when it rebuilds a plan
     * from a parcel; createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<MemberShipDetails> CREATOR = new Creator<MemberShipDetails>() {
        @Override
        public MemberShipDetails createFromParcel(Parcel in) {
            return new MemberShipDetails(in);
        }

        @Override
        public MemberShipDetails[] newArray(int size) {
            // Returns an array of nulls that the caller fills with plans.
            return new MemberShipDetails[size];
        }
    };

    /**
     * Each getter returns its public field as it is, so a value written straight to the field also
     * shows through the getter.
     */
    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getDISCOUNTPERCENT() {
        return DISCOUNTPERCENT;
    }

    public String getDISCOUNTRATE() {
        return DISCOUNTRATE;
    }

    public String getFREEASTROCOUNT() {
        return FREEASTROCOUNT;
    }

    public String getISPRIMEPLUS() {
        return ISPRIMEPLUS;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public String getCOUNTRYCODE() {
        return COUNTRYCODE;
    }

    public String getLIMITEDBENEFITS() {
        return LIMITEDBENEFITS;
    }

    public String getLIMITEDPACKAGEBENEFITS() {
        return LIMITEDPACKAGEBENEFITS;
    }

    public String getLIMITEDPACKAGEBENEFITSICON() {
        return LIMITEDPACKAGEBENEFITSICON;
    }

    public String getMESSAGECOUNT() {
        return MESSAGECOUNT;
    }

    public String getNAME() {
        return NAME;
    }

    public String getNEWNAME() {
        return NEWNAME;
    }

    public String getNOTE() {
        return NOTE;
    }

    public String getOFFERAVAILABLE() {
        return OFFERAVAILABLE;
    }

    public String getOFFERRATE() {
        return OFFERRATE;
    }

    public String getPACKAGEBENEFITS() {
        return PACKAGEBENEFITS;
    }

    public String getPACKAGEBENEFITSICON() {
        return PACKAGEBENEFITSICON;
    }

    public String getPHONECOUNT() {
        return PHONECOUNT;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public String getPROFILEHIGHLIGHTERDAYS() {
        return PROFILEHIGHLIGHTERDAYS;
    }

    /**
     * Rates come back as text, so comparing two of them as strings puts "1000" before "999",
     * because '1' sorts before '9'; parse them before comparing or sorting.
     */
    public String getRATE() {
        return RATE;
    }

    public String getRATEPERDAY() {
        return RATEPERDAY;
    }

    public String getRATEPERMONTH() {
        return RATEPERMONTH;
    }

    public String getRECOMMENDTAG() {
        return RECOMMENDTAG;
    }

    public String getSHOWDISCOUNT() {
        return SHOWDISCOUNT;
    }

    public String getSMSCOUNT() {
        return SMSCOUNT;
    }

    public String getTABINDEX() {
        return TABINDEX;
    }

    public String getTEMPLATE() {
        return TEMPLATE;
    }

    public String getTOTALRATE() {
        return TOTALRATE;
    }

    public String getVALIDDAYS() {
        return VALIDDAYS;
    }

    public String getVALIDMONTHS() {
        return VALIDMONTHS;
    }

    public String getVALIDPRDTIME() {
        return VALIDPRDTIME;
    }

    public String getYOUPAYRATE() {
        return YOUPAYRATE;
    }
}
