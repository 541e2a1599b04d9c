package com.brinora.data.model

/** The "who can see me" status row: its title, the two choices' labels and value ("1" all, "2" filtered). */
data class WCSMSTATUS(
    val TITLE: String,
    val LABEL1: String,
    val LABEL2: String,
    var value: String
)
