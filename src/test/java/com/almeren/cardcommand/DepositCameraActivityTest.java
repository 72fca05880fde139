/*
 * Tests DepositCameraActivity's capture, crop and upload steps under Robolectric's native graphics
 * and its shadow camera. Each test gets a fresh activity started without extras, which opens the
 * camera; the upload test replaces it with one started from an intent. The crop is tested through
 * the static processImageBytes, with the preview and overlay sizes set directly on the activity,
 * and the upload through CardServerStub, which the @After hook stops. Background steps are awaited
 * by polling the main looper.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.util.Base64;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.start.CardServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/** The check camera, on the camera that Robolectric provides (started without extras, so it opens the camera). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositCameraActivityTest {

    /**
     * JUnit makes a new test instance for every test method, so this initializer gives each test
     * its own activity with the camera already open.
     */
    private DepositCameraActivity activity = start(null);

    private static DepositCameraActivity start(Intent intent) {
        return Robolectric.buildActivity(DepositCameraActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        CardServerStub.stop();
    }

    private FloatingActionButton button(int id) {
        return (FloatingActionButton) activity.findViewById(id);
    }

    /**
     * Polls at most 200 times, 25 ms apart, idling the main looper on each pass; a timeout is not
     * a failure here, so the caller's assertions report it.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a picture (the device camera hands over an empty image) and waits for the upload button. */
    private void capture() throws Exception {
        // The click starts the capture; the upload button becomes visible only once the picture
        // has been handled.
        activity.onClick(button(R.id.captureImage));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return button(R.id.imageUpload).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void cropsThePictureToTheOverlayThenRotatesScalesAndEncodesIt() {
        // a 800x600 picture from the camera turned a quarter for a 300x400 portrait preview; the overlay covers
        // preview (50,100)-(150,300), which is picture (200,100)-(600,300): red in the picture
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The preview-to-picture scale is 2 on both axes: preview height 400 maps to picture width
        // 800, and preview width 300 to picture height 600, so the overlay's 100x200 becomes a
        // 400x200 red area.
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(200, 100, 600, 300, red);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the colours close enough for the pixel thresholds checked
        // below.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        activity.previewWidth = 300;
        activity.previewHeight = 400;
        activity.overlayLeft = 50;
        activity.overlayTop = 100;
        activity.overlayWidth = 100;
        activity.overlayHeight = 200;

        // processImageBytes leaves its result as Base64 text in the activity, which getImageData
        // returns.
        DepositCameraActivity.processImageBytes(activity, jpeg.toByteArray());

        byte[] encoded = Base64.decode(activity.getImageData(), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
        // the 400x200 crop turned a quarter (the display rotation the screen starts with) and scaled to 1600 wide
        assertEquals(1600, sent.getWidth());
        assertEquals(3200, sent.getHeight());
        // Points near the top-left corner, at the centre and near the bottom-right corner must all
        // be red, so no blue from outside the overlay was kept; the loose thresholds allow for
        // JPEG colour drift.
        for (int[] p : new int[][]{{40, 40}, {800, 1600}, {1560, 3160}}) {
            int pixel = sent.getPixel(p[0], p[1]);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void opensTheDeviceCameraTakesAPictureAndRetakes() throws Exception {
        // Starting without extras opens camera 0 and requests a permission.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertArrayEquals(new String[]{""}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        capture();
        // After a capture the capture button is hidden and retake shown; retake below brings
        // capture back, hides upload and clears the image data.
        assertEquals(View.GONE, button(R.id.captureImage).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.imageRetake).getVisibility());

        activity.onClick(button(R.id.imageRetake));
        assertEquals(View.VISIBLE, button(R.id.captureImage).getVisibility());
        assertEquals(View.GONE, button(R.id.imageUpload).getVisibility());
        assertEquals("", activity.getImageData());
    }

    @Test
    public void uploadFromTheDepositScreenSendsTheImageToTheCardServer() throws Exception {
        // started as the deposit screen starts it; its extras (hidden keys) set the capture mode
        activity = start(new Intent().putExtra("", "A1").putExtra(DepositCameraActivity.EXTRA_TITLE, "Front"));
        CardServerStub.start();
        // The image data is set directly instead of captured, so the posted body can be searched
        // for this exact Base64 text.
        activity.setImageData("Q0hFQ0sx");
        activity.onClick(button(R.id.imageUpload));
        // While the upload runs, the uploading layout is shown and the upload button disabled so
        // it cannot be sent twice.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uploadinglayout).getVisibility());
        assertFalse(button(R.id.imageUpload).isEnabled());
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return CardServerStub.lastRequest() != null;
            }
        });
        // the request's keys are hidden, so its entries collapse into the last one: the image
        String posted = CardServerStub.lastRequest();
        assertTrue(String.valueOf(posted), posted != null && posted.contains("Q0hFQ0sx"));
    }

    @Test
    public void uploadFailureShowsTheServerDialogAndLetsTheUserTryAgain() throws Exception {
        // No server is started, so the upload fails: the dialog carries the server-unreachable
        // text, the uploading layout is hidden, and pressing the positive button enables upload
        // and retake again.
        capture();
        activity.onClick(button(R.id.imageUpload));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_global_serverUnreachable_text),
                shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.uploadinglayout).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button(R.id.imageUpload).isEnabled());
        assertTrue(button(R.id.imageRetake).isEnabled());
    }
}
