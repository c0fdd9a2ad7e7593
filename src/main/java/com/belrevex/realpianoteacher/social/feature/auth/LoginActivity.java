package com.belrevex.realpianoteacher.social.feature.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Signs the account that Firebase signed in into Piano Party (the server registers a new user),
 * then opens the home that the extra names: "social" the social home, else ("piano_party") the
 * Piano Party home.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Gson body of the login call: the signed-in account's id and e-mail address.
     */
    public static class UserInfo {
        private final String uid, email;

        public UserInfo(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ((TextView) findViewById(R.id.account)).setText(user == null ? getString(R.string.no_account) : user.getEmail());
        findViewById(R.id.sign_in).setOnClickListener(view -> {
            if (user == null) {
                Toast.makeText(this, R.string.no_account, Toast.LENGTH_LONG).show();
                return;
            }
            new ViewModelProvider(this, new ViewModelFactory()).get(LoginViewModel.class)
                    .login(new UserInfo(user.getUid(), user.getEmail())).observe(this, response -> {
                        if (response.getStatus() == 200) {
                            boolean social = getIntent().hasExtra("social");
                            startActivity(new Intent(this, social ? MainActivity.class : PianoPartyMainActivity.class));
                            finish();
                        } else {
                            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        });
    }
}
