/*
 * Signup screen that collects name, mobile, password, an optional referral code and an M-PIN,
 * checks them in a fixed order, then posts a register request through Retrofit. On a success
 * status, the returned user id and ipadd go into Session and a welcome dialog opens. Only the
 * dialog's Play button calls NextPage, which marks the session logged in and opens MainActivity.
 * Whether the referral field is shown depends on the refallow value that SplashActivity stores in
 * Session.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.sara789.Model.Register.RegisterModel;
import com.calvolix.sara789.Model.Register.RegisterRequest;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    EditText name, mobile, password, refcode, mpin;
    Session session;
    /**
     * Each submit tap copies the current text of the bound fields into these values before they
     * are checked.
     */
    String strName, strMob, strPass, strRefcode, strMpin;
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initialize();
    }

    private void initialize() {
        session = new Session(this);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        refcode = findViewById(R.id.refcode);
        submit = findViewById(R.id.submit);
        mpin = findViewById(R.id.mpin);

        // Only the value 1, ignoring case, shows the referral field; any other value hides it.
        if (session.getRefallow().equalsIgnoreCase("1")) {
            refcode.setVisibility(View.VISIBLE);
        } else {
            refcode.setVisibility(View.GONE);
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strName = name.getText().toString();
                strMob = mobile.getText().toString();
                strPass = password.getText().toString();
                // The referral text is read whether or not its field is shown, so a hidden field
                // still sends whatever it holds.
                strRefcode = refcode.getText().toString();
                strMpin = mpin.getText().toString();

                // The first check only shows a general toast when name, mobile or password is
                // empty. The later checks catch whitespace-only values and put the error on the
                // specific field. The M-PIN is tested before the name, so a blank M-PIN is
                // reported first.
                if (strName.isEmpty() || strMob.isEmpty() || strPass.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "Please fill all data proper", Toast.LENGTH_SHORT).show();
                }else if (strMpin.isEmpty() || strMpin.trim().equalsIgnoreCase("")){
                    mpin.setError("Please Fill M-PIN 4 Digit Only");
                } else if (strName.isEmpty() || strName.trim().equalsIgnoreCase("")){
                    name.setError("Please Fill name");
                } else if (strMob.isEmpty() || strMob.trim().equalsIgnoreCase("") || strMob.length()!=10){
                    mobile.setError("Please Fill Correct Mobile Number");
                } else if (strPass.isEmpty() || strPass.trim().equalsIgnoreCase("")){
                    password.setError("Please Fill Password");
                }else {
                    register(strName, strMob, strPass, strRefcode, strMpin);
                }
            }
        });
    }

    /**
     * Sends the request asynchronously, so the screen stays usable until the response or failure
     * callback runs.
     */
    private void register(String strName, String strMob, String strPass, String strRefcode, String strMpin) {
        RegisterRequest registerRequest = new RegisterRequest("register", "API_KEY_PLACEHOLDER", strName, strMob, strPass, strRefcode, strMpin);

        // Get the ApiInterface instance
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        // Use Retrofit to make the request
        apiInterface.registerUser(registerRequest).enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The user id and ipadd are saved as soon as the server reports success,
                        // before the user taps Play in the dialog.
                        session.setUserId(response.body().getData().getUserId());
                        session.setIpadd(response.body().getData().getIpadd());
                        String title = "Welcome " + response.body().getData().getName();
                        String body = "Welcome to trusted " + getResources().getString(R.string.app_name) + " Application Play with trust";
                        alertDialog(title, body);
                    } else {
                        Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(RegisterActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void alertDialog(String title, String body) {
        // The dialog cannot be cancelled, so back or an outside tap cannot dismiss it; Play is the
        // only way forward.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton("Play", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        NextPage();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void NextPage() {
        // The logged-in flag is set only here, after Play. Calling finish removes the signup
        // screen, so going back from MainActivity does not return to it.
        session.setLoggedIn("YES");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
