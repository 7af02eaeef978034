// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

/** Keeps profiles in memory for the life of the process, keyed by their UUID string. */
public class ProfileManager {
    private static ProfileManager instance;
    private static final Map<String, VpnProfile> profiles = new HashMap<>();
    private static VpnProfile temporaryProfile;

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public void saveProfile(Context context, VpnProfile profile) {
        synchronized (profiles) {
            profiles.put(profile.getUUIDString(), profile);
        }
    }

    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        synchronized (profiles) {
            temporaryProfile = profile;
            profiles.put(profile.getUUIDString(), profile);
        }
    }

    public static VpnProfile getTemporaryProfile() {
        synchronized (profiles) {
            return temporaryProfile;
        }
    }

    /** The profile saved under this UUID string, or null. */
    public static VpnProfile get(Context context, String uuid) {
        if (uuid == null) {
            return null;
        }
        synchronized (profiles) {
            return profiles.get(uuid);
        }
    }
}
