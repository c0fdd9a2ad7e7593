/*
 * On a tap, builds a multipart form with the user's uid and the trimmed post text, sends it
 * through PostUploadViewModel, and shows the server's message as a toast. On status 200 it sets
 * MainActivity.IsFetchAgain, so NewsFeedFragment refreshes on its next resume, and closes.
 */
package com.belrevex.realpianoteacher.social.feature.postupload;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.ban.RulesActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.firebase.auth.FirebaseAuth;

import okhttp3.MultipartBody;

/**
 * A new social post: the post rules show first, over the screen, until they are agreed to; then
 * the text typed is posted, and the news feed loads again when it shows.
 */
public class PostUploadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_upload);
        PostUploadViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PostUploadViewModel.class);
        EditText content = findViewById(R.id.post_content);
        findViewById(R.id.post).setOnClickListener(view -> {
            MultipartBody.Builder body = new MultipartBody.Builder();
            body.setType(MultipartBody.FORM);
            body.addFormDataPart("uid", "" + FirebaseAuth.getInstance().getUid());
            body.addFormDataPart("content", content.getText().toString().trim());
            // Each tap sends a new request with its own observer. A reply other than 200 keeps the
            // screen open, so the user can edit and try again.
            viewModel.uploadPost(body.build()).observe(this, response -> {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                if (response.getStatus() == 200) {
                    // NewsFeedFragment.onResume reads this flag and clears it, then refreshes the
                    // feed, so the new post shows.
                    MainActivity.IsFetchAgain = true;
                    finish();
                }
            });
        });
        // Rules open only on first creation; a recreated activity has a saved state and does not
        // show them again.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, RulesActivity.class).putExtra("isPost", ""));
        }
    }
}
