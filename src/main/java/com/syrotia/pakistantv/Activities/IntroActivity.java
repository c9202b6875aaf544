/*
 * Shows the intro layout with no action bar. Its next button starts CategoryActivity and finishes
 * this screen, so going back from the category picker does not return here.
 */
package com.syrotia.pakistantv.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syrotia.pakistantv.R;

/**
 * Welcome screen after the splash. Its next button leads to the category picker.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // getSupportActionBar returns null when the theme provides no action bar, so the check
        // avoids a crash there.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.btnmext).setOnClickListener(view -> {
            startActivity(new Intent(IntroActivity.this, CategoryActivity.class));
            finish();
        });
    }
}
