package com.brinora.data.model;

/** A server reply that carries only its result code and text. */
public class CommonParser {
    public String RESPONSECODE;
    public String ERRORDESC;
}
