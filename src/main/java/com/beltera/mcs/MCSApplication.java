/*
 * Acts as the process-wide application object. onCreate registers itself as the singleton, then
 * runs these steps in order: Firebase setup, font loading, optional file logging, preference
 * cleanup, loading the SQLCipher libraries, preference migration and token registration. Other
 * code reaches shared services through getInstance. Its DataIdentifier, SecureKeyStore and two
 * Volley request queues are built on first use and then cached. updatePreviousValue moves legacy
 * login and passcode preferences into current keys and into the passcode content provider, then
 * clears the old stores.
 */
package com.beltera.mcs;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.beltera.mcs.keystore.DataIdentifier;
import com.almeren.cardcommand.ClientSetupException;
import com.almeren.cardcommand.PasscodeContract;
import com.almeren.cardcommand.HttpClientStack;
import com.almeren.cardcommand.ConnectionSetupException;
import com.almeren.cardcommand.HttpClientFactory;
import com.almeren.cardcommand.SecureKeyStore;
import com.almeren.cardcommand.DebugLogger;
import com.almeren.cardcommand.WrappedException;
import com.almeren.cardcommand.CryptoUtil;
import com.almeren.cardcommand.TypefaceUtils;
import com.almeren.cardcommand.ConnectionAuthMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.client.HttpClient;

/*
 * This class is entry point for mcs application
 */
public class MCSApplication extends Application {
    public static final String TAG = MCSApplication.class.getSimpleName();
    public static boolean isLocationServiceTextEnable = true;
    /**
     * Static, so every caller shares this value; it is -1 until setAppState is first called.
     */
    private static int appState = -1;
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static MCSApplication mInstance;
    public DataIdentifier mDataIdentifier;
    public SecureKeyStore mSecureKeyStore;
    /**
     * Replaced as a whole by updateLoggedInUserCards, which stores the caller's list itself rather
     * than a copy.
     */
    public ArrayList<String> loggedInUserCards;
    private RequestQueue mRequestQueue;
    private RequestQueue mRequestQueueATM;
    /**
     * Legacy preference key that onCreate deletes from globalpref_keep_onlogout if it is present.
     */
    private String mOldBaseUrlKey = "base_url";

    public static synchronized MCSApplication getInstance() {
        return mInstance;
    }

    public void setAppState(int state) {
        appState = state;
    }

    public int getAppState() {
        return appState;
    }

    /**
     * Creates one DataIdentifier bound to this application on first call and returns the cached
     * one afterwards.
     */
    public DataIdentifier getDataIdentifier() {
        if (mDataIdentifier == null)
            mDataIdentifier = new DataIdentifier(this);
        return mDataIdentifier;
    }

    public ArrayList<String> getLoggedInUserCard() {
        return loggedInUserCards;
    }

    public void updateLoggedInUserCards(ArrayList<String> cardNumberUserId) {
        this.loggedInUserCards = cardNumberUserId;
    }

