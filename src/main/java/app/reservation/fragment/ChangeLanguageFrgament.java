/*
 * Lets the user switch the app between English and Arabic. onCreateView lists the languages and
 * checks the row that matches the saved code, and tapping the other row calls changeLanguage,
 * which asks for confirmation. On OK, changeLanguageApi applies the code at once for user id "0";
 * otherwise it first sends the new language id and time zone to the server and applies the code on
 * success. changeLanguageFun saves the code, sets the locale and opens MainActivity. The click and
 * cancel handlers compare against the code read when the view was created.
 */
package app.reservation.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.reservation.AppController;
import app.reservation.MainActivity;
import app.reservation.R;
import app.reservation.model.ChangeLanguageModel;
import app.reservation.retriofit_interface.ChangeLanguageInterface;
import app.reservation.util.AlertUtil;
import app.reservation.util.ApiClient;
import app.reservation.util.AppConstant;
import app.reservation.util.ProgressBarHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeLanguageFrgament extends Fragment {

    @BindView(R.id.list)
    ListView list;

    ProgressBarHandler progressBarHandler;

    /**
     * Read once in onCreateView and never reassigned here. A completed change finishes the host
     * activity rather than updating this field.
     */
    String language;

    private FirebaseAnalytics mFirebaseAnalytics;

    public ChangeLanguageFrgament() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_language, container, false);
        ButterKnife.bind(this, view);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString("ChangeLanguage", "ChangeLanguage");

        mFirebaseAnalytics.logEvent("ChangeLanguage", bundle);
        progressBarHandler = new ProgressBarHandler(getActivity());
        language = AppConstant.getPreferenceText("language");


        // Adapter rows follow the order of the languages array, and this class treats index 0 as
        // English and index 1 as Arabic throughout.
        String[] languages = AppController.context.getResources().getStringArray(R.array.languages);
        //All languages displays on list
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.context_list_item, android.R.id.text1, languages);
        // Single choice mode keeps one row checked, so checking one row unchecks the other.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);

        // Only "en" maps to row 0. Any other stored code, such as "ar", checks row 1, and a
        // missing or empty code defaults to row 0.
        if (language != null && !language.isEmpty()) {
            if (language.equals("en")) {
                list.setItemChecked(0, true);

            } else {
                list.setItemChecked(1, true);
            }
        } else {
            list.setItemChecked(0, true);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Tapping the active language does nothing, and only a different one opens the
                // dialog. For example, with "en" saved, tapping row 1 calls changeLanguage("ar").
                if (index == 0) {
                    if (!language.equals("en")) {
                        changeLanguage("en");
                    }
                } else {
                    if (!language.equals("ar")) {
                        changeLanguage("ar");
                    }
                }
            }
        });

        return view;
    }



    /*----------asks the user to confirm the language change-------------------*/

    public void changeLanguage(final String languageCode) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getActivity().getResources().getString(R.string.c_language));
        alertDialog.setMessage(getResources().getString(R.string.wnt_to_change_language));
        // Not cancelable, so the user must press OK or Cancel; the Cancel handler is what restores
        // the checked row.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                changeLanguageApi(languageCode);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // The tap has already moved the check to the new row. Cancel moves it back to the
                // saved language's row by the same rule as onCreateView.
                if (language != null && !language.isEmpty()) {
                    if (language.equals("en")) {
                        list.setItemChecked(0, true);

                    } else {
                        list.setItemChecked(1, true);
                    }
                } else {
                    list.setItemChecked(0, true);
                }
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }


    /*---------------Change language and save on preference using retrofit------------------*/

    private void changeLanguageApi(final String language) {

        String user_id = AppConstant.getUser_Id();
        // A user id of "0" skips the server and applies the language on the device only.
        if (user_id.equalsIgnoreCase("0")) {
            changeLanguageFun(language);
        } else {

            String language_id;

            // The server takes numeric ids: "en" sends "1", and any other code sends "2".
            if (language.equalsIgnoreCase("en")) {

                language_id = "1";

            } else {

                language_id = "2";

            }

            progressBarHandler.show();

            ChangeLanguageInterface apiService = ApiClient.getClient().create(ChangeLanguageInterface.class);

            Call<ChangeLanguageModel> call = apiService.changeLanguage(user_id, language_id, AppConstant.getPreferenceText(AppConstant.STR_TIMEZONE));

            call.enqueue(new Callback<ChangeLanguageModel>() {
                @Override
                public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                    progressBarHandler.dismiss();
                    // The language is applied only after the server accepts it, so a rejected or
                    // failed request leaves the saved code unchanged.
                    if (response.isSuccessful()) {

                        changeLanguageFun(language);

                    } else if (getActivity() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            AlertUtil.showAlert(getActivity(), jObjError.getString("message"));
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {
                    // Log error here since request failed
                    progressBarHandler.dismiss();
                    // A failed request only writes a log entry, and the list keeps the newly
                    // tapped row checked.
                    Log.e("Error", t.toString());
                }
            });
        }
    }

    public void changeLanguageFun(String language) {
        // Saved before the activity check, so the choice is kept even when the screen is already
        // gone.
        AppConstant.setPreferenceText("language", language);
        // A user who left this screen before the server's reply has no activity to restart; the
        // saved code applies when MainActivity is next created.
        if (getActivity() == null) {
            return;
        }

        // The default locale and the base context's resources both change, so strings loaded
        // afterwards use the new language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();

        config.locale = locale;

        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP clears any activities above an existing MainActivity in the task, and
        // finishing the host activity then leaves the user on MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

}
