package com.brinora.data.parser

/** One testimonial of the assisted service: the couple's picture, their names and what they said. */
class AssistedData {
    var assisted_img: Int = 0
    var name: String? = null
    var reason: String? = null
}
