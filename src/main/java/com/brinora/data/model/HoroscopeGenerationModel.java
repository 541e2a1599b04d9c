package com.brinora.data.model;

import java.util.List;

/**
 * The server's horoscope form (request 2037): the lists to choose the birth date, time and chart style
 * from, and what the member chose last time (USER_SELECTED, null when nothing is recorded yet).
 */
public class HoroscopeGenerationModel extends CommonParser {
    public VALUE VALUE;

    public static class VALUE {
        public DOB DOB;
        public TIME TIME;
        public PLACE COUNTRY;
        public PLACE STATE;
        public CITY CITY;
        public CHART CHART;
    }

    public static class DOB {
        /** MONTHS a month's name, DAYS and YEARS numbers. */
        public DATE USER_SELECTED;
        /** MONTHS "01" to "12", DAYS "01" to "31", YEARS newest first. */
        public DATELISTING LISTING;
    }

    public static class DATE {
        public String MONTHS;
        public String DAYS;
        public String YEARS;
    }

    public static class DATELISTING {
        public List<String> MONTHS;
        public List<String> DAYS;
        public List<String> YEARS;
    }

    public static class TIME {
        public MINUTES LISTING;
        public CLOCK USER_SELECTED;
    }

    public static class MINUTES {
        public List<String> MINS;
    }

    public static class CLOCK {
        public String HOURS;
        public String MINS;
        public String MERIDIEM;
    }

    /** A choice: its key for the server and its name to show. */
    public static class KEYVALUE {
        public String KEY;
        public String VALUE;
    }

    public static class PLACE {
        public KEYVALUE USER_SELECTED;
    }

    public static class CITY {
        /** City names. */
        public List<String> USER_SELECTED;
    }

    public static class CHART {
        public List<KEYVALUE> LISTING;
        public KEYVALUE USER_SELECTED;
    }
}