    /**
     * Installs MultiDex as soon as the base context is attached, before onCreate runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns the PUB_KEYS array, read by reflection from com.syleto.security.PubKey, only when
     * the configured connection auth mode equals PUBLIC_KEY. Otherwise, or when the class, field
     * or instance cannot be obtained, it returns the empty array. Creating the instance needs an
     * accessible no-argument constructor.
     */
    private String[] getPublicKeys(Context context) {
        String[] publicKeys = new String[0];
        // The resource must parse as an integer; parseInt sits outside the try, so a non-numeric
        // value throws to the caller.
        if (Integer.parseInt(context.getString(R.string.app_connectionAuthMode_value)) == ConnectionAuthMode.PUBLIC_KEY.getValue()) {
            try {
                Class<?> clazz = Class.forName("com.syleto.security.PubKey");
                Field keysField = clazz.getDeclaredField("PUB_KEYS");
                keysField.setAccessible(true);
                Object instance = clazz.newInstance();
                publicKeys = (String[]) keysField.get(instance);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return publicKeys;
    }

    public void onCreate() {
        super.onCreate();

        /*
          Initialize application singleton instance to
          this instance
         */

        mInstance = this;
        // Firebase is initialized here so that registerFCM, at the end of onCreate, can use
        // FirebaseInstanceId.
        FirebaseApp.initializeApp(this);

        TypefaceUtils.loadFont(this, "MONOSPACE", "Roboto.ttf");
        if (getResources().getBoolean(R.bool.app_global_debugLog_enabled))
            DebugLogger.initFileLogger(this);

        SharedPreferences prefs = getSharedPreferences(
                "globalpref_keep_onlogout", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // With the configuration page enabled, KPBU keeps any stored value and otherwise falls
        // back to the built-in cbes URL. With it disabled, KPBU is removed so no override remains.
        if (getResources().getBoolean(
                R.bool.app_allowConfigurationPage_enabled)) {
            editor.putString("KPBU", prefs.getString("KPBU",
                    getResources().getString(R.string.app_cbesUrl_value)));
        } else {
            editor.remove("KPBU");
        }
        editor.commit();

        if (prefs != null && prefs.contains(mOldBaseUrlKey)) {
            // The editor was committed above, so this second commit writes only the base_url
            // removal.
            editor.remove(mOldBaseUrlKey).commit();
        }

        // dbsecure marks that the database has already been reset. On the first run without it,
        // ONDOTDB is deleted and the asset tag preferences are cleared so assets are tracked
        // again. The flag is then set, so later launches skip this branch.
        boolean isDbSecure = prefs.getBoolean("dbsecure", false);
        if (!isDbSecure) {
            deleteDatabase("ONDOTDB");
            // if database is deleted then reset the assets tag
            SharedPreferences assetPrefs = getSharedPreferences(
                    "ondot_assets_tag", Context.MODE_PRIVATE);
            assetPrefs.edit().clear().commit();
            prefs.edit().putBoolean("dbsecure", true).commit();
        }

        // The SQLCipher native libraries load here, before the migration and any later database
        // work.
        SQLiteDatabase.loadLibs(this);
        updatePreviousValue();

        registerFCM();
    }

    /**
     * Requests the Firebase instance ID asynchronously. A failed task is ignored, and a non-empty
     * token is passed to setRegistrationToken.
     */
    private void registerFCM() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        if (token != null && token.length() > 0) {
                            setRegistrationToken(token);
                        }
                    }
                });
    }

    /**
     * Stores the token under GCM_REGISTRATION_ID in globalpref_keep_onlogout, committing
     * synchronously.
     */
    private void setRegistrationToken(String token) {
        SharedPreferences preference = getSharedPreferences("globalpref_keep_onlogout", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("GCM_REGISTRATION_ID", token)
                .commit();
    }


    /**
     * Migrates legacy preferences in two passes. First, if no userid is stored yet, KPUI from
     * ondotglobalpref_persisit_onlogout becomes userid with isRemberUser true; an empty KPUI sets
     * isRemberUser false instead. The three legacy preference files are then cleared. Second, each
     * passcode preference group becomes one row in the passcode provider.
     */
    private void updatePreviousValue() {
        SharedPreferences prefs = getSharedPreferences("ondotglobalpref_persisit_onlogout", Context.MODE_PRIVATE);
        SharedPreferences sPrefKeep = getSharedPreferences(
                "globalpref_keep_onlogout", Context.MODE_PRIVATE);
        String userid = sPrefKeep.getString("userid", "");
        if (userid.equalsIgnoreCase("")) {
            SharedPreferences.Editor editorKeep;
            String previousUserId = prefs.getString("KPUI", "");
            if (previousUserId.equalsIgnoreCase("")) {
                editorKeep = sPrefKeep.edit().putBoolean("isRemberUser", false);
            } else {
                // isRemberUser true is committed on its own editor before the editor carrying
                // userid commits.
                sPrefKeep.edit().putBoolean("isRemberUser", true).commit();
                editorKeep = sPrefKeep.edit().putString("userid",
                        prefs.getString("KPUI", ""));
            }
            editorKeep.commit();
            prefs.edit().clear().commit();
            getSharedPreferences("ondotprivatedictornary", Context.MODE_PRIVATE).edit().clear().commit();
            getSharedPreferences("ondotglobalpref", Context.MODE_PRIVATE).edit().clear().commit();
        }

        SharedPreferences passcodePrefs = getSharedPreferences("passcode", Context.MODE_PRIVATE);
        Map<String, ?> map = passcodePrefs.getAll();
        ArrayList<String> userMigratedList = new ArrayList<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String reference_id = null;
            ContentValues values = new ContentValues();
            // Only keys containing status start a group; the reference id is the key without
            // _status, so abc_status gives abc. For any other key reference_id stays null, which
            // skips both the inner loop and the insert.
            if (entry.getKey() != null && entry.getKey().toString().contains("status")) {
                reference_id = entry.getKey().replace("_status", "");
                // The reference id is decrypted with CryptoUtil first. An empty result falls back
                // to SecureKeyStore, which is null below API 18, and then the subscriber id stays
                // empty.
                String subscriberReferenceId = reference_id.length() > 0 ? CryptoUtil.decrypt(reference_id, this) : "";
                if (subscriberReferenceId.length() <= 0) {
                    if (getSecureKeyStore() != null) {
                        subscriberReferenceId = getSecureKeyStore().decrypt(reference_id);
                    }
                }
                values.put("subscriber_reference_id", subscriberReferenceId);
            }

            // Scans every key that contains the reference id and fills the row from it. A status
            // key sets passcode_status, a passcode_retry key sets passcode_retry, and a key ending
            // in _passcode or containing KPPI sets passcode_value. For abc, the keys abc_status,
            // abc_passcode_retry and abc_passcode fill all three columns, and null values are
            // stored as nulls.
            for (Map.Entry<String, ?> entry1 : map.entrySet()) {
                String key = entry1.getKey();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(reference_id)) {
                    if (key.contains(reference_id)) {
                        if (key != null && key.contains("status")) {
                            if (entry1.getValue() != null) {
                                values.put("passcode_status", entry1
                                        .getValue().toString());
                            } else {
                                values.putNull("passcode_status");
                            }
                        } else if (key != null && key.contains("passcode_retry")) {
                            if (entry1.getValue() != null) {
                                values.put("passcode_retry", entry1
                                        .getValue().toString());
                            } else {
                                values.putNull("passcode_retry");
                            }
                        } else if (key != null && key.endsWith("_passcode")) {
                            if (entry1.getValue() != null) {
                                values.put("passcode_value", entry1
                                        .getValue().toString());
                            } else {
                                values.putNull("passcode_value");
                            }
                        } else if (key != null && key.contains("KPPI")) {
                            if (entry1.getValue() != null) {
                                values.put("passcode_value", entry1
                                        .getValue().toString());
                            } else {
                                values.putNull("passcode_value");
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(reference_id)) {
                // userMigratedList keeps each reference id to a single insert.
                if (!userMigratedList.contains(reference_id)) {
                    getContentResolver().insert(PasscodeContract.CONTENT_URI,
                            values);
                    userMigratedList.add(reference_id);
                }
            }
        }
        // The passcode preferences are cleared after migration, so later launches find nothing to
        // move.
        passcodePrefs.edit().clear().commit();
        File file = new File(getFilesDir().getParent() + "/shared_prefs/"
                + "passcode.xml");
        file.deleteOnExit();
    }


    /**
     * Builds the main queue once, on a client from HttpClientFactory configured by the connection
     * auth mode resource and the public keys. Setup exceptions are only printed; the queue is
     * still built with whatever client resulted and then cached.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            HttpClient httpClient = null;
            try {
                httpClient = new HttpClientFactory().createHttpClient(
                        Integer.parseInt(getString(R.string.app_connectionAuthMode_value)),
                        getPublicKeys(MCSApplication.this), MCSApplication.this);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ConnectionSetupException e) {
                e.printStackTrace();
            } catch (ClientSetupException e) {
                e.printStackTrace();
            } catch (WrappedException e) {
                e.printStackTrace();
            }

            HttpClientStack httpStack = new HttpClientStack(httpClient, this);
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(),
                    httpStack);
        }
        return mRequestQueue;
    }


    /**
     * The ATM queue uses Volley's default network stack rather than the custom client and is
     * created once, on first use.
     */
    public RequestQueue getRequestQueueATM() {
        if (mRequestQueueATM == null) {
            mRequestQueueATM = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueueATM;
    }

    /**
     * Tags the request with the given tag, or with TAG when it is null or empty, so requests can
     * later be cancelled by tag.
     */
    public <T> void addToRequestQueueATM(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueueATM().add(req);
    }

    /**
     * Created on first call only on API 18 or later; on older devices it stays null unless the
     * public field is set directly, so callers must check for null.
     */
    public SecureKeyStore getSecureKeyStore() {
        if (mSecureKeyStore == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                mSecureKeyStore = new SecureKeyStore(this);
        }
        return mSecureKeyStore;
    }
}
