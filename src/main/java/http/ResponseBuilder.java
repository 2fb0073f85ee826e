package http;

import okhttp3.Response;

/** okhttp3.Response.Builder under the name the HTTP codec uses. */
public class ResponseBuilder extends Response.Builder {
}
