package hn.com.tigo.tool.annotations.tool;

import javax.servlet.http.HttpServletRequest;

public final class SecurityUtil {

    private SecurityUtil() {
    }

    /**
     * Devuelve la IP del cliente: la primera de X-Forwarded-For si viene, si no la remota.
     *
     * @param request El request HTTP
     * @return La IP del cliente
     */
    public static String getClientIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (forwarded != null) {
            // A comma-separated chain gives its leftmost address. An empty header gives an empty
            // string, not the remote address.
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }

}
