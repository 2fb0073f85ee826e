/*
 * Declares the operations for sending one HTTP request and reading its response, using the okhttp3
 * Request, Response and Headers types. Only readResponseHeaders and writeRequestHeaders declare
 * IOException.
 */
package transport;

import okhttp3.Headers;
import okhttp3.Response;
import http.ResponseBuilder;
import okhttp3.Request;
import stream.RequestBodySink;
import stream.ResponseBodySource;

import java.io.IOException;

public interface HttpCodec {
    void cancel();

    void finishRequest();

    void flushRequest();

    ResponseBodySource openResponseBody(Response response);

    ResponseBuilder readResponseHeaders(boolean z) throws IOException;

    long reportedContentLength(Response response);

    Headers getTrailers();

    RequestBodySink newRequestBody(Request request, long j);

    void writeRequestHeaders(Request request) throws IOException;
}
