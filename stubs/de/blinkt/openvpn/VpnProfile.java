// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt.
package de.blinkt.openvpn;

import java.util.UUID;

/** A connection profile: where to connect and which credentials to use. */
public class VpnProfile {
    public UUID uuid;
    public String mName;
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    /** True when the config asks for a username and password (auth-user-pass). */
    public boolean mAuthUserPass;
    public String mUsername;
    public String mPassword;

    public VpnProfile(String name) {
        mName = name;
        uuid = UUID.randomUUID();
    }

    /** The UUID as text, or "" when the profile has none. */
    public String getUUIDString() {
        return uuid == null ? "" : uuid.toString();
    }

    /** True when credentials are asked for but the username or the password is still empty. */
    public boolean needsUserPass() {
        return mAuthUserPass && (isEmpty(mUsername) || isEmpty(mPassword));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public String toString() {
        return mName;
    }
}
