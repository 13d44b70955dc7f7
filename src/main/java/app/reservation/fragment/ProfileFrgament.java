/*
 * Shows the signed-in user's stored name, email, mobile and picture, and lets the user edit the
 * name and mobile or replace the picture, sending each change to the server through Retrofit. The
 * edit button's own text holds the mode: a first tap enables the fields and relabels the button
 * "done", and a second tap validates the input and calls editProfile. A picture change runs as a
 * chain: storage permission, then a camera-or-gallery chooser that creates mFileTemp, then the
 * camera or the gallery copy writes into that file, the crop screen reads it, and the crop's
 * returned path feeds the multipart upload. Each successful update saves the new values to
 * preferences and relaunches MainActivity, finishing the current activity.
 */
package app.reservation.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.reservation.ChangePasswordActivity;
import app.reservation.ConnectivityReceiver;
import app.reservation.MainActivity;
import app.reservation.R;
import app.reservation.SimpleCropImage.CropImage;
import app.reservation.SimpleCropImage.InternalStorageContentProvider;
import app.reservation.model.ChangeProfileModel;
import app.reservation.model.ProfilePicModel;
import app.reservation.retriofit_interface.EditProfileImage;
import app.reservation.retriofit_interface.EditProfileInteface;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.master.permissionhelper.PermissionHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thebrownarrow.permissionhelper.FragmentManagePermission;
import com.thebrownarrow.permissionhelper.PermissionResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Profile Frragment  to handle all functionallity of  profile fuction which include Camera,gallery and cropping.
 * */
