package com.facebook.m.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.facebook.m.network.model.Config;

/**
 * Shows the configured privacy-policy page.
 */
public class TermDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // The address comes from config.json; getInstance reads the file if it has not been read
        // yet.
        webView.loadUrl(Config.getInstance().getApp().getPrivacyPolicy());
        return webView;
    }
}
