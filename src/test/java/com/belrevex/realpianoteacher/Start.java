package com.belrevex.realpianoteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.belrevex.realpianoteacher.social.LocalSocial;

import app.piano.core.GameScene;
import app.piano.core.MidiInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README: "Start the program"), run by ./start through Surefire: Robolectric plays
 * Android's part. It launches the launcher activity, or the one given with -n and its extras (--es, --ez,
 * --ei, as am start takes them; --uid signs another user of the social server in), then performs the actions in order, follows each activity that gets
 * started, and after each step writes target/start/NN.png and prints the visible texts.
 * Actions: tap:TEXT, tap:#id, hold:TEXT (a long press; a list is scrolled to the row), type:TEXT (into the focused text field, else the
 * first that shows), touch:X,Y, back, wait:MS, push:KEY=VALUE&... (a push message, then a tap on what it posts),
 * midi:on:NOTE:VELOCITY and midi:off:NOTE (a MIDI keyboard's note, to the MIDI host's screen).
 * A game's SurfaceView shows its last frame in the PNG. The local social server runs throughout
 * (LocalSocial), signed in as its first user; a toast shown is printed once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowBitmapSurfaceView.class, ShadowMicrophone.class})
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File("target/start");
    private int step;
    private Toast toast;

    @Test
    public void run() throws Exception {
        // A view animation moves as the view is drawn (each step's picture), not on every frame that
        // idle() runs, so one that never ends (UnlockLesson's slideshow) can't hold idle() for ever.
        ShadowView.setUseRealViewAnimations(true);
        LessonFiles.serveAll();
        // Robolectric's media player decodes nothing: each file it is given plays as one second of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<String> args = Files.readAllLines(new File(out, "args.txt").toPath());
        args.removeIf(String::isEmpty);
        // The local social server with the seed's users and recordings, signed in as the first.
        LocalSocial.start("alice");
        Intent intent = launcherIntent();
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("-n")) {
                String name = args.get(++i);
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                        name.startsWith(".") ? "com.belrevex.realpianoteacher" + name : name);
            } else if (a.equals("--es")) {
                intent.putExtra(args.get(++i), args.get(++i));
            } else if (a.equals("--ez")) {
                intent.putExtra(args.get(++i), Boolean.parseBoolean(args.get(++i)));
            } else if (a.equals("--uid")) {
                LocalSocial.start(args.get(++i));
            } else if (a.equals("--ei")) {
                intent.putExtra(args.get(++i), Integer.parseInt(args.get(++i)));
            } else {
                actions.add(a);
            }
        }
        launch(intent);
        report("start " + intent.getComponent().getShortClassName());
        for (String action : actions) {
            perform(action);
            follow();
            report(action);
        }
    }

    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        turn(intent.getComponent());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        idle();
    }

    /** The screen turns as the activity asks (the game hosts are landscape). */
    private static void turn(ComponentName activity) {
        try {
            int orientation = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(activity, 0).screenOrientation;
            RuntimeEnvironment.setQualifiers(orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void perform(String action) throws Exception {
        String[] p = action.split(":", 2);
        switch (p[0]) {
            case "tap":
            case "hold":
                View v = find(p[1]);
                // A row that a list hasn't built yet: the list is scrolled down, then up, until it shows.
                for (int dir = 1; v == null && dir >= -1; dir -= 2) {
                    for (int i = 0; v == null && i < 100 && scroll(topWindow(), dir); i++) {
                        idle();
                        v = find(p[1]);
                    }
                }
                if (v == null) {
                    throw new IllegalArgumentException("nothing to tap shows " + p[1]);
                }
                // A view below the fold of a scrolling list is scrolled into sight first, as a user does.
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                idle();
                int[] loc = new int[2];
                v.getLocationInWindow(loc);
                touch(v.getRootView(), loc[0] + v.getWidth() / 2f, loc[1] + v.getHeight() / 2f,
                        p[0].equals("hold") ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100 : 50);
                break;
            case "type":
                View field = topWindow().findFocus();
                field = field instanceof EditText ? field : textField(topWindow());
                if (field == null) {
                    throw new IllegalArgumentException("no text field shows");
                }
                ((EditText) field).setText(p[1]);
                break;
            case "touch":
                String[] xy = p[1].split(",");
                touch(topWindow(), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 50);
                break;
            case "back":
                long t = SystemClock.uptimeMillis();
                topWindow().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                topWindow().dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                break;
            case "push":
                push(p[1]);
                break;
            case "midi":
                midi(p[1]);
                break;
            case "wait":
                long ms = Long.parseLong(p[1]);
                Thread.sleep(ms);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        idle();
    }

    /** Hands the message to the service that the manifest registers for MESSAGING_EVENT, as the host does. */
    @SuppressWarnings("unchecked")
    private void push(String message) throws Exception {
        Bundle bundle = new Bundle();
        for (String pair : message.split("&")) {
            String[] kv = pair.split("=", 2);
            bundle.putString(kv[0], kv[1]);
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(current().getPackageName());
        String name = current().getPackageManager().resolveService(event, 0).serviceInfo.name;
        Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(name)).create().get();
        ((FirebaseMessagingService) service).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager notifications = current().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("   notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            n.contentIntent.send();
        }
        notifications.cancelAll();
    }

    /**
     * A MIDI keyboard's part, as there is no MIDI service here: midi:on:NOTE:VELOCITY or midi:off:NOTE
     * sends the note's bytes to the receiver that the MIDI host connects, its current screen.
     */
    private void midi(String note) throws Exception {
        MidiInput input = current() instanceof GameScene ? ((GameScene) current()).getInput() : null;
        if (input == null) {
            throw new IllegalArgumentException("no MIDI screen shows");
        }
        String[] n = note.split(":");
        byte key = (byte) Integer.parseInt(n[1]);
        byte[] bytes = n[0].equals("on")
                ? new byte[]{(byte) 0x90, key, (byte) Integer.parseInt(n[2])}
                : new byte[]{(byte) 0x80, key, 64};
        input.send(bytes, 0, bytes.length, System.nanoTime());
    }

    /** A finger down at x,y, held for ms (the clock runs meanwhile), then lifted. */
    private void touch(View window, float x, float y, long ms) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        window.dispatchTouchEvent(up);
    }

    /** Starts what the current activity started, and returns to the one below when it finishes. */
    private void follow() throws Exception {
        runServices();
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An action goes to the exported activity whose filters take it, as the host sends it.
            ResolveInfo filter = next == null || next.getComponent() != null ? null : RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
            if (filter != null && filter.activityInfo.exported) {
                next.setClassName(filter.activityInfo.packageName, filter.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> starter = stack.peek();
                launch(next);
                // One that finished as it started the next is gone, not left below it.
                if (starter != null && starter.get().isFinishing()) {
                    stack.remove(starter);
                    starter.destroy();
                }
            } else if (next != null) {
                // Another app's page (a store page, a share sheet) over this one: the user comes back from it.
                stack.peek().pause().resume();
                idle();
            } else if (current().isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                turn(current().getComponentName());
                stack.peek().restart().resume();
                // The window takes the turned screen's size, as the host resizes it.
                ((ShadowViewRootImpl) Shadow.extract(current().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
                idle();
            } else {
                return;
            }
        }
    }

    /** A service that the app started runs as Android runs it: created, started, and connected to the app's bindings. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            Service s = Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1).get();
            IBinder binder = s.onBind(i);
            for (ServiceConnection c : app.getBoundServiceConnections()) {
                c.onServiceConnected(i.getComponent(), binder);
            }
        }
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View topWindow() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private View find(String what) {
        List<View> windows = new ArrayList<>();
        windows.add(topWindow());
        windows.add(current().getWindow().getDecorView());
        for (View w : windows) {
            View v = what.startsWith("#")
                    ? w.findViewById(current().getResources().getIdentifier(what.substring(1), "id", current().getPackageName()))
                    : findText(w, what);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** Scrolls the first list (ListView, RecyclerView, ScrollView) that can go on in dir by half its height. */
    private boolean scroll(View v, int dir) {
        if (v.isShown() && v.canScrollVertically(dir)) {
            if (v instanceof AbsListView) {
                ((AbsListView) v).scrollListBy(dir * v.getHeight() / 2);
            } else {
                v.scrollBy(0, dir * v.getHeight() / 2);
            }
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scroll(((ViewGroup) v).getChildAt(i), dir)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first text field that shows, where none has the focus. */
    private EditText textField(View v) {
        if (v instanceof EditText && v.isShown()) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = textField(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report(String what) throws Exception {
        idle();
        View decor = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The time that the view animations are drawn at, as a frame of the window sets it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        decor.draw(canvas);
        drawSurfaces(decor, canvas);
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
            texts(dv, texts);
        }
        out.mkdirs();
        File png = new File(out, String.format("%02d.png", step++));
        try (FileOutputStream f = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("== " + what + " -> " + current().getClass().getSimpleName() + " " + png);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Paints each game view's last frame at its place (a SurfaceView draws as a hole). */
    private void drawSurfaces(View v, Canvas canvas) throws InterruptedException {
        if (v instanceof SurfaceView && v.isShown()) {
            Bitmap frame = ((BitmapSurfaceHolder) ((SurfaceView) v).getHolder()).awaitFrames(2, 2000);
            if (frame != null) {
                int[] loc = new int[2];
                v.getLocationInWindow(loc);
                canvas.drawBitmap(frame, null, new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight()), null);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                drawSurfaces(((ViewGroup) v).getChildAt(i), canvas);
            }
        }
    }

    private void texts(View v, List<String> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
