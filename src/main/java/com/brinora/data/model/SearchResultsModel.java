package com.brinora.data.model;

/**
 * A list of profiles from a search or matches request. Written minimally for the conversation screen,
 * which only checks whether Constants.alllistdata is empty; the lists fill in the fields.
 */
public class SearchResultsModel {
    public static class PROFILE {
    }
}
