package com.brinora.ui.listeners;

/** The dashboard, told by its top cards' adapter to reload: 0 the top section, 3 both lists. */
public interface DashBaordListenr {
    void updateDashAdapter(int flag);
}
