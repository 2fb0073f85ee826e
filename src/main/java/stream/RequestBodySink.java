package stream;

import okio.Sink;

/** The okio Sink that an HTTP codec writes a request body to. */
public interface RequestBodySink extends Sink {
}
