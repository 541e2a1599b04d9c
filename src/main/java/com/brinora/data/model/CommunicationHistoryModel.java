package com.brinora.data.model;

import java.util.ArrayList;

/** The server's record of what two members exchanged (request 20088), newest first. */
public class CommunicationHistoryModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public ArrayList<DATAS> DATAS = new ArrayList<>();

    /**
     * One exchange. MSG_TYPE 1 a message, 2 an interest; MESSAGEPRIORITY 1 received, 3 sent, 2 a request
     * received, 4 a request sent; STATUS 0 new, 1 read or accepted, 2 replied, 3 declined.
     */
    public static class DATAS {
        public String MSGID;
        public String MSG_TYPE;
        public String STATUS;
        public String MESSAGEPRIORITY;
        public String REQUESTFOR;
        public String REQUESTMET;
        public String MAIL_MESSAGE;
        public String REPLIED_MESSAGE;
        public String MESSAGEDATE;
        public String DECLINED_OPTION;
    }
}
