/*
 * Inflates dialog_intro, points its WebView at the privacy policy packaged in the app's assets,
 * and wires the accept button. Only that button writes the flag: true under hasRun_appIntro in the
 * hasRunBefore_appIntro preferences, then the dialog closes. Closing the dialog any other way
 * records nothing. Whatever decides whether to show the dialog must read that same file and key,
 * so renaming either one would bring the dialog back on every start.
 */
package com.SolmeLia.bethariasonata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/**
 * First-run dialog with the bundled privacy policy. Accepting records hasRun_appIntro, so the
 * next start shows it no more.
 */
public class IntroDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intro, container, false);
        WebView webView = view.findViewById(R.id.intro_webview);
        webView.loadUrl("file:///android_asset/bethariasonata-privacy-policy.html");
        view.findViewById(R.id.btn_accept).setOnClickListener(
                v -> {
                    getActivity().getSharedPreferences("hasRunBefore_appIntro", Context.MODE_PRIVATE)
                            .edit().putBoolean("hasRun_appIntro", true).apply();
                    dismiss();
                });
        return view;
    }
}
