/*
 * Runs a full-screen camera preview for photographing one side of a check, crops the photo to the
 * on-screen overlay frame and uploads it as Base64 text. onResume opens the camera and sets its
 * rotation, surfaceChanged picks a preview size and starts the preview, and two one-shot layout
 * listeners record the preview and overlay geometry in view pixels. A capture hands the JPEG bytes
 * to ProcessImageTask, which crops, rotates, scales and compresses them into encodedImage. The
 * upload button then runs UploadTask, which sends a parameter map through ServiceResponseHandler,
 * and onResponse either finishes with a result or re-enables the buttons and shows a message. The
 * captured flag is shared by these callbacks and stops tap-to-focus and parameter resets while a
 * shot is on screen.
 */
package com.almeren.cardcommand;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.beltera.mcs.R;
import com.beltera.mcs.views.LandingPageActivity;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, autofocus and permission-result listener, so the callbacks below are
 * reached through this instance rather than through separate listener objects.
 */
public class DepositCameraActivity extends BaseActivity implements View.OnClickListener, Camera.AutoFocusCallback,ActivityCompat.OnRequestPermissionsResultCallback{

    private SurfaceView previewSurface=null;
    private SurfaceHolder surfaceHolder=null;
    private Camera camera=null;
    /**
     * Tells onPause and onDestroy whether stopPreview has to be called before the camera is
     * released.
     */
    private boolean previewStarted=false;
    /**
     * Set once configurePreview has applied a preview size; startPreview does nothing until then.
     * onPause clears it so a reopened camera gets its size again.
     */
    private boolean previewConfigured=false;
    private Camera.PictureCallback pictureCallback;
    /**
     * Measured size of the preview view, written once by its layout listener; encodeCapturedImage
     * uses it as the frame of reference for mapping overlay coordinates onto image pixels.
     */
    public int previewWidth, previewHeight;
    private FloatingActionButton captureButton, uploadButton,retakeButton;
    private RelativeLayout parentLayout;
    private View overlayView;
    /**
     * Overlay bounds in view pixels, taken once from the overlay's first layout; the left and top
     * are offsets within the parent layout.
     */
    public int overlayWidth, overlayHeight, overlayLeft, overlayTop, overlayRight, overlayBottom;
    /** The extra that names the side of the check being taken (front or back). */
    public static final String EXTRA_TITLE = "title";
    private String encodedImage="";
    /**
     * Static, so the value read from the intent stays across instances until another launch
     * overwrites it; submitRequest sends it as is.
     */
    private static String sourceName="";
    /**
     * Filled once by the static initializer; if that throws RuntimeMishap both stay null.
     */
    public static String uploadKey, previewKey;
    /**
     * launchMode stays -1 when neither launch extra is present; submitRequest then adds no image
     * part to the request.
     */
    private static int MODE_CAPTURE=0, MODE_UPLOAD=1;
    private int launchMode=-1;
    private RelativeLayout uploadingLayout=null;
    private ServiceResponseHandler apiRequest;
    /**
     * Static state shared by every instance; onDestroy sets both to null rather than back to empty
     * strings.
     */
    public static String lastResponse="",lastError="";
    private String userToken="";
    /**
     * True from the moment a picture is taken until retake; it disables tap-to-focus and keeps
     * startPreview from rebuilding camera parameters.
     */
    private boolean captured=false;
    /**
     * Defaults to 90 until applyDisplayRotation runs; encodeCapturedImage rotates the captured
     * bitmap by this angle and uses it to decide whether to swap axes.
     */
    private int displayRotation=90;
    static {
        try {


            previewKey= StringDecryptor.lastIndexOf(3, "");
            uploadKey= StringDecryptor.lastIndexOf(459, "");
        }
        catch (RuntimeMishap ignored) {}
    }