public class ProfileFrgament extends FragmentManagePermission implements ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.img_circle)
    CircleImageView imgCircle;
    @BindView(R.id.edt_changeProfile)
    Button edtChangeProfile;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.txt_changePassword)
    TextView txtChangePassword;
    /**
     * Created in onCreateView and used there to log a screen event each time the view is built.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);


        // Binding must run before any bound field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        imageLoader = ImageLoader.getInstance();
        // The picture is cached in memory and on disc, and the placeholder is shown both when the
        // stored URI is empty and when loading fails.
        options = new DisplayImageOptions.Builder().cacheInMemory().showImageOnFail(R.mipmap.user_placeholder)
                .showImageForEmptyUri(R.mipmap.user_placeholder).cacheOnDisc().build();

        /*Progressbar Handler to show Progresbar*/
        progressBarHandler = new ProgressBarHandler(getActivity());

        /*getting data from Userdefaults*/
        edtName.setText(AppConstant.getPreferenceText("fullname"));
        edtEmail.setText(AppConstant.getPreferenceText("email"));
        edtMobile.setText(AppConstant.getPreferenceText("mobile"));
        // Name and mobile stay read-only until the edit button switches to edit mode. Email is
        // never enabled in this fragment.
        edtName.setEnabled(false);
        edtMobile.setEnabled(false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());


        Bundle bundle = new Bundle();
        bundle.putString("ProfileScreen", "ProfileScreen");
        mFirebaseAnalytics.logEvent("ProfileScreen", bundle);

        // Accounts that signed in through Google or Facebook get no change-password link or
        // caption. Any other loginFrom value keeps both visible.
        if (AppConstant.getPreferenceText("loginFrom").equals("google")) {
            txtChangePassword.setVisibility(View.GONE);
            txt_password_caption.setVisibility(View.GONE);
        } else if (AppConstant.getPreferenceText("loginFrom").equals("facebook")) {
            txtChangePassword.setVisibility(View.GONE);
            txt_password_caption.setVisibility(View.GONE);
        }

        imageLoader.displayImage(AppConstant.getPreferenceText("image"), imgCircle, options);
        edtChangeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connectivity check comes first in both modes, so offline taps neither enter
                // edit mode nor submit.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {
                    // The button label decides the mode. A label equal to the "done" string means
                    // the fields are being edited and this tap submits them.
                    if (edtChangeProfile.getText().toString().trim().equals(ProfileFrgament.this.getActivity().getResources().getString(R.string.done))) {
                        String name = edtName.getText().toString().trim();
                        String mobile = edtMobile.getText().toString().trim();
                        // Name and mobile are trimmed first, so an entry of only spaces counts as
                        // empty and shows the prompt.
                        if (name.equals("") && name.isEmpty()) {
                            Toast.makeText(ProfileFrgament.this.getActivity(), ProfileFrgament.this.getActivity().getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
                        } else if (mobile.equals("") && mobile.isEmpty()) {
                            Toast.makeText(ProfileFrgament.this.getActivity(), ProfileFrgament.this.getActivity().getString(R.string.enter_mobile), Toast.LENGTH_SHORT).show();

                        } else if (mobile.length() != 8) {

                            Toast.makeText(ProfileFrgament.this.getActivity(), ProfileFrgament.this.getActivity().getString(R.string.enter_valid_mobile), Toast.LENGTH_SHORT).show();
                        } else {
                            editProfile(name, mobile);
                        }
                    } else {
                        // The first tap only unlocks the fields and relabels the button. Nothing
                        // is sent until the next tap.
                        edtName.setEnabled(true);
                        edtMobile.setEnabled(true);
                        edtChangeProfile.setText(ProfileFrgament.this.getActivity().getResources().getString(R.string.done));
                    }
                } else {
                    Toast.makeText(ProfileFrgament.this.getActivity(), ProfileFrgament.this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted before the chooser opens, because the
                // chooser creates the temp image file.
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                askCompactPermissions(permissions, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        choiceAlertView();
                    }

                    @Override
                    public void permissionDenied() {
                        Toast.makeText(ProfileFrgament.this.getActivity(), ProfileFrgament.this.getActivity().getString(R.string.allow_permission), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void permissionForeverDenied() {
                    }
                });

            }
        });
        txtChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);

            }
        });


        return view;
    }

    @BindView(R.id.txt_password_caption)
    TextView txt_password_caption;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ProgressBarHandler progressBarHandler;
    /**
     * Crop result path, set in onActivityResult just before callImageUploadAPI reads it as the
     * upload file.
     */
    String path;
    /**
     * Shared temp image file: created by choiceAlertView, then used as camera output, as gallery
     * copy target and as crop input.
     */
    private File mFileTemp;
    PermissionHelper permissionHelper;

    /*
     *
     * Change Profile API
     *
     *
     * */
    public void editProfile(String name, String mobile) {
        // The progress bar is dismissed in both onResponse and onFailure, so every path through
        // the call hides it again.
        progressBarHandler.show();
        EditProfileInteface editProfileInteface = ApiClient.getClient().create(EditProfileInteface.class);

        // The user id and timezone come from preferences, not from the form. Only name and mobile
        // come from the caller.
        Call<ChangeProfileModel> editCall = editProfileInteface.editProfile(AppConstant.getPreferenceText("user_id"), AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE),
                name, mobile);
        editCall.enqueue(new Callback<ChangeProfileModel>() {
            @Override
            public void onResponse(Call<ChangeProfileModel> call, Response<ChangeProfileModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The server's first profile entry becomes the new stored name and mobile, and
                    // the fields are refilled from those stored values.
                    AppConstant.setPreferenceText("fullname", response.body().getData().getProfile().get(0).getFullname());
                    AppConstant.setPreferenceText("mobile", response.body().getData().getProfile().get(0).getMobile());
                    edtName.setText("");
                    edtMobile.setText("");
                    edtName.setText(AppConstant.getPreferenceText("fullname"));
                    edtMobile.setText(AppConstant.getPreferenceText("mobile"));
                    Toast.makeText(getActivity(), getActivity().getString(R.string.profile_successfully), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP with a new MainActivity, followed by finish(), leaves the profile
                    // screen. The lines after it reset the fields back to read-only mode.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    edtName.setEnabled(false);
                    edtMobile.setEnabled(false);
                    edtChangeProfile.setText(getActivity().getString(R.string.edit_profile));


                } else {
                    try {
                        // An error body is read as JSON with a "data" object holding user_id and
                        // verified. The returned user_id overwrites the stored one.
                        JSONObject error = new JSONObject(response.errorBody().string());
                        JSONObject error_data = error.getJSONObject("data");
                        String user_id = error_data.getString("user_id");
                        AppConstant.setPreferenceText("user_id", user_id);
                        String verified_status = error_data.getString("verified");
                        if (verified_status.equals(String.valueOf(0))) {

                        }
                    } catch (Exception e) {
                        // Any parse failure, such as a non-JSON body or a missing key, is only
                        // shown to the user as a toast with the exception message.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ChangeProfileModel> call, Throwable t) {
                progressBarHandler.dismiss();
                // A network failure only logs the error. Fields stay in edit mode, so the user can
                // tap done again.
                Log.e("Error", t.toString());

            }
        });

    }


    /*
     *
     * Method is to handle image upload
     *
     * Multi part method used to upload Image
     * */

    private void callImageUploadAPI() {
        // Requires path to be set by the crop result. The file at that path is sent as the
        // "imagefile" part.
        progressBarHandler.show();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(8000, TimeUnit.SECONDS)
                .readTimeout(8000, TimeUnit.SECONDS).writeTimeout(8000, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor).build();

        File file = new File(path);
        Log.d("file", "-------->" + file);
        MediaType mediaType = MediaType.parse("image");
        RequestBody requestFile = RequestBody.create(mediaType, file);


        // The file name sent in the form part is the local file's name, for example
        // "IMG_<millis>.jpg" for an external temp file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imagefile", file.getName(), requestFile);

        // User id and timezone go as plain-text parts next to the image part, matching the
        // updateProfile signature.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), "" + AppConstant.getPreferenceText("user_id"));
        RequestBody time_zone = RequestBody.create(MediaType.parse("text/plain"), "" + AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));

        Log.e("User_id", AppConstant.getPreferenceText("user_id"));
        Log.e("TimeZone", AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));


        EditProfileImage request = ApiClient.getClient().create(EditProfileImage.class);
        Call<ProfilePicModel> call = request.updateProfile(user_id, time_zone, body);

        call.enqueue(new Callback<ProfilePicModel>() {
            @Override
            public void onResponse(Call<ProfilePicModel> call, Response<ProfilePicModel> response) {
                progressBarHandler.dismiss();
                if (response.isSuccessful()) {
                    // The full picture URL is stored for later screens, while the thumbnail URL is
                    // shown here at once.
                    AppConstant.setPreferenceText("image", response.body().getData().getProfilePic());
                    imageLoader.displayImage(response.body().getData().getProfilePicThumb(), imgCircle, options);

                    Toast.makeText(getActivity(), getActivity().getString(R.string.profile_successfully), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();

                }

            }

            @Override
            public void onFailure(Call<ProfilePicModel> call, Throwable t) {

                progressBarHandler.dismiss();
                Log.d("Error::::", t.toString());
            }
        });

    }

    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    private void choiceAlertView() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Each time the chooser opens, it gets a new file named by timestamp in the external
            // storage root when that is mounted, otherwise the internal storage provider's temp
            // file in the app's files directory, which is where the camera writes then.
            // The same file is then the camera output, the gallery copy target and the crop input.
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
        }
        // The item order sets the index in onClick: 0 is camera and 1 is gallery.
        final String[] items = new String[]{getActivity().getString(R.string.from_camera), getActivity().getString(R.string.from_gallery)};

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle(getActivity().getString(R.string.make_selection));
        builderSingle.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (item == 0) {
                    openCamera();
                } else if (item == 1) {
                    selectFromGallery();
                }
            }
        });


        builderSingle.create().show();


    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // With external storage mounted, the camera gets a FileProvider URI for mFileTemp
                // under the authority "<package>.provider". Otherwise it gets the internal
                // provider's fixed URI.
                mImageCaptureUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext()
                        .getPackageName() + ".provider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            // When no camera app is installed, the exception below is only printed and nothing
            // else happens.
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void selectFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picked image comes back as a content URI in onActivityResult, which copies it into
        // mFileTemp.
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void startCropImage() {
        Intent intent = new Intent(getActivity(), CropImage.class);
        // Crop reads and rewrites the shared temp file. The 1:1 aspect extras ask for a square
        // crop for the circular avatar.
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileOutputStream fos = null;
        InputStream inputStream = null;
        Activity activity = getActivity();
        // Cancelled or failed results from any of the three requests are ignored, leaving the
        // current picture unchanged.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    try {
                        // The gallery image is copied into mFileTemp so the crop screen can work
                        // from a file path, the same as for camera shots.
                        inputStream = getActivity().getApplicationContext().getContentResolver().openInputStream(data.getData());
                        fos = new FileOutputStream(mFileTemp);
                        copyStream(inputStream, fos);
                        fos.close();
                        inputStream.close();
                        startCropImage();

                    } catch (Exception e) {
                        // If the copy fails, the error is only printed and cropping does not
                        // start.
                        e.printStackTrace();
                    }

                    break;

                case REQUEST_CODE_TAKE_PICTURE:
                    // The camera already wrote into mFileTemp through EXTRA_OUTPUT, so the crop
                    // can start on it directly.
                    startCropImage();
                    break;

                case REQUEST_CODE_CROP_IMAGE:
                    // The crop screen returns the cropped file's path in the "image-path" extra.
                    // When that extra is missing, the method returns with no upload.
                    path = data.getStringExtra("image-path");
                    Log.d("pathImage", "---->" + path);
                    if (path == null) {

                        return;
                    }
                    if (path != null) {
                        boolean isConnected = ConnectivityReceiver.isConnected();
                        if (isConnected) {
                            callImageUploadAPI();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Copies in chunks of at most 1024 bytes until read returns -1. For example, 2500 bytes are
     * written as 1024, 1024 and 452. Neither stream is closed here; the caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported. Regaining it shows nothing.
        if (!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
