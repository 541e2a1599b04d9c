package com.brinora.data.model;

/** The server's reply to a horoscope request: where the member's horoscope can be seen. */
public class HoroscopeModel extends CommonParser {
    public String HOROSCOPEURL;
    public String ASTROPACK;
}
