/*
 * Shows the app's version and a list of rows, each opening another screen, the app's store listing
 * or a prefilled email. onCreateView inflates the layout, lets ButterKnife fill the annotated
 * fields and writes the version label. Every row tap reaches onClick, which switches on the view
 * id. The email cases append a device summary built by getDeviceName, which relies on capitalize.
 */
package app.reservation.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.PrivacyPolicyActivity;
import app.reservation.R;
import app.reservation.TermsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Contact_us_fragment extends Fragment {

    @BindView(R.id.img_about)
    ImageView imgAbout;
    @BindView(R.id.rel_about_us)
    RelativeLayout relAboutUs;
    @BindView(R.id.img_rate)
    ImageView imgRate;
    @BindView(R.id.rel_rate_us)
    RelativeLayout relRateUs;
    @BindView(R.id.img_board)
    ImageView imgBoard;
    @BindView(R.id.rel_board)
    RelativeLayout relBoard;
    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;
    @BindView(R.id.rel_contact_us)
    RelativeLayout relContactUs;
    @BindView(R.id.img_feedback)
    ImageView imgFeedback;
    @BindView(R.id.rel_feedback)
    RelativeLayout relFeedback;
    @BindView(R.id.img_term)
    ImageView imgTerm;
    @BindView(R.id.rel_terms)
    RelativeLayout relTerms;
    @BindView(R.id.img_policy)
    ImageView imgPolicy;
    @BindView(R.id.rel_policy)
    RelativeLayout relPolicy;
    @BindView(R.id.app_version)
    TextView appVersion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Must run before appVersion is used below; until binding, every annotated field is null.
        ButterKnife.bind(this, view);
        try {
            // Looks up this app's own package info with no extra flags. If the lookup throws, the
            // stack trace is printed and the label keeps whatever text the layout gives it.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            // The label is the string resource, a space, then versionName; a versionName of "1.2"
            // gives "<label> 1.2".
            appVersion.setText(getString(R.string.app_version) + " " + version);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * These are the same seven ids the binder wires to this method. A new row needs its id both in
     * this list and in the switch below.
     */
    @OnClick({R.id.rel_about_us, R.id.rel_rate_us, R.id.rel_board, R.id.rel_contact_us, R.id.rel_feedback, R.id.rel_terms, R.id.rel_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_about_us:
                Intent abIntent = new Intent(getActivity(), AboutFragment.class);
                startActivity(abIntent);
                break;
            case R.id.rel_rate_us:
                // The package name identifies the listing for both the store-app attempt and the
                // web fallback.
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed, fall back to the web listing
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.rel_board:
                // ACTION_SENDTO with a mailto URI limits the targets to mail apps; the chooser
                // lets the user pick one each time.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@support.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "intrested to see business on platform");
                // The run of blank lines leaves room for the user's own text above the device
                // summary at the bottom of the body.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Provide us more details about your business, we will get in touch shortly"
                        + "\n\n\n\n\n\n\n\n\n\n\n\n"
                        + "Device/Model: " + getDeviceName() + "\n os: " + android.os.Build.VERSION.RELEASE + "\nApi Version: " + String.valueOf(android.os.Build.VERSION.SDK_INT));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
            case R.id.rel_contact_us:
                Intent contactIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@support.example", null));
                // Same device summary as the body above, but with no opening sentence and a
                // leading space before the first label.
                contactIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n\n" + " Device/Model: " + getDeviceName() + "\n OS: " + Build.VERSION.RELEASE + "\nApi Version: " + String.valueOf(android.os.Build.VERSION.SDK_INT));
                contactIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact us");
                startActivity(Intent.createChooser(contactIntent, "Send email..."));
                break;
            case R.id.rel_feedback:
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@support.example", null));
                feedbackIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n\n" + " Device/Model: " + getDeviceName() + "\n OS: " + Build.VERSION.RELEASE + "\nApi Version: " + String.valueOf(android.os.Build.VERSION.SDK_INT));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Give us FeedBack");
                startActivity(Intent.createChooser(feedbackIntent, "Send email..."));
                break;
            case R.id.rel_terms:

                Intent intent = new Intent(getActivity(), TermsActivity.class);
                intent.putExtra("from", "about");
                startActivity(intent);
                break;
            case R.id.rel_policy:
                Intent policyIntent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(policyIntent);
                break;
        }
    }

    /**
     * When the model already begins with the manufacturer, the manufacturer is not repeated.
     * Manufacturer "acme" with model "acme X1" gives "Acme X1", and with model "X1" gives "Acme
     * X1". The prefix check is case-sensitive, so model "Acme X1" with manufacturer "acme" gives
     * "Acme Acme X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Returns "" for null or empty input. Otherwise only the first character is upper-cased and
     * the rest is left as is, so "x1" becomes "X1" and "Model" is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
