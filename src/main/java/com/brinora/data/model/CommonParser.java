package com.brinora.data.model;

/** A server reply that carries its result code and text, and on success the words to show (SUCCESSMSG). */
public class CommonParser {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String SUCCESSMSG;
    /** The text some replies carry for the member (a saved call preference). */
    public String MESSAGE;
}
