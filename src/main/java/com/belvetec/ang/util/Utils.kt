package com.belvetec.ang.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.belvetec.ang.ActionNames
import com.ralvovio.connect.VpnController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object Utils {
    /** Stops the registered engine's VPN and tells the running V2Ray service to stop (key 4 of its command receiver). */
    fun stopVService(context: Context) {
        VpnController.stopVpn()
        context.sendBroadcast(Intent(ActionNames.serviceAction).setPackage(context.packageName).putExtra("key", 4))
    }

    /** A QR code of text, black on white, size pixels square. */
    fun createQrCode(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val width = matrix.width
        val pixels = IntArray(width * matrix.height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
