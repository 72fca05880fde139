/*
 * The start command's host: Android hosts this app, and here Robolectric does the host's part and no more. It
 * creates the application as the manifest declares it, then the launcher activity, or the activity named by
 * -Dactivity=<class> with string extras from -Dextras=key=value;key=value (a hidden key is written as =value),
 * idles the main looper, prints the activity, its title, the texts of its visible views and any activity that it
 * started next, and writes a PNG of the screen under target/. The card server's stand-in (CardServerStub) runs
 * meanwhile. Not part of the test run (see the README).
 */
package com.beltera.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        CardServerStub.start();
        try {
            run();
        } finally {
            CardServerStub.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " created");
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("no launcher activity in the manifest: the application alone was started");
                return;
            }
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String pair : System.getProperty("extras", "").split(";")) {
            int at = pair.indexOf('=');
            if (at >= 0) {
                intent.putExtra(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = null;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } catch (Throwable e) {
            System.out.println("activity " + type.getName() + " stopped while starting: " + e);
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.")) {
                    System.out.println("    at " + element);
                }
            }
            if (e.getCause() != null) {
                System.out.println("    caused by: " + e.getCause());
            }
        }
        // Unlike Android, where the main looper keeps running on its own, Robolectric's main
        // looper runs queued work only when idled. These forty rounds with 50 ms sleeps give
        // network answers about two seconds to arrive, and anything later is never shown.
        for (int i = 0; i < 40; i++) { // answers from the network arrive on the main looper
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (activity == null) {
            return;
        }
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            System.out.println("started next: " + next.getComponent() + " " + next.getExtras());
            next = shadowOf(activity).getNextStartedActivity();
        }
        writePng(root, new File("target", type.getSimpleName() + ".png"));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) {
        try {
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen: " + file.getPath());
        } catch (Throwable e) {
            System.out.println("no screen image: " + e);
        }
    }
}
