/*
 * Shows one text screen whose message is the launching intent's "object" string extra;
 * setContentView must come first so tx_message exists to be found.
 */
package com.syridor.ragajetdriver.Activities;

import android.os.Bundle;
import android.widget.TextView;

import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;

/**
 * Opened from AlertHandler's notification; shows the pushed "object".
 */
public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.tx_message)).setText(getIntent().getStringExtra("object"));
    }
}
