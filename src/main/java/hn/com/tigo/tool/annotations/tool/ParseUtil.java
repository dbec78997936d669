package hn.com.tigo.tool.annotations.tool;

import com.google.gson.Gson;

public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * Convierte un objeto a JSON.
     *
     * @param object El objeto a convertir
     * @return El JSON del objeto
     */
    public static String toJson(Object object) {
        // A new Gson is built on each call, with its defaults, so null fields are left out.
        return new Gson().toJson(object);
    }

}
