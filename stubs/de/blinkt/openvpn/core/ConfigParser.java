// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a client config: one directive per line, arguments split on whitespace, double-quoted
 * arguments with backslash escapes, comments starting with # or ;, and inline blocks
 * {@code <tag>} ... {@code </tag>} whose text becomes the directive's single argument.
 */
public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private static class Directive {
        final String name;
        final List<String> args;
        final boolean inline;

        Directive(String name, List<String> args, boolean inline) {
            this.name = name;
            this.args = args;
            this.inline = inline;
        }
    }

    private final List<Directive> directives = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        int lineNo = 0;
        while ((line = in.readLine()) != null) {
            lineNo++;
            if (lineNo == 1 && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            List<String> tokens = splitLine(line, lineNo);
            if (tokens.isEmpty()) {
                continue;
            }
            String first = tokens.get(0);
            if (first.startsWith("</")) {
                throw new ConfigParseError("Line " + lineNo + ": closing " + first + " without opening tag");
            }
            if (tokens.size() == 1 && first.length() > 2 && first.startsWith("<") && first.endsWith(">")) {
                String tag = first.substring(1, first.length() - 1);
                String end = "</" + tag + ">";
                StringBuilder body = new StringBuilder();
                boolean closed = false;
                while ((line = in.readLine()) != null) {
                    lineNo++;
                    if (line.trim().equals(end)) {
                        closed = true;
                        break;
                    }
                    if (body.length() > 0) {
                        body.append('\n');
                    }
                    body.append(line);
                }
                if (!closed) {
                    throw new ConfigParseError("Missing " + end);
                }
                List<String> args = new ArrayList<>();
                args.add(body.toString());
                directives.add(new Directive(tag, args, true));
            } else {
                directives.add(new Directive(first, new ArrayList<>(tokens.subList(1, tokens.size())), false));
            }
        }
    }

    private static List<String> splitLine(String line, int lineNo) throws ConfigParseError {
        List<String> out = new ArrayList<>();
        StringBuilder cur = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < line.length()) {
                    cur.append(line.charAt(++i));
                } else if (c == '"') {
                    quoted = false;
                } else {
                    cur.append(c);
                }
            } else if (Character.isWhitespace(c)) {
                if (cur != null) {
                    out.add(cur.toString());
                    cur = null;
                }
            } else if (cur == null && (c == '#' || c == ';')) {
                break;
            } else {
                if (cur == null) {
                    cur = new StringBuilder();
                }
                if (c == '"') {
                    quoted = true;
                } else if (c == '\\' && i + 1 < line.length()) {
                    cur.append(line.charAt(++i));
                } else {
                    cur.append(c);
                }
            }
        }
        if (quoted) {
            throw new ConfigParseError("Line " + lineNo + ": unterminated quote");
        }
        if (cur != null) {
            out.add(cur.toString());
        }
        return out;
    }

    private Directive first(String name) {
        for (Directive d : directives) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    private static boolean isUdp(String proto) throws ConfigParseError {
        String p = proto.toLowerCase();
        if (p.startsWith("udp")) {
            return true;
        }
        if (p.startsWith("tcp")) {
            return false; // tcp, tcp-client, tcp4, tcp6-client ...
        }
        throw new ConfigParseError("Unsupported protocol: " + proto);
    }

    /**
     * This stub turns only remote, proto, port and auth-user-pass into profile fields and reads
     * just the first remote line, whereas the library's parser converts many more directives, such
     * as certificates and ciphers, and keeps each remote as its own connection entry.
     */
    public VpnProfile convertProfile() throws ConfigParseError {
        Directive remote = first("remote");
        if (remote == null || remote.args.isEmpty()) {
            throw new ConfigParseError("No remote in config");
        }
        String host = remote.args.get(0);
        VpnProfile profile = new VpnProfile(host.isEmpty() ? "converted Profile" : host);
        profile.mServerName = host;

        Directive proto = first("proto");
        if (proto != null && !proto.args.isEmpty()) {
            profile.mUseUdp = isUdp(proto.args.get(0));
        }
        if (remote.args.size() > 2) {
            profile.mUseUdp = isUdp(remote.args.get(2));
        }

        String port = "1194";
        Directive portDirective = first("port");
        if (portDirective != null && !portDirective.args.isEmpty()) {
            port = portDirective.args.get(0);
        }
        if (remote.args.size() > 1) {
            port = remote.args.get(1);
        }
        try {
            int p = Integer.parseInt(port);
            if (p < 1 || p > 65535) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new ConfigParseError("Invalid port: " + port);
        }
        profile.mServerPort = port;

        Directive auth = first("auth-user-pass");
        if (auth != null) {
            profile.mAuthUserPass = true;
            if (auth.inline) {
                String[] lines = auth.args.get(0).split("\r?\n");
                if (lines.length > 0 && !lines[0].isEmpty()) {
                    profile.mUsername = lines[0];
                }
                if (lines.length > 1) {
                    profile.mPassword = lines[1];
                }
            }
        }
        return profile;
    }
}
