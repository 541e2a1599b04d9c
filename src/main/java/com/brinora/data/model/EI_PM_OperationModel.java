package com.brinora.data.model;

/** The server's answer to an interest or message sent (send interest, reminder, new message, reply). */
public class EI_PM_OperationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
}