    /**
     * Only surfaceChanged does work: it receives the final surface size, which the preview size
     * search needs. surfaceCreated and surfaceDestroyed are left empty because the camera is
     * opened in onResume and released in onPause.
     */
    public SurfaceHolder.Callback surfaceCallback=new SurfaceHolder.Callback(){
        @Override
        public void  surfaceChanged(SurfaceHolder holder,int format, int w, int h){
            try {

                // Because configurePreview selects a size only while previewConfigured is false,
                // later size changes just reattach the holder.
                applyPreviewSize(DepositCameraActivity.this, w, h);
                startPreviewIfReady(DepositCameraActivity.this);
            }
            catch (RuntimeMishap ignored) {}
        }
        @Override
        public void  surfaceCreated(SurfaceHolder holder){
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    };

    /**
     * Used after the camera permission is granted. Camera.open() returns the first back-facing
     * camera, or null if there is none, in which case the next two calls do nothing. startPreview
     * stays a no-op until surfaceChanged has configured a size.
     */
    private final void  openCamera(){
        try {
            camera=Camera.open();
            applyDisplayRotation();
            startPreview();
        }
        catch (RuntimeMishap ignored) {}
    }


    /**
     * Attaches the preview holder on every call but selects sizes only once per opened camera.
     * Needs camera to be open and surfaceHolder set in onCreate.
     */
    private final void  configurePreview(int w, int h){
        Camera.Parameters parameters;
        Camera.Size previewSize;
        if (camera != null && surfaceHolder.getSurface() != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                Log.e(StringTransform.insert("", 2035), StringTransform.insert("", 7), e);
            }
            if (!previewConfigured) {

                // Starts from the camera's current parameters with scene, focus and JPEG settings
                // applied, so the size choices below are added on top of them.
                parameters = buildCameraParameters();


                // w and h are the surface size in pixels; the helper prefers a supported size with
                // the same aspect ratio.
                previewSize = findBestPreviewSize(parameters.getSupportedPreviewSizes(), w, h);

                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    // Matching the picture size to the preview keeps the JPEG's aspect ratio equal
                    // to what the user saw, which the proportional crop in encodeCapturedImage
                    // relies on.
                    parameters.setPictureSize(previewSize.width, previewSize.height);    // Set image size same as previewSize


                    try {
                        camera.setParameters(parameters);
                    }
                    catch (Exception ex) {
                        new DebugLogger().logError(StringTransform.insert("", 407), StringTransform.insert("", 51));
                        parameters = buildCameraParameters();
                        camera.setParameters(parameters);
                    }
                    previewConfigured = true;
                }
            }
        }
    }

    /**
     * Computes the clockwise angle the preview must turn so it appears upright for the current
     * display rotation, then applies it to the camera and stores it. Uses the info of camera id 0.
     */
    public void  applyDisplayRotation(){
        try {
            Camera.CameraInfo info=null;
            int degrees=0;

            int rotation=0, result=0;



            if (camera != null) {


                info=new Camera.CameraInfo();
                Camera.getCameraInfo(0, info);

                // The cast to WindowManager means the service name returned by StringDecryptor has
                // to resolve to the window service.
                rotation = ((WindowManager) getSystemService(StringDecryptor.lastIndexOf(3, "")))
                        .getDefaultDisplay()
                        .getRotation();

                // Maps the display's rotation constant to degrees; an unknown value leaves degrees
                // at 0.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees=0;
                        break;
                    case Surface.ROTATION_90:
                        degrees=90;
                        break;
                    case Surface.ROTATION_180:
                        degrees=180;
                        break;
                    case Surface.ROTATION_270:
                        degrees=270;
                        break;
                }

                // Front cameras are mirrored, so their orientation is added and the sum is then
                // negated. Example: orientation 270 with display at 90 gives (270+90)%360=0, then
                // (360-0)%360=0.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360;
                    result = (360 - result) % 360;
                }
                else {
                    // Back camera example: orientation 90 with the display at ROTATION_0 gives
                    // (90-0+360)%360=90; at ROTATION_90 it gives 0.
                    result = (info.orientation - degrees + 360) % 360;

                }
                // setDisplayOrientation turns only the on-screen preview, not the JPEG bytes, so
                // the same angle is kept here to rotate the captured image later.
                displayRotation=result;
                camera.setDisplayOrientation(result);
            }
        }
        catch (RuntimeMishap ignored) {}
    }

    /**
     * When no shot is held the parameters are rebuilt first, which resets scene and focus modes
     * after a retake. Since they are read back from the camera, the preview size set earlier
     * carries over.
     */
    private final void  startPreview(){
        if (previewConfigured && camera != null) {
            if(!captured)
                camera.setParameters(buildCameraParameters());
            camera.startPreview();
            previewStarted=true;
        }
    }
    /**
     * Builds on the camera's current parameters. Each scene-mode pair and the first focus-mode
     * pair set the first supported value, and the later focus check at 215 overrides the earlier
     * focus choice whenever that mode is supported. Returns null if a RuntimeMishap is caught;
     * needs camera to be non-null.
     */
    private final Camera.Parameters  buildCameraParameters(){
        try {

            Camera.Parameters parameters=camera.getParameters();



            if (parameters.getSupportedSceneModes().contains(StringDecryptor.lastIndexOf(2695,"")))
                parameters.setSceneMode(StringDecryptor.lastIndexOf(1221, ""));
            else if (parameters.getSupportedSceneModes().contains(StringTransform.insert("", 59)))
                parameters.setSceneMode(StringTransform.insert("", 4));

            if (parameters.getSupportedFocusModes().contains(StringDecryptor.lastIndexOf(20, "")))
                parameters.setFocusMode(StringTransform.insert("", 5));
            else if (parameters.getSupportedFocusModes().contains(StringTransform.insert("", 12)))
                parameters.setFocusMode(StringDecryptor.lastIndexOf(64, ""));
            if (parameters.getSupportedFocusModes().contains(StringDecryptor.lastIndexOf(2205, "")))
                parameters.setFocusMode(StringTransform.insert("", 15));

            // Full JPEG quality at capture; compression down to quality 30 happens only after
            // cropping and scaling.
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);

            return(parameters);
        }
        catch (RuntimeMishap ignored) {}
        return  null;
    }

    /**
     * Two passes. The first keeps sizes whose aspect ratio is within 0.1 of w/h and takes the one
     * whose height is nearest h. If none qualify, the second takes the nearest height from all
     * sizes. Ties keep the earlier size because the comparison is strict. A null list returns
     * null, and then configurePreview leaves the preview unconfigured.
     */
    private final Camera.Size  findBestPreviewSize(List<Camera.Size> sizes, int w, int h){
        try {
            Camera.Size result=null;
            double diff=Double.MAX_VALUE, testDiff=Double.MAX_VALUE;
            double ratio=(double)w / (double)h;

            if (sizes == null) return  null;
            // prefer sizes close to the surface aspect ratio
            for (Camera.Size size : sizes) {
                // Example for a 1920x1080 surface (ratio 1.778): 1280x720 qualifies with a height
                // gap of 360, and 1920x1080 then replaces it with a gap of 0.
                if (Math.abs((double)size.width / (double)size.height - ratio) <= 0.1) {
                    if (Math.abs(size.height - h) < testDiff) {
                        result=size;
                        testDiff=Math.abs(size.height - h);
                    }
                }
            }

            // Example for a portrait 1080x1920 surface (ratio 0.5625): landscape sizes such as
            // 1920x1080 and 1280x720 fail the ratio test. Here 1920x1080 wins because
            // |1080-1920|=840 is smaller than |720-1920|=1200.
            if (result == null) {
                testDiff=Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - h) < testDiff) {
                        result=size;
                        testDiff=Math.abs(size.height - h);
                    }
                }
            }

            return(result);
        }
        catch (RuntimeMishap ignored) {}
        return  null;
    }
    /**
     * Decodes the JPEG at reduced resolution, maps the overlay rectangle from preview-view pixels
     * to bitmap pixels, crops and rotates in one step, scales to 1600 px wide, recompresses at
     * quality 30 and stores the Base64 text. Any exception is printed and encodedImage keeps its
     * previous value.
     */
    private final void  encodeCapturedImage(byte[] data){
        parentLayout.setDrawingCacheEnabled(true);
        try {
            Bitmap image = null;


            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only outWidth and outHeight, without allocating pixels, so a
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);


            // Example: a 4000x3000 JPEG has halves of 2000x1500. Since 1500 is not above 1600, the
            // sample size stays 1 and the image decodes at full size.
            final int REQUIRED_SIZE = 1600;

            // find the best scale value for the loaded image
            int scale = calculateSampleSize(options, REQUIRED_SIZE, REQUIRED_SIZE);

            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;


            image = BitmapFactory.decodeByteArray(data, 0, data.length, options);


            int cropX, cropY, cropWidth, cropHeight;
            int actualWidth, actualHeight;
            int frameX, frameY, frameWidth, frameHeight;


            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);

            int width = image.getWidth();
            int height = image.getHeight();

            actualWidth = previewWidth;
            actualHeight = previewHeight;


            frameWidth = overlayWidth;
            frameHeight = overlayHeight;
            frameX = overlayLeft;
            frameY = overlayTop;

            // landscape image on a display turned a quarter: swap the axes of preview and overlay
            if (width >= height && displayRotation % 180 == 90) {
                actualWidth = previewHeight;
                actualHeight = previewWidth;
                frameWidth = overlayHeight;
                frameHeight = overlayWidth;
                frameX = frameY;
                frameY = overlayLeft;
            }

            // Proportional mapping from view pixels to image pixels. Example: a 1600x900 bitmap
            // over a 1920x1080 preview gives a scale of 0.833, so an overlay left of 192 becomes
            // cropX 160.
            float widthScale = (float) width / (float) actualWidth;
            float heightScale = (float) height / (float) actualHeight;


            cropX = (int) ((float) frameX * widthScale);
            cropY = (int) ((float) frameY * heightScale);
            cropWidth = (int) ((float) frameWidth * widthScale);
            cropHeight = (int) ((float) frameHeight * heightScale);


            Matrix matrix = new Matrix();
            // The rotation is applied inside createBitmap after the crop, so the crop rectangle is
            // in unrotated image coordinates and the output comes out upright.
            matrix.postRotate(displayRotation);


            // createBitmap throws IllegalArgumentException if the rectangle falls outside the
            // image or has zero size; that reaches the catch below.
            Bitmap croppedBitmap = Bitmap.createBitmap(image, cropX, cropY, cropWidth, cropHeight, matrix, true);


            ByteArrayOutputStream imageOutStream = new ByteArrayOutputStream();
            // Keeps the aspect ratio with integer math. Example: a 500x800 rotated crop becomes
            // 1600 x (1600*800/500) = 1600x2560.
            Bitmap resized = Bitmap.createScaledBitmap(croppedBitmap, 1600, (1600 * croppedBitmap.getHeight()) / croppedBitmap.getWidth(), true);
            // Frees the intermediate crop right away; image and resized are left to the garbage
            // collector.
            croppedBitmap.recycle();


            resized.compress(Bitmap.CompressFormat.JPEG, 30, imageOutStream);


            byte[] croppedData = imageOutStream.toByteArray();

            // Base64.DEFAULT wraps lines, so the stored text contains newline characters.
            setImageData(Base64.encodeToString(croppedData, Base64.DEFAULT));

        }

        catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void  onCreate(Bundle state){
        try {
            super.onCreate(state);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.layout_deposit_camera_view);

            previewSurface=(SurfaceView)findViewById(R.id.preview);

            // A tap triggers a one-off autofocus with no callback. While a shot is held it returns
            // false, so the touch is not consumed.
            previewSurface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean  onTouch(View view, MotionEvent event) {
                    try {

                        if (isCaptured(DepositCameraActivity.this))  return false;
                        if (camera != null) {
                            camera.autoFocus(null);
                        }
                        return  true;
                    }
                    catch (RuntimeMishap ignored) {}
                    return  false;
                }

            });

            surfaceHolder=previewSurface.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            // Push buffers were needed for camera previews on old Android versions; newer versions
            // ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            parentLayout = (RelativeLayout) findViewById(R.id.parent);
            overlayView = findViewById(R.id.overlay);


            // The listener removes itself, so the overlay geometry is captured once, from the
            // first layout pass. Later layout changes do not update these fields.
            overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressWarnings("deprecation")
                public void onGlobalLayout() {
                    try {
                        getOverlayView(DepositCameraActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        overlayWidth = getOverlayView(DepositCameraActivity.this).getMeasuredWidth();
                        overlayHeight = getOverlayView(DepositCameraActivity.this).getMeasuredHeight();
                        overlayLeft = getOverlayView(DepositCameraActivity.this).getLeft();
                        overlayTop = getOverlayView(DepositCameraActivity.this).getTop();
                        overlayRight = getOverlayView(DepositCameraActivity.this).getRight();
                        overlayBottom = getOverlayView(DepositCameraActivity.this).getBottom();


                    }
                    catch (RuntimeMishap ignored) {}
                }
            });
            // Also removes itself after the first layout, so previewWidth and previewHeight hold
            // the first measured size for the life of the activity.
            previewSurface.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressWarnings("deprecation")
                public void onGlobalLayout() {
                    try {
                        getPreviewSurface(DepositCameraActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        previewWidth = getPreviewSurface(DepositCameraActivity.this).getMeasuredWidth();
                        previewHeight = getPreviewSurface(DepositCameraActivity.this).getMeasuredHeight();

                    }
                    catch (RuntimeMishap ignored) {}
                }
            });
            captureButton=(FloatingActionButton) findViewById(R.id.captureImage);
            captureButton.setOnClickListener(this);
            uploadButton = (FloatingActionButton) findViewById(R.id.imageUpload);
            uploadButton.setOnClickListener(this);
            // The upload button stays hidden until ProcessImageTask has finished encoding a
            // capture.
            uploadButton.setVisibility(View.GONE);
            retakeButton = (FloatingActionButton) findViewById(R.id.imageRetake);
            retakeButton.setOnClickListener(this);

            uploadingLayout = (RelativeLayout) findViewById(R.id.uploadinglayout);


            // Marks the shot as held and freezes the preview before image processing starts. The
            // bytes are then handed to a background task because decoding and cropping are too
            // slow for the UI thread.
            pictureCallback=new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    setCaptured(DepositCameraActivity.this, true);
                    if (getCamera(DepositCameraActivity.this) != null)
                        getCamera(DepositCameraActivity.this).stopPreview();
                    new ProcessImageTask(data).execute(new Void[0]);
                }
            };
        }

        catch(RuntimeMishap ignored){}
    }

    /**
     * Reads the source name and picks the launch mode: the first key wins, the second is checked
     * only when the first is missing, and with neither present launchMode stays -1.
     */
    private final void  readIntentExtras(){
        try {
            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey(StringDecryptor.lastIndexOf(1015,""))) {
                    sourceName = getIntent().getExtras().getString(StringTransform.insert("", 4));
                }

                if (getIntent().getExtras().containsKey(StringDecryptor.lastIndexOf(67,""))) {
                    launchMode=MODE_CAPTURE;
                }
                else if (getIntent().getExtras().containsKey(StringDecryptor.lastIndexOf(6,""))) {
                        launchMode=MODE_UPLOAD;
                }
            }
        }
        catch (RuntimeMishap ignored) {}
    }
    @Override
    public void  buildUserInterface(){
        // This is the only place the launch extras are read.
        readIntentExtras();
    }
    @Override
    public void  onDestroy(){
        super.onDestroy();

        encodedImage=null;
        lastResponse=null;
        lastError=null;
        captured=false;
        if (camera != null)
        {
            camera.stopPreview();
            camera.release();
            camera=null;
            previewStarted=false;
        }
    }
    @Override
    public void  onPause(){
        super.onPause();
        if (camera != null)
        {
            if (previewStarted)
                camera.stopPreview();
            camera.release();
            camera=null;
            previewStarted=false;
            previewConfigured=false;
        }
    }
    @Override
    public void  onResume(){
        super.onResume();

        if(getIntent().getExtras()!=null &&  getIntent().getExtras().containsKey(StringDecryptor.lastIndexOf(66,""))){
            if(getIntent().getIntExtra(StringTransform.insert("", 16), -1)==1){
                openLandingPage();
            }
        }
        else {
            // Camera.open throws a RuntimeException when the camera is busy or access is refused;
            // the catch asks for the permission again on M and later.
            try {
                camera = Camera.open();
                applyDisplayRotation();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    startPreview();
                }
                else if (ContextCompat.checkSelfPermission(getApplicationContext(), StringTransform.insert("", 13)) != PackageManager.PERMISSION_GRANTED || camera == null)
                    ActivityCompat.requestPermissions(this, new String[]{StringTransform.insert("", 1075 )}, MY_PERMISSION_REQUEST_CAMERA);
            }
            catch(Exception ex){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), StringDecryptor.lastIndexOf(925 ,"")) != PackageManager.PERMISSION_GRANTED || camera == null)
                        ActivityCompat.requestPermissions(this,
                                new String[]{StringDecryptor.lastIndexOf(6, "")},
                                MY_PERMISSION_REQUEST_CAMERA);
                }

            }
        }
    }
    @Override
    public void  onRefresh(){

    }
    /**
     * Returns the largest power of two that keeps both halved dimensions above the requested size.
     * Example: 6400x4800 against 1600 halves to 3200x2400; a factor of 2 gives 1600x1200, where
     * 1200 is not above 1600, so the loop stops and the result is 2. Images already within the
     * limits get 1. A caught RuntimeMishap returns 0, which BitmapFactory treats as 1.
     */
    public int  calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        try {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // halved height and width larger than the requested values.
                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        catch(RuntimeMishap ignored){}
        return 0;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }
    /**
     * Clears the stored session and caches before starting LandingPageActivity with an int extra
     * of 404, then finishes so the camera screen is not left on the back stack.
     */
    public void  openLandingPage(){
        try {


            PreferencesStore.getInstance(this).clearSession();
            destroyCaches();
            Intent intent = new Intent(
                    DepositCameraActivity.this,
                    LandingPageActivity.class);
            intent.putExtra(StringDecryptor.lastIndexOf(3,  ""), 404);
            startActivity(intent);
            finish();
        }
        catch (RuntimeMishap ignored) {}
    }
    @Override
    public void  onResponse(Map<String, Object> response){
        Object data=null;
        Map<String, Object> messageData=null;

        processCommonResponse(response);

        data = response.get(StringTransform.insert("", 5));
        messageData=(data instanceof Map<?, ?>) ? (Map<String, Object>)data : null;

        String status = "";
        if (response.containsKey(StringDecryptor.lastIndexOf(19 ,""))) {
            status = (String) response.get(StringTransform.insert("", 6));
        }

        if (status.equalsIgnoreCase(StringTransform.insert("", 134))) {
            handleStatus(false);
        }
        else if (status.equals(StringTransform.insert("", 84)) || status.equalsIgnoreCase(StringDecryptor.lastIndexOf(123,""))) {
        }
        else if (status.equalsIgnoreCase(StringDecryptor.lastIndexOf(1989,""))) {
        }
        else {
            int code=0;
            String message="";
            try {
                // The code may come as text or as a number. toString plus parseInt covers both,
                // and the catch below falls back to a direct Integer cast.
                code = Integer.parseInt(messageData.get(StringDecryptor.lastIndexOf(483, "")).toString());

                // A parent code is resolved to text through ContentStore, with placeholders filled
                // from the response when the text contains the marker. Otherwise the raw message
                // field is used.
                if (messageData.containsKey(StringTransform.insert("", 81)) && messageData.get(StringDecryptor.lastIndexOf(101,"")) != null) {
                    String parentCode = messageData.get(StringTransform.insert("", 25)).toString();

                    String parentMessage = ContentStore.getInstance().getMessage(getApplicationContext(),parentCode,null);
                    if (messageData.containsKey(StringDecryptor.lastIndexOf(145,"")) && parentMessage.contains(StringDecryptor.lastIndexOf(70,"")))
                        parentMessage = ContentStore.fillPlaceholders(parentMessage, messageData.get(StringDecryptor.lastIndexOf(4,"")));

                    message = parentMessage;

                }

                else if (messageData.containsKey(StringDecryptor.lastIndexOf(-22,"")) && messageData.get(StringTransform.insert("", 2679)) != null) {
                    message = messageData.get(StringDecryptor.lastIndexOf(2773, "")).toString();
                }
            }

            catch(ClassCastException ex){

                code=(Integer) messageData.get(StringTransform.insert("", 215));
            }


            // Only this status goes on to act on the code. Any exception while doing so cancels
            // the activity's result and finishes it.
            if (status.equals(StringTransform.insert("", 1881))) {

                try {
                    List<Map<String, Object>> messages = null;
                    messages = (List<Map<String, Object>>) response.get(StringTransform.insert("", 3));
                    // Code 0 means the upload was accepted. The first element of the response
                    // array supplies a multi-check flag and a check id, and that id is stored only
                    // if no pending id exists yet. A flag of 0 clears the image and returns
                    // RESULT_OK; any other value returns RESULT_CANCELED. In both cases the
                    // activity finishes.
                    if (code == 0) {

                        if (messages != null) {
                            JSONArray jArr = new JSONArray(response.get(StringDecryptor.lastIndexOf(4, "")).toString());
                            if (jArr.length() > 0) {
                                JSONObject firstObj = (JSONObject) jArr.get(0);
                                int multiCheckAllowed = firstObj.getInt(StringDecryptor.lastIndexOf(7, ""));
                                if (AddDepositCheckActivity
                                        .getPendingCheckId().equalsIgnoreCase(""))
                                    AddDepositCheckActivity
                                            .setPendingCheckId(firstObj.getString(StringTransform.insert("", 3)));
                                else
                                    userToken=AddDepositCheckActivity.getPendingCheckId();

                                if (multiCheckAllowed == 0) {
                                    if (uploadingLayout != null)
                                        uploadingLayout.setVisibility(View.GONE);
                                    setImageData("");
                                    setResult(RESULT_OK);
                                }
                                else
                                    setResult(RESULT_CANCELED, new Intent());

                                finish();
                            }
                        }
                    }
                    else if (code == 2 || code == 3) {

                        if (uploadingLayout != null)
                            uploadingLayout.setVisibility(View.GONE);

                        retakeButton.setEnabled(true);
                        retakeButton.setImageAlpha(255);
                        uploadButton.setEnabled(true);
                        uploadButton.setImageAlpha(255);
                        DialogHelper.showDialog(this, new CardEventListener() {
                            @Override
                            public void   onSuccess() {

                            }

                            @Override
                            public void   onFailure() {

                            }

                            @Override
                            public void   onRetry() {

                            }
                        },getString(R.string.app_appName_value ),message,getString(R.string.app_global_ok_text ),null,null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }

            }


        }
    }
    @Override
    public void  onServerUnreachable(){
        if(captured) {
            if (uploadingLayout != null)
                uploadingLayout.setVisibility(View.GONE);

            DialogHelper.showDialog(this, new CardEventListener() {
                @Override
                public void   onSuccess() {

                }

                @Override
                public void   onFailure() {

                }

                @Override
                public void   onRetry() {

                    if (getRetakeButton(DepositCameraActivity.this) != null && getUploadButton(DepositCameraActivity.this) != null) {

                        getRetakeButton(DepositCameraActivity.this).setEnabled(true);
                        getRetakeButton(DepositCameraActivity.this).setImageAlpha(255);
                        getUploadButton(DepositCameraActivity.this).setEnabled(true);
                        getUploadButton(DepositCameraActivity.this).setImageAlpha(255);
                    }
                }
            }, getString(R.string.app_appName_value ), getString(R.string.app_global_serverUnreachable_text), getString(R.string.app_global_ok_text), null, null);
        }
        super.onServerUnreachable();
    }

    @Override
    public void  onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSION_REQUEST_CAMERA) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {

                    openCamera();
                    return;
                } catch (Exception ex) {
                    // fall through to the denied handling
                }
            }
            Toast.makeText(this, getString( R.string.camera_not_granted), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void  onClick(View v) {

            if (v.getId() == R.id.captureImage) {
                captureButton.setVisibility(View.GONE);
                retakeButton.setVisibility(View.VISIBLE);
                // The shutter callback is empty and no raw callback is passed, so only the JPEG
                // callback gets data.
                camera.takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {
                    }
                }, null, pictureCallback);
            }
            else if (v.getId() == R.id.imageRetake) {
                // Clearing captured before startPreview lets it rebuild the camera parameters and
                // lets tap-to-focus work again.
                captured=false;

                retakeButton.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);
                if (uploadingLayout != null)
                    uploadingLayout.setVisibility(View.GONE);
                encodedImage="";
                startPreview();

            }
            else if (v.getId() == R.id.imageUpload) {
                if (uploadingLayout != null)
                    uploadingLayout.setVisibility(View.VISIBLE);
                retakeButton.setEnabled(false);
                uploadButton.setEnabled(false);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // An alpha of 60 out of 255 dims the buttons while an upload is in progress;
                    // onResponse and the retry dialog set it back to 255.
                    retakeButton.setImageAlpha(60);
                    uploadButton.setImageAlpha(60);
                } else {
                    retakeButton.setAlpha(60);
                    uploadButton.setAlpha(60);
                }
                new UploadTask().execute(new Void[0]);
            }
        }



    /**
     * Runs on UploadTask's background thread. The handler is created on first use and reused. The
     * map carries mode, source, cached value, device info, tokens and the pending check id. The
     * image goes under one of two keys chosen by type, and a type of -1 sends no image.
     */
    private final  void  submitRequest(int type){
        try {

            if (apiRequest == null)
                apiRequest = new ServiceResponseHandler(this, this);

            Map<String, Object> mimeParts = new HashMap<String, Object>();

            mimeParts.put(StringDecryptor.lastIndexOf(47, ""), DeviceInfo.describeMode(type));
            mimeParts.put(StringDecryptor.lastIndexOf(6, ""), sourceName);
            mimeParts.put(StringTransform.insert("", 103), PreferencesStore.getInstance(this).getEncodedCachedValue());
            mimeParts.put(StringTransform.insert("", 5), new DeviceIdentifier(this).getInfo());
            mimeParts.put(StringDecryptor.lastIndexOf(61, ""), PreferencesStore.getInstance(this).getAppToken());
            mimeParts.put(StringTransform.insert("", 5), getString(R.string.app_appToken_value));
            mimeParts.put(StringDecryptor.lastIndexOf(6, ""), AddDepositCheckActivity.getPendingCheckId());

            if(type ==MODE_CAPTURE )
                mimeParts.put(StringDecryptor.lastIndexOf(6, ""), getImageData());
            else if(type ==MODE_UPLOAD  )
                mimeParts.put(StringDecryptor.lastIndexOf(15, ""), getImageData());
            apiRequest.onMessage(StringDecryptor.lastIndexOf(135, ""), mimeParts);

        }
        catch (RuntimeMishap ignored) {}
    }

    public String  getImageData(){
        return encodedImage;
    }

    public void  setImageData(String encodedImage){
        try {
            this.encodedImage = encodedImage;
        }
        catch (RuntimeMishap ignored) {}
    }
    /**
     * These static accessors give the anonymous listeners and inner tasks access to private
     * members through the activity passed in.
     */
    public static View  getOverlayView(DepositCameraActivity activity){
        return activity.overlayView;
    }
    public static FloatingActionButton  getRetakeButton(DepositCameraActivity activity){
        return activity.retakeButton;
    }
    public static FloatingActionButton  getUploadButton(DepositCameraActivity activity){
        return activity.uploadButton;
    }
    public static SurfaceView  getPreviewSurface(DepositCameraActivity activity){
        return activity.previewSurface;
    }
    public static Camera  getCamera(DepositCameraActivity activity){
        return activity.camera;
    }
    public static void  submitForMode(DepositCameraActivity activity, int launchMode){
        try {
            activity.submitRequest(launchMode);
        }
        catch (RuntimeMishap ignored) {}
    }
    public static boolean  isCaptured(DepositCameraActivity activity){
        return activity.captured;
    }
    /**
     * Returns the value just stored, or false if a RuntimeMishap is caught.
     */
    public static boolean  setCaptured(DepositCameraActivity activity,boolean captured){
        try {
            return  (activity.captured = captured);
        }
        catch (RuntimeMishap ignored) {}
        return false;
    }
    public static void  startPreviewIfReady(DepositCameraActivity activity){
        activity.startPreview();
    }
    public static  int getLaunchMode(DepositCameraActivity activity){return  activity.launchMode;}

    public static  void processImageBytes(DepositCameraActivity activity,byte[] data){
        try {
            activity.encodeCapturedImage(data);
        }
        catch (RuntimeMishap ignored) {}
    }
    public static void applyPreviewSize(DepositCameraActivity activity,int w, int h) {
        try {
            activity.configurePreview(w,h);
        }
        catch (RuntimeMishap ignored) {}
    }
    /**
     * Moves image processing off the UI thread. doInBackground runs encodeCapturedImage, and
     * onPostExecute shows the upload button on the UI thread. Each instance holds the bytes of one
     * capture.
     */
    class ProcessImageTask extends AsyncTask {
        public  byte[] data;

        public ProcessImageTask(byte[] data){
            this.data=data;
        }
        @Override
        public Object  doInBackground(Object[] params) {
            try {
                // The cast holds because execute is always called with a Void array.
                return processImage((Void[]) params);
            }
            catch (RuntimeMishap ignored) {}
            return  null;
        }

        public Void  processImage(Void... params){
            try {
                processImageBytes(DepositCameraActivity.this, data);
            }
            catch (RuntimeMishap ignored) {}
            return  null;
        }

        @Override
        public  void onPreExecute() {
            try {
                super.onPreExecute();
                // Asks for a collection before the large decode to make room for the bitmaps.
                System.gc();
            }
            catch (RuntimeMishap ignored) {}
        }

        public  void showUploadButton(Void result){
            try {
                super.onPostExecute(result);
                getUploadButton(DepositCameraActivity.this).setVisibility(View.VISIBLE);
            }
            catch (RuntimeMishap ignored) {}
        }
        @Override
        public void  onPostExecute(Object result) {
            try {
                showUploadButton((Void) result);
            }
            catch (RuntimeMishap ignored) {}
        }
    }

    /**
     * Sends the request off the UI thread using the current launch mode. It has no onPostExecute,
     * so nothing here runs when submitting ends, and the buttons stay disabled until a response or
     * server-unreachable callback restores them.
     */
    private class UploadTask extends AsyncTask {

        @Override
        public Object  doInBackground(Object[] params) {
            try {
                return submitInBackground((Void[]) params);
            }
            catch (RuntimeMishap ignored) {}
            return  null;
        }

        public Void  submitInBackground(Void... params){
            try {
                submitForMode(DepositCameraActivity.this, getLaunchMode(DepositCameraActivity.this));

            }
            catch (RuntimeMishap ignored) {}
            return  null;
        }

    }
}
