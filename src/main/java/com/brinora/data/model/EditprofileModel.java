package com.brinora.data.model;

/** The server's reply with a member's own profile, for editing. */
public class EditprofileModel extends CommonParser {
}
