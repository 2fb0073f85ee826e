package app.files

import e5.u_2
import e5.v_2
import e5.z_2
import java.io.RandomAccessFile

class FileWriteSink(fileSystem: v_2, file: z_2) : BaseSink(fileSystem, file) {

    suspend fun writeToFile(value: Any?) {
        // Writing after the scope is closed fails up front, before the file is opened or created.
        if (closeState.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        // Open the file read-write, serialize the value through a buffered sink and flush the handle.
        u_2(true, RandomAccessFile(file.f(), "rw")).use { handle ->
            D.i.x(u_2.a(handle)).use { sink ->
                e2.h_2.a.b(value, sink)
                sink.flush()
                handle.flush()
            }
        }
    }
}
