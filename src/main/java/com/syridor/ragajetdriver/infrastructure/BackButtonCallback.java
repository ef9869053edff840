/*
 * Back-press hook for BaseActivity; this default returns false, so the activity's normal back
 * action runs.
 */
package com.syridor.ragajetdriver.infrastructure;

public class BackButtonCallback{
    public BackButtonCallback() {
    }
    public boolean onBackPressed()
    {
        return false;
    }
}
