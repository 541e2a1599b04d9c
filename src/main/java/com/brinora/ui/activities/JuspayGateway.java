package com.brinora.ui.activities;

/** Stand-in for the second payment gateway's screen (a billing service): the same stand-in as Gateway, it takes no payment. */
public class JuspayGateway extends Gateway {
}
