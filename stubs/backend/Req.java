package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in backend (see StandInServer): its query, form and multipart
 * parameters, the uploaded file, and the user its credentials identify.
 */
class Req {
    final Map<String, String> params = new HashMap<>();
    /** The uploaded file of a multipart request */
    byte[] file;
    /** New server: the user the token belongs to. Old server: the user of appUserID/pwd. */
    World.User user;

    /** Value of a parameter; null when it is missing, empty or the text "null" */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    int num(String name, int def) {
        String v = str(name);
        if (v == null) return def;
        try {
            return (int) Math.min(Integer.MAX_VALUE, Long.parseLong(v.trim()));
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    double dbl(String name, double def) {
        String v = str(name);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Long time(String name) {
        return World.parseTime(str(name));
    }

    /** A failed business call: HTTP 200 with success:false, the message and optional data */
    static class Biz extends RuntimeException {
        final Object data;

        Biz(String message) {
            this(message, null);
        }

        Biz(String message, Object data) {
            super(message);
            this.data = data;
        }
    }
}
