// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt: "connecting" only records the session and
// reports the states a real connection would go through.
package de.blinkt.openvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import com.valtavo.freevpnmaster.data.database.dao.UsageDao;
import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity;
import com.valtavo.freevpnmaster.databinding.ActivityLaunchvpnBinding;
import com.valtavo.freevpnmaster.databinding.DialogUserPassBinding;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnState;
import de.blinkt.openvpn.core.VpnStatus;

import org.koin.java.KoinJavaComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Started with the profile UUID in EXTRA_KEY to connect, or with EXTRA_DISCONNECT = true to
 * disconnect. Work that touches the database runs on one background thread; the activity finishes
 * itself when done.
 */
public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_DISCONNECT = "disconnect";
    private static final String TAG = "LaunchVPN";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "vpn-stand-in");
        t.setDaemon(true);
        return t;
    });

    /** The recorded session while "connected"; only touched on the worker thread. */
    private static ConnectionEntity activeConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLaunchvpnBinding.inflate(getLayoutInflater()).getRoot());

        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_DISCONNECT, false)) {
            worker.execute(this::disconnect);
            return;
        }
        VpnProfile profile = ProfileManager.get(this, intent.getStringExtra(EXTRA_KEY));
        if (profile == null) {
            VpnStatus.updateStateString(VpnState.DISCONNECTED.getState(), "Profile not found", 0,
                    ConnectionStatus.LEVEL_NOTCONNECTED);
            finish();
        } else if (profile.needsUserPass()) {
            askForCredentials(profile);
        } else {
            connect(profile);
        }
    }

    private void askForCredentials(VpnProfile profile) {
        VpnStatus.updateStateString(VpnState.AUTH.getState(), "Waiting for username and password",
                0, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
        DialogUserPassBinding binding = DialogUserPassBinding.inflate(getLayoutInflater());
        if (profile.mUsername != null) {
            binding.username.setText(profile.mUsername);
        }
        binding.showPassword.setOnCheckedChangeListener((button, checked) ->
                binding.password.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
        new AlertDialog.Builder(this)
                .setTitle(profile.mName)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    profile.mUsername = binding.username.getText().toString();
                    profile.mPassword = binding.password.getText().toString();
                    if (binding.savePassword.isChecked()) {
                        ProfileManager.getInstance(this).saveProfile(this, profile);
                    }
                    connect(profile);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelled())
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void cancelled() {
        VpnStatus.updateStateString(VpnState.DISCONNECTED.getState(), "Cancelled", 0,
                ConnectionStatus.LEVEL_NOTCONNECTED);
        finish();
    }

    /**
     * No VpnService permission is asked for and no VPN service is started here, unlike the
     * library's LaunchVPN, which prepares the VpnService before it starts a connection.
     */
    private void connect(VpnProfile profile) {
        String uuid = profile.getUUIDString();
        worker.execute(() -> {
            try {
                VpnStatus.updateStateString(VpnState.CONNECTING.getState(), "", 0,
                        ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                long startedAt = System.currentTimeMillis();
                VpnStatus.startedAt = startedAt;
                UsageDao dao = KoinJavaComponent.get(UsageDao.class);
                // id 0 lets SQLite assign one; finishedAt -1 marks the session active.
                long id = dao.insertLegacy(new ConnectionEntity(0, startedAt, -1, 0));
                activeConnection = new ConnectionEntity(id, startedAt, -1, 0);
                VpnStatus.updateStateString(VpnState.CONNECTED.getState(), "", 0,
                        ConnectionStatus.LEVEL_CONNECTED);
                VpnStatus.setConnectedVPN(uuid);
            } catch (RuntimeException e) {
                Log.e(TAG, "connect failed", e);
                VpnStatus.startedAt = 0;
                VpnStatus.updateStateString(VpnState.DISCONNECTED.getState(), e.toString(), 0,
                        ConnectionStatus.LEVEL_NOTCONNECTED);
            }
            runOnUiThread(this::finish);
        });
    }

    private void disconnect() {
        ConnectionEntity active = activeConnection;
        if (active != null) {
            activeConnection = null;
            try {
                KoinJavaComponent.get(UsageDao.class)
                        .updateFinishedAtLegacy(active, System.currentTimeMillis());
            } catch (RuntimeException e) {
                Log.e(TAG, "could not record the end of the session", e);
            }
        }
        VpnStatus.startedAt = 0;
        VpnStatus.updateStateString(VpnState.DISCONNECTED.getState(), "", 0,
                ConnectionStatus.LEVEL_NOTCONNECTED);
        runOnUiThread(this::finish);
    }
}
