// Stands in for the device camera under Robolectric: the picture the camera sensor would take,
// a real JPEG made with the JDK's ImageIO (no Android graphics needed).
package com.lx.simplewatermarkcamera.standin

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Jpegs {
    /** A w x h baseline JPEG of a colour gradient. */
    fun make(w: Int, h: Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, (x * 4 shl 16) or (y * 4 shl 8) or 0x80)
        val out = ByteArrayOutputStream()
        check(ImageIO.write(img, "jpg", out))
        return out.toByteArray()
    }
}
