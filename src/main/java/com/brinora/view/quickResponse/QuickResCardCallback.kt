package com.brinora.view.quickResponse

interface QuickResCardCallback {
    fun onCardSkipped()
    /**
     * QuickResCard always passes 0 as styleId.
     */
    fun onActionCompleted(styleId: Int)
}
