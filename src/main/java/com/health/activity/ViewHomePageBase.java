/*
 * Runs the home menu, where each of six cards opens another screen. onCreate inflates the layout,
 * registers this activity as every card's click listener and sends one Analytics screen view. Only
 * the report card depends on state: it picks a screen from boolean flags read through CM.getSp,
 * with the login screen when the user is not logged in.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.utils.CM;

public abstract class ViewHomePageBase extends Activity implements View.OnClickListener
{
    private CardView cvBookVisit, cvOurLocation, cvContactUs, cvHealthPackage, cvViewReport, cvTechnology;
    /**
     * Analytics tracker obtained from the application in init and used once for the home screen
     * view.
     */
    Tracker t;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_homepage);
        init();
    }

    /**
     * Nothing runs on resume beyond the superclass, so the screen view is not resent when
     * returning here.
     */
    @Override protected void onResume()
    {
        super.onResume();
    }

    private void init()
    {
        cvBookVisit = (CardView) findViewById(R.id.card_view_book_home_visit);
        cvOurLocation = (CardView) findViewById(R.id.card_view_our_location);
        cvContactUs = (CardView) findViewById(R.id.card_view_contact_us);
        cvHealthPackage = (CardView) findViewById(R.id.card_view_health_packages);
        cvViewReport = (CardView) findViewById(R.id.card_view_reports);
        cvTechnology = (CardView) findViewById(R.id.card_view_technology);

        // Each card uses this same listener, so onClick tells them apart by reference.
        cvBookVisit.setOnClickListener(this);
        cvOurLocation.setOnClickListener(this);
        cvContactUs.setOnClickListener(this);
        cvHealthPackage.setOnClickListener(this);
        cvViewReport.setOnClickListener(this);
        cvTechnology.setOnClickListener(this);

        t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_MENU_HOME");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @SuppressWarnings("deprecation") @Override public void onClick(View v)
    {
        getResources();

        // Cards are compared by identity with the fields set in init; a view that is none of them
        // does nothing.
        if (v == cvBookVisit)
        {
            CM.startActivity(this, ViewBookHomeVisit.class);
        }
        else if (v == cvOurLocation)
        {
            CM.startActivity(this, ViewOurLocation.class);
        }
        else if (v == cvContactUs)
        {
            CM.startActivity(this, ViewContactUs.class);
        }
        else if (v == cvHealthPackage)
        {
            CM.startActivity(this, ViewHealthPackages.class);
        }
        else if (v == cvTechnology)
        {
            CM.startActivity(this, ViewTechnology.class);
        }
        else if (v == cvViewReport)
        {

            // Each flag is read with false passed as the default; isDoctor is checked before
            // isHospital, so if both are true the doctor screen opens.
            if ((Boolean) CM.getSp(this, "isLogin", false))
            {
                if ((Boolean) CM.getSp(this, "isDoctor", false))
                {
                    CM.startActivity(this, ViewStakeHolderDoctor.class);
                }
                else if ((Boolean) CM.getSp(this, "isHospital", false))
                {
                    CM.startActivity(this, ViewStakeHolderHospital.class);
                }
                else
                {
                    // A logged-in user with neither role flag goes to ViewBaseActivity.
                    CM.startActivity(this, ViewBaseActivity.class);
                }
            }
            else
            {
                // When not logged in, an explicit Intent to ViewLogin is started through the
                // Intent overload rather than the class overload used above.
                Intent intent = new Intent(this, ViewLogin.class);
                CM.startActivity(intent, this);
            }

        }

    }

}
