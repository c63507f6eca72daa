// Stands in for r.r_2, R8's name of androidx.camera.core.ImageCapture.OutputFileOptions, built for a
// file, with its metadata.
package r

import androidx.camera.core.ImageCapture
import java.io.File

/** Output options that save to [file]. */
class r_2(file: File) {
    val options: ImageCapture.OutputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()

    /** mMetadata. */
    val metadata: a1.c_2 get() = a1.c_2(options.metadata)
}
