/*
 * Tests the path from a picked photo to the translator: picking an image, passing through the crop
 * step, reading its text and opening the translator with it. The DeviceMediaStore shadow makes
 * MediaStore decode the picked file. The photo helper draws "GOOD MORNING" into a temporary PNG.
 * The pickAndCrop helper answers the screen's two requests in order, first the chooser and then
 * the crop. The readIntoTranslator helper taps process and checks the text that reaches the
 * translator. Native graphics mode gives bitmaps real pixels for the text reader.
 */
package com.example.googletranslateapi

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import ch.asdfg.english.hinditranslaroreng.R
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.example.googletranslateapi.activity.All_Language_Translator_image
import com.example.googletranslateapi.activity.CameraGalleryTransActivity
import com.example.googletranslateapi.activity.text_Recognition_camera
import com.example.googletranslateapi.activity.text_Recognition_image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PhotoTranslationTest.DeviceMediaStore::class])
class PhotoTranslationTest {
    /** Robolectric's MediaStore hands back a blank bitmap: this one decodes the picture, as a device does. */
    @Implements(MediaStore.Images.Media::class)
    class DeviceMediaStore {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
                resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    /** A photo of printed words. */
    private fun photo(): Uri {
        // Headless AWT lets the image be drawn on a machine without a display.
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.WHITE
        graphics.fillRect(0, 0, 600, 160)
        graphics.color = Color.BLACK
        // The text is black on white at 56 pt with its baseline at y=100, so the line sits inside
        // the 160-pixel height with room above and below.
        graphics.font = Font(Font.SANS_SERIF, Font.BOLD, 56)
        graphics.drawString("GOOD MORNING", 30, 100)
        val file = File.createTempFile("photo", ".png")
        ImageIO.write(image, "png", file)
        // A file Uri can be opened through the ContentResolver, both by the crop stub and by the
        // MediaStore shadow above.
        return Uri.fromFile(file)
    }

    /** Picks the photo in the chooser and lets the crop step hand it back. */
    private fun pickAndCrop(screen: Activity, pick: Int, picture: Uri) {
        screen.findViewById<View>(pick).performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, chooser.requestCode)
        // The picture's Uri is returned as the chooser's result, and the screen must answer by
        // starting the crop activity read next.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // Opening the crop activity runs its onCreate, which sets a result and finishes. That
        // result code and intent are then handed back to the screen as the crop request's answer.
        val cropStep = shadowOf(open(CropImageActivity::class.java, crop.intent))
        shadowOf(screen).receiveResult(crop.intent, cropStep.resultCode, cropStep.resultIntent)
    }

    private fun readIntoTranslator(screen: Activity) {
        assertTrue(screen.findViewById<View>(R.id.process).isEnabled)
        screen.findViewById<View>(R.id.process).performClick()
        val translator = screen.follow(All_Language_Translator_image::class.java)
        val input = translator.findViewById<EditText>(R.id.from_text_to_translate).text.toString()
        // Trim is applied because recognized text can carry line breaks or spaces around the
        // words.
        assertEquals("GOOD MORNING", input.trim())
    }

    @Test
    fun photoTextOpensInTheTranslator() {
        val screen = fromHome(R.id.photo_trans, text_Recognition_camera::class.java)
        pickAndCrop(screen, R.id.rlGallary, photo())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rlImage).visibility)
        readIntoTranslator(screen)
    }

    @Test
    fun cameraChoicesOpenTheirScreensAndGalleryTextOpensInTheTranslator() {
        val chooser = fromHome(R.id.camera_trans, CameraGalleryTransActivity::class.java)
        chooser.findViewById<View>(R.id.rlCamera).performClick()
        // The camera tile only has to start the camera screen; the test does not follow it.
        assertEquals(text_Recognition_camera::class.java.name, chooser.started().component?.className)
        chooser.findViewById<View>(R.id.rlGallary).performClick()
        val screen = chooser.follow(text_Recognition_image::class.java)
        pickAndCrop(screen, R.id.gallery, photo())
        readIntoTranslator(screen)
    }

    @Test
    fun cropErrorShowsTheTilesAgain() {
        val screen = open(text_Recognition_camera::class.java)
        // With the permission granted, the cropper stub's permission check returns false even for
        // an unreadable Uri, so the missing file goes on to the crop step.
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A picked file that can't be read fails in the crop step.
        pickAndCrop(screen, R.id.rlCamera, Uri.parse("file:///missing.png"))
        // For a file that cannot be opened, the crop stub returns its error code with the
        // exception, and the screen must show a toast starting with "Cropping failed".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed"))
        // After the failure the choice tiles show again and the image area stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llCameraGalleryMain).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rlImage).visibility)
    }
}
