// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Holds the last reported state and passes every report on to the registered listeners. */
public class VpnStatus {
    /** Listeners may be called from a background thread. */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId,
                         ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    /** Start of the current connection in epoch milliseconds; 0 when not connected. */
    public static volatile long startedAt;

    private static final List<StateListener> listeners = new ArrayList<>();
    private static String lastState = "NOPROCESS";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String connectedUuid;

    public static synchronized void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static void updateStateString(String state, String msg, int resId,
                                         ConnectionStatus level) {
        updateStateString(state, msg, resId, level, null);
    }

    public static void updateStateString(String state, String msg, int resId,
                                         ConnectionStatus level, Intent intent) {
        List<StateListener> copy;
        synchronized (VpnStatus.class) {
            lastState = state;
            lastLevel = level;
            copy = new ArrayList<>(listeners);
        }
        for (StateListener l : copy) {
            l.updateState(state, msg, resId, level, intent);
        }
    }

    public static void setConnectedVPN(String uuid) {
        List<StateListener> copy;
        synchronized (VpnStatus.class) {
            connectedUuid = uuid;
            copy = new ArrayList<>(listeners);
        }
        for (StateListener l : copy) {
            l.setConnectedVPN(uuid);
        }
    }

    public static synchronized String getLastState() {
        return lastState;
    }

    public static synchronized ConnectionStatus getLastLevel() {
        return lastLevel;
    }

    public static synchronized String getConnectedUuid() {
        return connectedUuid;
    }
}
