package com.brinora.data.model;

/** A server reply that carries only its result code and text. */
public class CommonParser {
    public String RESPONSECODE;
    public String ERRORDESC;
    /** The text some replies carry for the member (a saved call preference). */
    public String MESSAGE;
}
