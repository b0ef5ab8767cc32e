/*
 * Shows an about dialog with the app's version, a link that opens a privacy policy page bundled in
 * the app's assets, a rate link to the store listing, and a dismiss button. onCreateView inflates
 * the layout, looks up each view into a field, fills the version text, and then attaches the three
 * click handlers, which read those fields. The privacy handler swaps the about text for the
 * WebView, and the dismiss handler swaps it back before closing.
 */
package com.SolmeLia.bethariasonata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class AboutFragment extends DialogFragment {
    private Button dismissButton;

    private TextView privacyPolicyView;

    private TextView aboutView;

    private WebView privacyWebView;

    private String versionName;

    private String versionCode;
    private TextView rateView;

    private void setupDismissButton() {

        // Returns the dialog to its about-text layout, with the WebView hidden, before dismiss().
        dismissButton.setOnClickListener(
                v -> {
                    privacyPolicyView.setVisibility(View.VISIBLE);
                    aboutView.setVisibility(View.VISIBLE);
                    privacyWebView.setVisibility(View.GONE);
                    dismiss();
                }
        );
    }

    private void setupPrivacyLink() {

        privacyPolicyView.setOnClickListener(
                v -> {
                    privacyPolicyView.setVisibility(View.GONE);
                    aboutView.setVisibility(View.GONE);
                    // With a WebViewClient set, links followed inside the page load in this
                    // WebView instead of being handed to another app.
                    privacyWebView.setWebViewClient(new WebViewClient());
                    privacyWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
                    privacyWebView.loadUrl("file:///android_asset/bethariasonata-privacy-policy.html");
                    privacyWebView.setVisibility(View.VISIBLE);
                });
    }

    private void setupRateButton() {

        rateView.setOnClickListener(
                v -> {
                    // Falls back to the web store page when no store app handles the market link
                    try {
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Objects.requireNonNull(getActivity()).getPackageName())));

                    } catch (ActivityNotFoundException e) {
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Objects.requireNonNull(getActivity()).getPackageName())));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.SolmeLia.bethariasonata.R.layout.fragment_about, container, false);

        privacyPolicyView = view.findViewById(com.SolmeLia.bethariasonata.R.id.privacyPolicy);
        dismissButton = view.findViewById(com.SolmeLia.bethariasonata.R.id.dismiss);
        aboutView = view.findViewById(com.SolmeLia.bethariasonata.R.id.about_content);
        privacyWebView = view.findViewById(com.SolmeLia.bethariasonata.R.id.webview_about_privacy);
        rateView = view.findViewById(com.SolmeLia.bethariasonata.R.id.rate_app);
        TextView versionText = view.findViewById(com.SolmeLia.bethariasonata.R.id.app_version);

        try {
            // If the package lookup fails, versionName and versionCode stay null and the label
            // reads "null.null"; otherwise, for example, name 1.2 with code 5 shows as 1.2.5.
            PackageInfo packageInfo = Objects.requireNonNull(getActivity()).getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        versionText.setText(this.versionName + "." + this.versionCode);

        // Handlers are attached only after every field above is set, because each lambda reads
        // those fields when clicked.
        setupRateButton();
        setupPrivacyLink();
        setupDismissButton();
        return view;
    }

}
