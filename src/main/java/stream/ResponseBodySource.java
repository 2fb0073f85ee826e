package stream;

import okio.Source;

/** The okio Source that an HTTP codec reads a response body from. */
public interface ResponseBodySource extends Source {
}
