package com.brinora.data.model;

/** The server's reply to a profile action such as shortlist, block or ignore. */
public class ProfileActionModel extends CommonParser {
}
