/*
 * Shows a frameless dialog that promotes one app ad, taken from the GoldenAdServiceHelper
 * singleton. onCreate fetches the ad, sends an "AdDisplay" tracking event and stores the ad's id
 * in shared preferences. onCreateView then loads the ad image into the layout. onClick closes the
 * dialog or, for an image tap, sends an "AdClick" event and opens the store page for the ad's
 * package. onCreate has to run before the other two methods, because they both read the ad it
 * stores.
 */
package com.valrinex.vivahitsfreemusicandsongs.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinex.vivahitsfreemusicandsongs.MainActivity;
import com.valrinex.vivahitsfreemusicandsongs.R;
import com.valrinex.vivahitsfreemusicandsongs.api.GoldenAdServiceHelper;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;
import com.valrinex.vivahitsfreemusicandsongs.models.Ad;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MyAdDialogFragment extends DialogFragment implements View.OnClickListener{

    private ImageView   adImageView;
    private ImageButton close2Button;
    /**
     * Set in onCreate and read by onCreateView and onClick. If the helper returns null here, the
     * getAdId call in onCreate throws before any view is built.
     */
    Ad currentAd;


    /**
     * Takes no arguments, because the ad comes from the helper singleton and not from fragment
     * arguments.
     */
    public static MyAdDialogFragment newInstance(){
        return new MyAdDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
        currentAd = GoldenAdServiceHelper.getInstance().getGoldenAd();
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(GoldenAdServiceHelper.MyPREFERENCES, Context.MODE_PRIVATE);
        int last_ad_counter= sharedpreferences.getInt("gwAd"+currentAd.getAdId(),0);
        last_ad_counter++;
        MainActivity.trackEventWithNameAndCategory(currentAd.getPackageName(),"AdDisplay");

        SharedPreferences.Editor editor = sharedpreferences.edit();
        // commit writes synchronously, so the id of the ad just shown is on disk before the
        // dialog's view is created.
        editor.putInt(GoldenAdServiceHelper.GOLDEN_LAST_APP_ID, currentAd.getAdId());
        editor.commit();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_ad_layout, container, false);
                Typeface font2Typeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_2);
        Typeface font1Typeface = Typeface.createFromAsset(getActivity().getAssets(),Constants.FONT_1);
        // The header uses FONT_1, loaded from the assets folder by the path in Constants.
        TextView headerTextView=(TextView)view.findViewById(R.id.header);
        headerTextView.setTypeface(font1Typeface);
        adImageView  =(ImageView)view.findViewById(R.id.imageView);
        close2Button=(ImageButton)view.findViewById(R.id.closeButton2);

        // with(this) ties the image request to this fragment's lifecycle. DiskCacheStrategy.ALL
        // keeps both the source and the resized image on disk, so showing the same ad again can
        // skip the download.
        Glide
                .with( this)
                .load(currentAd.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(adImageView);

        adImageView.setOnClickListener(this);
        close2Button.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, since one listener serves both the image and the close button.
        switch (v.getId()) {
            case R.id.closeButton2:
                this.dismiss();
                break;
            case R.id.imageView:
                final String appPackageName = currentAd.getPackageName();

                MainActivity.trackEventWithNameAndCategory(appPackageName,"AdClick");

                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                }
                catch (ActivityNotFoundException anfe)
                {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                // The dialog is dismissed after either launch path.
                this.dismiss();
                break;
        }
    }
}
