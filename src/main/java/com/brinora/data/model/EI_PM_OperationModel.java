package com.brinora.data.model;

/** The server's reply to an interest or message operation (send, accept, decline, remind). */
public class EI_PM_OperationModel extends CommonParser {
    public String ASTROPACK;
    public String HOROSCOPEURL;
    public EIPROMO EIPROMO;
    public INTERESTSTATS INTERESTSTATS;

    /** An upgrade promotion the server may attach to the reply. */
    public static class EIPROMO {
        public String SHOWPROMO;
        public String TITLE;
        public String IMAGEURL;
        public String BUTTONNAME;
        public String PAYMENTREDIRECTION;
        public String GALABEL;
    }

    public static class INTERESTSTATS {
        public String MSGIDS;
    }
}
