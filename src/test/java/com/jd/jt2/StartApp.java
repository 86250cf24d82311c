package com.jd.jt2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the program as Android would under Robolectric. The Application
 * that the manifest names is created, the launcher activity is started, and each screen that a
 * screen opens is started in turn; the name of each screen reached is printed and a PNG of the last
 * one is saved as target/screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        handOverBinders(app.player.MusicService.class,
                com.jd.jrapp.library.longconnection.core.JDDCSService.class);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity last = null;
        for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            controller.setup();
            last = controller.get();
            System.out.println("Screen reached: " + last.getClass().getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = nextScreen(last);
            // The launcher (the splash) waits for the user: the agreement, the permission prompt
            // and the guide.
            for (int step = 0; i == 0 && intent == null && step < 8 && answerPrompt(last); step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                intent = nextScreen(last);
            }
        }
        if (last != null) {
            save(last.getWindow().getDecorView(), new File("target/screen.png"));
        }
    }

    /**
     * Does what Android does for a bound service: creates the service and hands its onBind binder to
     * whoever binds it (Robolectric alone hands over a null binder).
     */
    @SafeVarargs
    private static void handOverBinders(Class<? extends Service>... services) {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : services) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(app, type), service.onBind(intent));
        }
    }

    /**
     * The next screen of the app that the activity started, passing over the system's permission
     * prompt (an intent with no component, answered in answerPrompt).
     */
    private static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static ShadowActivity.PermissionsRequest answered;

    /**
     * Does what a user would on a screen that waits: accepts a shown dialog, grants the permissions
     * last asked for, or turns the guide to its last page and taps its button. False when nothing
     * waits for an answer.
     */
    private static boolean answerPrompt(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(R.id.tv_agree);
            if (agree != null) {
                agree.performClick();
                return true;
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return true;
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            int lastPage = pager.getAdapter().getCount() - 1;
            if (pager.getCurrentItem() != lastPage) {
                pager.setCurrentItem(lastPage, false);
                return true;
            }
            View button = activity.findViewById(R.id.btn);
            if (button != null && button.isShown()) {
                button.performClick();
                return true;
            }
        }
        return false;
    }

    private static void save(View view, File file) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
