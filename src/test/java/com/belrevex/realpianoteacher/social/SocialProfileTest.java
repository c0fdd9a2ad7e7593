/*
 * Drives the social profile screens under Robolectric on a tall 400x1400dp screen, against the
 * local server that LocalSocial starts. Each test opens activities with intent extras, clicks
 * their views, then waits with await until a toast, dialog, finished screen or server text
 * appears. Screens are chained by taking the intent one activity started (getNextStartedActivity)
 * and building the next activity from it, so extras pass on unchanged. LocalSocial.start sets the
 * starting user and signIn switches users partway through, so the order of those calls decides who
 * does what: in the ban test, account01 bans bob before alice and bob look.
 */
package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.auth.LoginActivity;
import com.belrevex.realpianoteacher.social.feature.ban.BanActivity;
import com.belrevex.realpianoteacher.social.feature.ban.RulesActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.belrevex.realpianoteacher.social.feature.postupload.PostUploadActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileViewModel;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.utils.ManageUsername;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile screens against the local server holding the seed, signed in as alice: a report,
 * a ban, a new name, signing in, a new post behind its rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SocialProfileTest {

    /**
     * Runs before every test with alice signed in; tests that need another starting user call
     * start again.
     */
    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
    }

    /**
     * Reads extras as key, value pairs, so open(BanActivity.class, "uid", "bob", "isReport", "")
     * puts uid=bob and isReport into the intent; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. setup() takes the activity through to
     * resumed and visible before returning it.
     */
    static <A extends Activity> A open(Class<A> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that isn't a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name that the server gives for uid. */
    private static String name(String uid) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        // Goes through ViewModelFactory and ProfileViewModel, the same path the profile screen
        // uses, so the answer comes from the server and not from any screen.
        LiveData<? extends GeneralResponse> profile = new ViewModelFactory().create(ProfileViewModel.class).fetchProfileInfo(map);
        await(() -> profile.getValue() != null);
        // Assumes the answer is a ProfileResponse; any other GeneralResponse subtype throws
        // ClassCastException here.
        return ((com.belrevex.realpianoteacher.social.model.profile.ProfileResponse) profile.getValue()).getProfile().getName();
    }

    private static BanActivity report(String reason) {
        BanActivity report = open(BanActivity.class, "uid", "bob", "isReport", "");
        // The title confirms the isReport extra opened the screen in report mode and not ban mode.
        assertEquals("Report", text(report, R.id.title));
        // Clicking spam alone sends a report, as the toast waits after report(null) show; other
        // needs a typed description and a separate submit click.
        report.findViewById(reason == null ? R.id.spam : R.id.other).performClick();
        if (reason != null) {
            ((EditText) report.findViewById(R.id.description)).setText(reason);
            report.findViewById(R.id.submit).performClick();
        }
        return report;
    }

    @Test
    public void aReportIsStoredOnceAndOneWithNoReasonIsRefused() throws Exception {
        report(null);
        await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // Same reporter, same target, so the server refuses it.
        report(null);
        await(() -> "You have already reported this user".equals(ShadowToast.getTextOfLatestToast()));
        // "Other" with nothing typed: the server refuses it, so carol's next report is her first.
        LocalSocial.signIn("carol");
        BanActivity blank = report(" ");
        report("Fake account");
        await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // A refused report leaves its screen open, so the earlier blank report was never stored.
        assertFalse(blank.isFinishing());
    }

    @Test
    public void anAdminsBanIsSeenByTheBannedUserAndHiddenFromOthers() throws Exception {
        // account01 is the user whose profile of bob offers the ban control clicked below.
        LocalSocial.start("account01");
        ProfileActivity profile = open(ProfileActivity.class, "uid", "bob");
        profile.findViewById(R.id.ban).performClick();
        Intent toBan = shadowOf(profile).getNextStartedActivity();
        BanActivity ban = Robolectric.buildActivity(BanActivity.class, toBan).setup().get();
        assertEquals("Ban", text(ban, R.id.title));
        ban.findViewById(R.id.other).performClick();
        ((EditText) ban.findViewById(R.id.description)).setText("Cheating in games");
        ban.findViewById(R.id.submit).performClick();
        // The ban screen finishes only after the server accepts the ban, so the checks below see
        // it stored.
        await(ban::isFinishing);

        LocalSocial.signIn("alice");
        // Signed in as alice, who isn't that admin, bob's profile hides the ban control.
        assertEquals(View.GONE, open(ProfileActivity.class, "uid", "bob").findViewById(R.id.ban).getVisibility());
        LocalSocial.signIn("bob");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User banned", shadowOf(notice).getTitle().toString());
        // Only the start is checked: the reason, then a newline, then text that isn't compared.
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Cheating in games\n"));
    }

    @Test
    public void aNewNameShowsOnTheProfileAndTakenOrInvalidNamesAreRefused() throws Exception {
        // Kept as a controller so that pause().resume() later makes the profile show the new name.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("uid", "alice")).setup();
        await(() -> "Alice".equals(text(profile.get(), R.id.profile_name)));
        profile.get().findViewById(R.id.change_name).performClick();
        Intent toName = shadowOf(profile.get()).getNextStartedActivity();
        // The rename screen gets the current name as an extra; the last part of the test builds a
        // fresh one from this same intent.
        assertEquals("Alice", toName.getStringExtra("currentName"));

        ManageUsername dialog = Robolectric.buildActivity(ManageUsername.class, toName).setup().get();
        EditText field = dialog.findViewById(R.id.username);
        field.setText("Al");
        dialog.findViewById(R.id.ok).performClick();
        // Checked without await, so the local length rule answers at once, before anything is
        // sent.
        assertEquals("Enter a name of 3 to 30 letters or digits that starts with a letter", ShadowToast.getTextOfLatestToast());
        // 30 letters pass the app's count, but the server counts the spaces too.
        field.setText("Anna Maria Luisa Carla Bianca Rossi");
        dialog.findViewById(R.id.ok).performClick();
        // After the server refuses, the field goes back to the current name, which is what this
        // waits for.
        await(() -> "Alice".equals(field.getText().toString()));
        field.setText("bob");
        dialog.findViewById(R.id.ok).performClick();
        await(() -> "This name is already taken".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused name reached the stored profile.
        assertEquals("Alice", name("alice"));

        dialog = Robolectric.buildActivity(ManageUsername.class, toName).setup().get();
        ((EditText) dialog.findViewById(R.id.username)).setText("Alicia");
        dialog.findViewById(R.id.ok).performClick();
        await(dialog::isFinishing);
        assertEquals("Your name is changed", ShadowToast.getTextOfLatestToast());
        profile.pause().resume();
        // The new name appears only after the pause and resume above.
        await(() -> "Alicia".equals(text(profile.get(), R.id.profile_name)));
    }

    @Test
    public void aUserTheServerDoesNotKnowSignsInAndGetsAName() throws Exception {
        // dana has no account on the server yet.
        LocalSocial.start("dana");
        LoginActivity login = open(LoginActivity.class, "piano_party", "");
        assertEquals("dana@mail.example", text(login, R.id.account));
        login.findViewById(R.id.sign_in).performClick();
        await(login::isFinishing);
        assertEquals(PianoPartyMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The server now knows dana, under the name dana.
        assertEquals("dana", name("dana"));
    }

    @Test
    public void aPostIsWrittenBehindThePostRules() throws Exception {
        PostUploadActivity upload = open(PostUploadActivity.class);
        // Opening the upload screen at once starts the rules screen, which must be dismissed
        // first.
        Intent toRules = shadowOf(upload).getNextStartedActivity();
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, toRules).setup().get();
        assertEquals("Post rules", text(rules, R.id.title));
        rules.findViewById(R.id.okay).performClick();
        assertTrue(rules.isFinishing());

        upload.findViewById(R.id.post).performClick();
        // An empty post is refused with this toast, and the screen stays open.
        await(() -> "content is missing".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
        ((EditText) upload.findViewById(R.id.post_content)).setText("Hello everyone");
        upload.findViewById(R.id.post).performClick();
        await(upload::isFinishing);
        // A successful post sets this flag on MainActivity, so the home feed built next fetches
        // posts again and lists the new one.
        assertTrue(MainActivity.IsFetchAgain);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> PianoPartyHomeTest.rows(home, R.id.post_text).contains("Hello everyone"));
    }
}
