package com.brinora.ui.interfaces;

/** A tabbed list screen's callback from its pages: a page's request timed out. */
public interface onScrollForActionBarShowOrHide {
    void onConnectionTimeOut();
}
