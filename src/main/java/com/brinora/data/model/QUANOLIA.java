/*
 * Holds the who-can-see-me preferences as a status object and six sections, each a map from a
 * field's name to that field's attributes. LinkedHashMap keeps keys in the order they were put in,
 * so fields and sections are iterated in that same order. Each map starts empty, so a section that
 * nothing fills reads as having no fields.
 */
package com.brinora.data.model;

import java.util.LinkedHashMap;

/**
 * "Who can see me" preferences (request 20116): the status, then sections of fields, each field keyed by name with
 * UNIQUEID, AVAIL ("0" not offered), LABEL and VALUE (the chosen ids -> labels).
 */
public class QUANOLIA {
    /**
     * Has no initializer, so getWCSMSTATUS returns null until something sets it.
     */
    private WCSMSTATUS WCSMSTATUS;
    /**
     * The attribute values are typed Object because one field mixes plain text such as LABEL with
     * the nested VALUE map, so callers cast each value to its kind.
     */
    private LinkedHashMap<String, LinkedHashMap<String, Object>> FIELDS = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, Object>> BASICPREFERENCE = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, Object>> RELIGIOUSPREFERENCE = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, Object>> PROFESSIONALPREFERENCE = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, Object>> LOCATIONPREFERENCE = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, Object>> HABITSPREFERENCE = new LinkedHashMap<>();

    public WCSMSTATUS getWCSMSTATUS() { return WCSMSTATUS; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getFIELDS() { return FIELDS; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getBASICPREFERENCE() { return BASICPREFERENCE; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getRELIGIOUSPREFERENCE() { return RELIGIOUSPREFERENCE; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getPROFESSIONALPREFERENCE() { return PROFESSIONALPREFERENCE; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getLOCATIONPREFERENCE() { return LOCATIONPREFERENCE; }
    public LinkedHashMap<String, LinkedHashMap<String, Object>> getHABITSPREFERENCE() { return HABITSPREFERENCE; }
}
