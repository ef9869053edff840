package com.syridor.ragajetdriver.infrastructure;

public class Constants {
    /**
     * This same key string appears as a literal in SyriDorServiceManager and BaseActivity, so keep
     * them in sync.
     */
    public static final String SESSION_KEY = "session_key";
    public static final String PREF_KEY="settings_key";
    public static final String ACTIVATED_KEY="activated_key";
    public static final String API_URL = "https://dapi.driverapp.example/api/";
}
