/*
 * Robolectric tests that drive the account screens end to end. They type into views, click, and
 * wait on replies from a test backend, then check stored preferences, toasts, alerts, started
 * screens and the backend's own records. start, follow, settle, waitFor, tapRow, drawer, find and
 * backend come from AppTestSupport. Every test starts in English with a fixed timezone. The last
 * group checks rules the screens share: how login and OTP route on the "from" preference, which
 * OTP is accepted, and which keys a logout keeps.
 */
package app.reservation;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.reservation.SimpleCropImage.CropImage;
import app.reservation.fragment.AboutFragment;
import app.reservation.fragment.ChangeLanguageFrgament;
import app.reservation.fragment.Contact_us_fragment;
import app.reservation.fragment.ProfileFrgament;
import app.reservation.util.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up, mobile verification, forgot password, profile, password, logout, language, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestSupport {

    /**
     * Runs before each test, so every expected string can be written in English.
     */
    @Before
    public void englishAtALocation() {
        AppConstant.setPreferenceText("language", "en");
        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
    }

    // ---- small helpers ----

    static void signIn(String id, String email, String mobile, String loginFrom) {
        // Writes the four keys the screens read for a signed-in user; getUser_Id then returns the
        // given id instead of "0".
        AppConstant.setPreferenceText("user_id", id);
        AppConstant.setPreferenceText("email", email);
        AppConstant.setPreferenceText("mobile", mobile);
        AppConstant.setPreferenceText("loginFrom", loginFrom);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Every click is followed by settle(), so callers check the result after the click's queued
     * work rather than straight after the tap.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the alert on screen, which is then closed. */
    static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one is already closed, so a waitFor on
        // it keeps polling.
        if (d == null || !d.isShowing()) {
            return null;
        }
        TextView message = (TextView) d.findViewById(android.R.id.message);
        // Closing it here makes a repeat call return null until a new dialog appears, so one alert
        // is never matched twice.
        d.dismiss();
        return message == null ? null : message.getText().toString();
    }

    /** The class of the screen started last. */
    static String started(Activity a) {
        // peek leaves the intent queued, so a later getNextStartedActivity still sees it.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The text the screen's WebView shows of the page it was last given: loadDataWithBaseURL's as
     * given; loadData's as a data: URL, which ends at a '#', decodes %-escapes and reads US-ASCII.
     */
    static String webText(Activity a) {
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web_about));
        if (web.getLastLoadDataWithBaseURL() != null) {
            return web.getLastLoadDataWithBaseURL().data;
        }
        ShadowWebView.LoadData d = web.getLastLoadData();
        // Example: data "Terms%20and#x" is cut at '#' to "Terms%20and" and decoded to "Terms and".
        // Non-ASCII characters turn into replacement characters under US-ASCII, so Arabic only
        // matches when the page came through loadDataWithBaseURL.
        return d == null ? null : new String(Uri.decode(d.data.split("#", -1)[0]).getBytes(StandardCharsets.UTF_8), StandardCharsets.US_ASCII);
    }

    /**
     * Taps a drawer row and returns whatever fragment then sits in the container.
     */
    static Fragment openRow(MainActivity main, int row) {
        tapRow(main, row);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** POSTs a form to the backend replacement and returns the body. */
    static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            // Statuses of 400 and up are read from the error stream, since getInputStream throws
            // for them; this lets tests check refusal messages.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body throws, which surfaces as a RuntimeException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- Log in ----

    @Test
    public void guestLogsInFromTheDrawerAndReturnsToTheTappedRow() {
        // Row 1 sends a guest to LoginActivity. A wrong password must leave the user a guest; the
        // right one stores the profile keys and a device id, then reopens MainActivity on the row
        // that was tapped. That drawer has 10 rows for a signed-in user, against 9 for a guest.
        MainActivity main = start(MainActivity.class, new Intent());
        openRow(main, 1);
        final LoginActivity login = (LoginActivity) follow(main);

        type(login, R.id.edt_login_email, "demo@example.com");
        type(login, R.id.edt_login_password, "wrong-pass");
        click(login, R.id.btn_login);
        assertTrue(waitFor(() -> "Invalid email or password".equals(alert())));
        assertEquals("0", AppConstant.getUser_Id());

        type(login, R.id.edt_login_password, "demo1234");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
        assertEquals("1", AppConstant.getPreferenceText("user_id"));
        assertEquals("Demo User", AppConstant.getPreferenceText("fullname"));
        assertEquals("55512345", AppConstant.getPreferenceText("mobile"));
        assertEquals("normal", AppConstant.getPreferenceText("loginFrom"));
        assertTrue(AppConstant.getPreferenceText("image").endsWith("/images/user.png"));
        assertFalse(AppConstant.getPreferenceText(AppConstant.STR_DEVICE_ID).isEmpty());

        MainActivity home = (MainActivity) follow(login);
        // fragPosition carries the tapped row back, which is why the profile fragment is the one
        // shown.
        assertEquals(1, home.getIntent().getIntExtra("fragPosition", 0));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFrgament);
        assertEquals(10, drawer(home).getAdapter().getCount());
    }

    /**
     * With the com.google type, a cancelled account picker toasts a failure. A picked account
     * becomes the fullname taken from the part before '@' and, lacking a mobile, is sent to
     * MobileActivity. The com.facebook LoginManager path uses its own request code; a user who
     * already has a mobile goes straight to MainActivity with an access token set.
     */
    @Test
    public void googleAndFacebookSignInTakeTheDevicesAccountOrFail() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.btn_google);
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());

        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // One account of each type, so chosen() can build a picker result for either sign-in.
        shadowOf(accounts).addAccount(new Account("omar.k@gmail.com", "com.google"));
        shadowOf(accounts).addAccount(new Account("sara@example.com", LoginManager.ACCOUNT_TYPE));

        click(login, R.id.btn_google);
        picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, chosen(accounts, "com.google"));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MobileActivity.class.getName(), started(login));
        assertEquals("omar.k", AppConstant.getPreferenceText("fullname"));
        assertEquals("google", AppConstant.getPreferenceText("loginFrom"));
        assertEquals("", AppConstant.getPreferenceText("mobile"));

        login = start(LoginActivity.class, new Intent());
        click(login, R.id.btn_facebook);
        picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginManager.REQUEST_CODE, picker.requestCode);
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, chosen(accounts, LoginManager.ACCOUNT_TYPE));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("2", AppConstant.getPreferenceText("user_id"));
        assertEquals("66612345", AppConstant.getPreferenceText("mobile"));
        assertEquals("facebook", AppConstant.getPreferenceText("loginFrom"));
        assertNotNull(AccessToken.getCurrentAccessToken());
    }

    /** The result of Android's account picker for the device's account of that type. */
    static Intent chosen(AccountManager accounts, String type) {
        // Takes the first account of the type; with none it throws ArrayIndexOutOfBoundsException.
        Account account = accounts.getAccountsByType(type)[0];
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
    }

    // ---- Sign up ----

    @Test
    public void signUpRefusesATakenEmailThenAsksForTheMobile() {
        // Sign-up opens inside the login screen and links to the terms with from=signup. A
        // registered email is refused with an alert. A fresh email stores the name and a non-guest
        // id and, with no mobile yet, moves on to MobileActivity.
        final LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.txt_go_signup);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_signup).getVisibility());

        click(login, R.id.txt_terms);
        Intent terms = shadowOf(login).peekNextStartedActivity();
        assertEquals("signup", terms.getStringExtra("from"));
        assertTrue(webText(follow(login)).contains("Terms and conditions"));

        type(login, R.id.edt_signup_name, "Omar Said");
        type(login, R.id.edt_signup_email, "demo@example.com");
        type(login, R.id.edt_signup_password, "omar1234");
        click(login, R.id.btn_signup);
        assertTrue(waitFor(() -> "This email is already registered".equals(alert())));

        type(login, R.id.edt_signup_email, "omar@example.com");
        click(login, R.id.btn_signup);
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MobileActivity.class.getName(), started(login));
        assertEquals("Omar Said", AppConstant.getPreferenceText("fullname"));
        assertFalse(AppConstant.getUser_Id().equals("0"));
        assertEquals("", AppConstant.getPreferenceText("mobile"));
    }

    // ---- Verify mobile ----

    @Test
    public void mobileNumberGetsAnOtpThatMustMatchAndCanBeResent() {
        // With from=review, a verified mobile must lead on to AddReviewActivity.
        AppConstant.setPreferenceText("user_id", "2");
        AppConstant.setPreferenceText("from", "review");
        final MobileActivity mobile = start(MobileActivity.class, new Intent());
        // Empty and too-short numbers are caught on the device with a toast. A number another user
        // holds is refused by the server.
        click(mobile, R.id.btn_countinue);
        assertEquals(mobile.getString(R.string.enter_mobile), ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.edt_mobile, "1234");
        click(mobile, R.id.btn_countinue);
        assertEquals(mobile.getString(R.string.enter_valid_mobile), ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.edt_mobile, "55512345");
        click(mobile, R.id.btn_countinue);
        assertTrue(waitFor(() -> "This mobile number is already registered".equals(alert())));

        type(mobile, R.id.edt_mobile, "77712345");
        click(mobile, R.id.btn_countinue);
        assertTrue(waitFor(mobile::isFinishing));
        final OtpActivity otp = (OtpActivity) follow(mobile);
        // backend.lastOtp reads the code the test backend issued, because no SMS reaches the test.
        String first = backend.lastOtp("2");
        assertEquals("", text(otp, R.id.edt_otp));

        // Picks a value certain to differ from the real code: "1111" when the code is "0000",
        // otherwise "0000".
        String wrong = first.equals("0000") ? "1111" : "0000";
        type(otp, R.id.edt_otp, wrong);
        click(otp, R.id.btn_verify);
        assertTrue(waitFor(() -> "The OTP is not correct".equals(alert())));

        click(otp, R.id.layout_resend);
        // The resend counts as done once the screen's progress bar stops showing. The code already
        // typed must survive it, and only the newest code verifies.
        final ProgressBar spinner = find(otp.findViewById(android.R.id.content), ProgressBar.class);
        assertTrue(waitFor(() -> spinner.getVisibility() != View.VISIBLE));
        assertEquals(wrong, text(otp, R.id.edt_otp));
        type(otp, R.id.edt_otp, backend.lastOtp("2"));
        click(otp, R.id.btn_verify);
        assertTrue(waitFor(otp::isFinishing));
        assertEquals("77712345", AppConstant.getPreferenceText("mobile"));
        assertEquals(AddReviewActivity.class.getName(), started(otp));
    }

    // ---- Forgot password ----

    @Test
    public void forgotPasswordRefusesAnUnknownEmailAndReturnsToLogin() {
        // An unknown email gets an alert. A known one toasts the reset notice and returns to login
        // with CLEAR_TOP, so an existing login screen is brought back instead of a new one being
        // stacked.
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.txt_forgot_password);
        final ForgotPassword forgot = (ForgotPassword) follow(login);

        type(forgot, R.id.edt_email, "nobody@example.com");
        click(forgot, R.id.btn_submit);
        assertTrue(waitFor(() -> "This email is not registered".equals(alert())));

        type(forgot, R.id.edt_email, "sara@example.com");
        click(forgot, R.id.btn_submit);
        assertTrue(waitFor(forgot::isFinishing));
        assertEquals("Password reset instructions have been sent to sara@example.com", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(forgot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---- Profile ----

    @Test
    public void profileEditsNameAndMobile() {
        // Profile fields start read-only. The first tap on the button turns it to "Done" for
        // editing; the second saves, updates the stored name and mobile, toasts and restarts
        // MainActivity.
        signIn("1", "demo@example.com", "55512345", "normal");
        AppConstant.setPreferenceText("fullname", "Demo User");
        final MainActivity main = start(MainActivity.class, new Intent());
        openRow(main, 1);
        assertEquals("Demo User", text(main, R.id.edt_name));
        assertFalse(main.findViewById(R.id.edt_name).isEnabled());

        click(main, R.id.edt_changeProfile);
        assertEquals("Done", text(main, R.id.edt_changeProfile));
        type(main, R.id.edt_name, "Demo Two");
        type(main, R.id.edt_mobile, "55500000");
        click(main, R.id.edt_changeProfile);
        assertTrue(waitFor(main::isFinishing));
        assertEquals("Demo Two", AppConstant.getPreferenceText("fullname"));
        assertEquals("55500000", AppConstant.getPreferenceText("mobile"));
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(main));
    }

    @Test
    public void profilePhotoFromGalleryOrCameraIsCroppedSquareAndUploaded() throws Exception {
        // The storage permissions are granted up front, so the picker and camera paths run without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs twice: source 0 picks from the gallery and source 1 takes a camera photo. Either
        // way the 300×200 picture is cropped square and uploaded, and the stored image URL must
        // point at the result.
        for (int source = 0; source < 2; source++) {
            signIn("1", "demo@example.com", "55512345", "normal");
            final MainActivity main = start(MainActivity.class, new Intent());
            openRow(main, 1);
            click(main, R.id.img_circle);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1 - source, 1 - source);
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            if (source == 0) {
                assertEquals(Intent.ACTION_PICK, request.intent.getAction());
                shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            } else {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
                Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The camera writes its picture through the output Uri.
                ParcelFileDescriptor file = main.getContentResolver().openFileDescriptor(output, "w");
                try (OutputStream out = new FileOutputStream(file.getFileDescriptor());
                     InputStream in = new FileInputStream(picture)) {
                    ProfileFrgament.copyStream(in, out);
                }
                shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            }
            ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
            // The cropper is built from the requested intent and must not finish at once; if it
            // does, the latest toast becomes the failure message.
            CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
            assertFalse(ShadowToast.getTextOfLatestToast(), cropper.isFinishing());
            click(cropper, R.id.btn_crop_save);
            // Hands the cropper's result back to the main screen as the system would.
            shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

            assertTrue(waitFor(main::isFinishing));
            String image = AppConstant.getPreferenceText("image");
            assertTrue(image, image.contains("/images/profile_1_"));
            InputStream in = new URL(image).openStream();
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            in.close();
            // 200 matches the shorter side of the 300×200 picture, so the upload must be a full
            // square crop at that size.
            assertEquals(200, uploaded.getWidth());
            assertEquals(200, uploaded.getHeight());
        }
    }

    // ---- Change password ----

    @Test
    public void changePasswordNeedsTheOldOneAndTheNewOneLogsIn() {
        // A wrong old password is refused with an alert, while the right one changes the password.
        signIn("1", "demo@example.com", "55512345", "normal");
        MainActivity main = start(MainActivity.class, new Intent());
        openRow(main, 1);
        click(main, R.id.txt_changePassword);
        final ChangePasswordActivity change = (ChangePasswordActivity) follow(main);

        type(change, R.id.edt_old_password, "guess123");
        type(change, R.id.edt_new_password, "fresh5678");
        click(change, R.id.btn_login);
        assertTrue(waitFor(() -> "Old password is not correct".equals(alert())));
        type(change, R.id.edt_old_password, "demo1234");
        click(change, R.id.btn_login);
        assertTrue(waitFor(change::isFinishing));
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // After clearing preferences, the fresh login must reject the old password and accept the
        // new one, proving the change reached the server.
        AppConstant.clearSharedPref();
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edt_login_email, "demo@example.com");
        type(login, R.id.edt_login_password, "demo1234");
        click(login, R.id.btn_login);
        assertTrue(waitFor(() -> "Invalid email or password".equals(alert())));
        type(login, R.id.edt_login_password, "fresh5678");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
        assertEquals("1", AppConstant.getPreferenceText("user_id"));
    }

    // ---- Log out ----

    @Test
    public void logoutFromTheDrawerShowsAGuestForEachSignIn() {
        // For each sign-in kind, row 9 logs out. The user becomes a guest, location_display stays,
        // any access token is cleared, and the restarted MainActivity shows the 9 guest rows.
        for (String from : new String[]{"normal", "google", "facebook"}) {
            signIn("1", "demo@example.com", "55512345", from);
            AppConstant.setPreferenceText("location_display", "The Avenues");
            // Only the facebook case starts with a token; the null check afterwards covers every
            // case.
            AccessToken.setCurrentAccessToken(from.equals("facebook") ? new AccessToken("demo@example.com") : null);
            final MainActivity main = start(MainActivity.class, new Intent());
            assertEquals(10, drawer(main).getAdapter().getCount());
            openRow(main, 9);
            assertTrue(from, waitFor(main::isFinishing));
            assertEquals("0", AppConstant.getUser_Id());
            assertEquals("The Avenues", AppConstant.getPreferenceText("location_display"));
            assertNull(AccessToken.getCurrentAccessToken());
            MainActivity guest = (MainActivity) follow(main);
            assertEquals(9, drawer(guest).getAdapter().getCount());
        }
    }

    // ---- Change language ----

    @Test
    public void languageChangesLocallyForAGuestAndOnTheServerWhenSignedIn() {
        // A guest's choice is saved and applied at once with no server call, and the restarted
        // screen shows the Arabic text right-to-left. A signed-in user's choice waits for the
        // server, which then reports language_id 1 for English in the returned profile.
        MainActivity main = start(MainActivity.class, new Intent());
        ChangeLanguageFrgament fragment = (ChangeLanguageFrgament) openRow(main, 8);
        ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        // Position 0 is English and 1 is Arabic; the list preselects the stored language.
        assertEquals(0, list.getCheckedItemPosition());
        list.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing()); // at once: no request for a guest
        assertEquals("ar", AppConstant.getPreferenceText("language"));
        assertEquals(MainActivity.class.getName(), started(main));
        MainActivity arabic = (MainActivity) follow(main);
        assertEquals("الرئيسية", find(drawer(arabic).getChildAt(0), TextView.class).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());

        signIn("2", "sara@example.com", "66612345", "normal");
        main = start(MainActivity.class, new Intent());
        fragment = (ChangeLanguageFrgament) openRow(main, 8);
        list = (ListView) fragment.getView().findViewById(R.id.list);
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(main::isFinishing));
        assertEquals("en", AppConstant.getPreferenceText("language"));
        assertTrue(post("user/getUserProfileDetails", "user_id=2").contains("\"language_id\":\"1\""));
    }

    @Test
    public void languageReplyAfterTheUserLeftTheScreenKeepsTheChoice() {
        // The user picks Arabic and then leaves the fragment before the reply comes back. The
        // reply must still store "ar" and update the server, and the detached fragment must not
        // close MainActivity.
        signIn("2", "sara@example.com", "66612345", "normal");
        MainActivity main = start(MainActivity.class, new Intent());
        ChangeLanguageFrgament fragment = (ChangeLanguageFrgament) openRow(main, 8);
        ((ListView) fragment.getView().findViewById(R.id.list)).performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the user opens home from the drawer before the server answers
        DrawerLayout pane = find(main.getWindow().getDecorView(), DrawerLayout.class);
        // The drawer's ListView is searched for under child 1 of the DrawerLayout.
        find(pane.getChildAt(1), ListView.class).performItemClick(null, 0, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
        assertTrue(waitFor(() -> "ar".equals(AppConstant.getPreferenceText("language"))));
        settle();
        // settle() lets any late work run before checking that MainActivity stayed open.
        assertFalse(main.isFinishing());
        assertTrue(post("user/getUserProfileDetails", "user_id=2").contains("\"language_id\":\"2\""));
    }

    // ---- About and contact ----

    @Test
    public void aboutRowShowsTheServersPagesRateMailsAndVersion() {
        // Row 6 is the contact fragment, showing the app version. Its rows open the about, terms
        // and privacy pages loaded from the server, a market link for rating, and three mail
        // choosers aimed at one address, each with its own subject.
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(openRow(main, 6) instanceof Contact_us_fragment);
        assertEquals("Version 1.0", text(main, R.id.app_version));

        click(main, R.id.rel_about_us);
        Activity about = follow(main);
        assertTrue(about instanceof AboutFragment);
        assertTrue(waitFor(() -> webText(about) != null));
        assertTrue(webText(about).contains("About us"));

        click(main, R.id.rel_terms);
        Activity terms = follow(main);
        assertTrue(webText(terms).contains("Terms and conditions"));

        click(main, R.id.rel_policy);
        Activity policy = follow(main);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        assertTrue(webText(policy).contains("Privacy policy"));

        click(main, R.id.rel_rate_us);
        assertEquals("market://details?id=app.reservation", shadowOf(main).getNextStartedActivity().getDataString());

        int[] mails = {R.id.rel_board, R.id.rel_contact_us, R.id.rel_feedback};
        String[] subjects = {"intrested to see business on platform", "Contact us", "Give us FeedBack"};
        for (int i = 0; i < mails.length; i++) {
            click(main, mails[i]);
            // Each mail tap starts a chooser whose EXTRA_INTENT holds the mail intent that is
            // checked.
            Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("contact@support.example", mail.getData().getSchemeSpecificPart());
            assertEquals(subjects[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void aboutTermsAndPolicyShowTheirArabicText() {
        // With language "ar", all three pages must show their Arabic text, which webText only
        // reproduces for pages loaded through loadDataWithBaseURL.
        AppConstant.setPreferenceText("language", "ar");
        Activity about = start(AboutFragment.class, new Intent());
        assertTrue(waitFor(() -> webText(about) != null));
        assertTrue(webText(about), webText(about).contains("من نحن"));

        Activity terms = start(TermsActivity.class, new Intent().putExtra("from", "main"));
        assertTrue(waitFor(() -> webText(terms) != null));
        assertTrue(webText(terms), webText(terms).contains("الشروط والأحكام"));

        Activity policy = start(PrivacyPolicyActivity.class, new Intent());
        assertTrue(waitFor(() -> webText(policy) != null));
        assertTrue(webText(policy), webText(policy).contains("سياسة الخصوصية"));
    }

    // ---- the rules the jobs rest on ----

    /** Where a screen went: the next screen's class, "finish" when it only closed, else the toast it showed. */
    static String route(final Activity a) {
        // Waits until the screen either finishes or toasts; a screen that does neither fails this
        // assertion.
        assertTrue(waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null));
        String next = started(a);
        // A started screen takes precedence over "finish", and "finish" over the toast.
        return next != null ? next : a.isFinishing() ? "finish" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginAndOtpRouteOnFromAlike() {
        // Each case is from, type, capacity and the expected route, run through both login (screen
        // 0) and OTP (screen 1), which must route alike. reserve with capacity 0 stays put and
        // toasts, while reserve_and_pay goes to booking even at 0. menu and fav only close the
        // screen; main and an empty from open home. For main, fragPosition 3 and the header extra
        // must be passed on.
        String book = BookTableActivity.class.getName(), home = MainActivity.class.getName();
        String[][] cases = {
                {"details", AppConstant.STR_RESERVE, "4", book},
                {"details", AppConstant.STR_RESERVE, "0", "No tables are available at this restaurant"},
                {"details", AppConstant.STR_RESERVE_AND_PAY, "0", book},
                {"menu", "", "", "finish"},
                {"fav", "", "", "finish"},
                {"main", "", "", home},
                {"review", "", "", AddReviewActivity.class.getName()},
                {"", "", "", home}};
        for (String[] c : cases) {
            for (int screen = 0; screen < 2; screen++) {
                AppConstant.setPreferenceText("from", c[0]);
                AppConstant.setPreferenceText(AppConstant.STR_TYPE, c[1]);
                AppConstant.setPreferenceText("capacity", c[2]);
                AppConstant.setPreferenceInt("fragPosition", 3);
                // Clears earlier toasts and started screens so route() sees only this run's
                // outcome.
                ShadowToast.reset();
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                Activity a;
                if (screen == 0) {
                    a = start(LoginActivity.class, new Intent().putExtra("header", "Favourite"));
                    type(a, R.id.edt_login_email, "demo@example.com");
                    type(a, R.id.edt_login_password, "demo1234");
                    click(a, R.id.btn_login);
                } else {
                    AppConstant.setPreferenceText("user_id", "2");
                    // Generating the OTP straight through the backend gives OtpActivity a code to
                    // verify without going through the mobile screen.
                    post("user/generateOTP", "user_id=2&mobile=77712345");
                    a = start(OtpActivity.class, new Intent().putExtra("header", "Favourite"));
                    type(a, R.id.edt_otp, backend.lastOtp("2"));
                    click(a, R.id.btn_verify);
                }
                assertEquals(c[0] + " " + c[1] + " " + screen, c[3], route(a));
                if (c[0].equals("main")) {
                    assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("fragPosition", 0));
                    assertEquals("Favourite", AppConstant.getPreferenceText("header"));
                }
            }
        }
    }

    @Test
    public void onlyTheLatestOtpVerifiesAndOnlyOnce() {
        // Verifying before any OTP is requested is refused. After resends only the newest code
        // works, and only once; the server then asks for a new request.
        assertTrue(post("user/verifyOTP", "user_id=2&otp=1234").contains("Request an OTP first"));
        post("user/generateOTP", "user_id=2&mobile=77712345");
        String first = backend.lastOtp("2");
        String latest = first;
        // Resends until the code differs, because a resend may repeat the same digits.
        while (latest.equals(first)) {
            post("user/resendOTP", "user_id=2");
            latest = backend.lastOtp("2");
        }
        assertTrue(post("user/verifyOTP", "user_id=2&otp=" + first).contains("The OTP is not correct"));
        assertTrue(post("user/verifyOTP", "user_id=2&otp=" + latest).contains("\"mobile\":\"77712345\""));
        assertTrue(post("user/verifyOTP", "user_id=2&otp=" + latest).contains("Request an OTP first"));
    }

    @Test
    public void logoutKeepsLanguageAndLocationAndARefusedOneKeepsTheUser() {
        // Logout must keep the language and location keys and empty the user keys. A logout the
        // server refuses, here for the unknown user 99, must leave the screen open and the user id
        // in place.
        String[] kept = {"language", "location_display", "location_display1", AppConstant.STR_LATITUDE,
                AppConstant.STR_LONGITUDE, AppConstant.STR_TIMEZONE};
        String[] dropped = {"user_id", "mobile", "fullname", "image", "loginFrom", AppConstant.STR_DEVICE_ID};
        for (String key : kept) {
            // language is given "ar" and every other key its own name plus "-value", so each can
            // be matched back exactly.
            AppConstant.setPreferenceText(key, key.equals("language") ? "ar" : key + "-value");
        }
        for (String key : dropped) {
            AppConstant.setPreferenceText(key, key + "-value");
        }
        signIn("99", "ghost@example.com", "55500000", "normal");
        final MainActivity refused = start(MainActivity.class, new Intent());
        openRow(refused, 9);
        // No waitFor condition marks a refusal, so settle() gives the request time to finish
        // before the checks.
        settle();
        assertFalse(refused.isFinishing());
        assertEquals("99", AppConstant.getPreferenceText("user_id"));

        signIn("2", "sara@example.com", "66612345", "normal");
        final MainActivity main = start(MainActivity.class, new Intent());
        openRow(main, 9);
        assertTrue(waitFor(main::isFinishing));
        for (String key : kept) {
            assertEquals(key, key.equals("language") ? "ar" : key + "-value", AppConstant.getPreferenceText(key));
        }
        for (String key : dropped) {
            assertEquals(key, "", AppConstant.getPreferenceText(key));
        }
        assertEquals("0", AppConstant.getUser_Id());
    }
}
