/*
 * Lets the user pick an image through CropImage's chooser, crop it and preview it, then runs
 * on-device text recognition on it and hands the text to All_Language_Translator_image.
 * onSelectImageClick opens the chooser. onActivityResult first receives the pick result, which may
 * detour through a storage permission request answered in onRequestPermissionsResult, and then the
 * crop result, which fills bitmap and swaps the layout from the picker panel to the preview panel.
 * The bitmap field is the state shared between that result handling and the process button, whose
 * click passes through AppManage.show_INTERSTIAL and recognizes text in its callback. Back and
 * cancel both step from preview back to the picker first, and only leave for MainActivity from the
 * picker.
 */
package com.example.googletranslateapi.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import ch.asdfg.english.hinditranslaroreng.R

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.example.googletranslateapi.other.AppUtils
import com.example.googletranslateapi.other.beGone
import com.example.googletranslateapi.other.beVisible
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import com.pesonal.adsdk.AppManage

import java.io.IOException

class text_Recognition_camera : AppCompatActivity() {
    private var process: Button? = null
    var sharedpreferences: SharedPreferences? = null

    private var imageView: ImageView? = null
    private var bitmap: Bitmap? = null
    /**
     * Holds the picked URI while the read-storage permission request is pending, so
     * onRequestPermissionsResult can start cropping it afterwards.
     */
    private var mCropImageUri: Uri? = null

    /**
     * Opens the crop screen with guidelines and multi-touch on; its result comes back to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }
    /**
     * requestPermissions below exists only from API 23, which is why this override is limited to
     * that level.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Step one of two: a successful pick either starts cropping at once or, when the URI needs
        // read-storage access, parks the URI in mCropImageUri and waits for the permission result.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri
                requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                startCropImageActivity(imageUri)
            }
        }
        // Stays null for every result except a successful crop, so only that case replaces bitmap
        // below.
        var resultUri: Uri? = null
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                resultUri = result!!.uri

                imageView!!.setImageURI(result.uri)

                // Switches to preview mode: the bottom buttons and the image panel show and the
                // camera/gallery panel hides. onBackPressed and btnCancel test rlImage visibility
                // to tell which mode is active.
                findViewById<LinearLayout>(R.id.llBottomButton).beVisible()
                findViewById<RelativeLayout>(R.id.rlImage).beVisible()
                findViewById<LinearLayout>(R.id.llCameraGalleryMain).beGone()

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result!!.error

                Toast.makeText(this, "Cropping failed: $error", Toast.LENGTH_LONG).show()
                // On a crop error the layout goes back to picker mode so the user can choose
                // again.
                findViewById<LinearLayout>(R.id.llBottomButton).beGone()
                findViewById<RelativeLayout>(R.id.rlImage).beGone()
                findViewById<LinearLayout>(R.id.llCameraGalleryMain).beVisible()
            }
        }
        // Runs after every result, not just crops. For a pick result resultUri is null, so bitmap
        // keeps its earlier value and process is enabled or disabled to match. For example, the
        // first pick leaves bitmap null and process disabled until the crop returns.
        try {
            if (resultUri != null) {
                // Decodes the cropped image into memory; if this throws IOException, the catch
                // below skips the isEnabled line, so the button keeps its earlier state.
                bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, resultUri)
            }
            process!!.isEnabled = bitmap != null
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // In preview mode, back returns to picker mode and drops the bitmap instead of leaving the
        // screen.
        if(findViewById<RelativeLayout>(R.id.rlImage).visibility == View.VISIBLE){
            findViewById<LinearLayout>(R.id.llBottomButton).beGone()
            findViewById<RelativeLayout>(R.id.rlImage).beGone()
            findViewById<LinearLayout>(R.id.llCameraGalleryMain).beVisible()
            bitmap = null
        }else {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text__recognition_camera)
        AppUtils.backGroundColor(this)
        sharedpreferences = getSharedPreferences("appinfo", MODE_PRIVATE)
        val container = findViewById<ViewGroup>(R.id.banner_container)
        val txtNoSpace = findViewById<TextView>(R.id.txtNoSpace)
        // Fills banner_container through AppManage, passing txtNoSpace along with it.
        AppManage.getInstance(this).show_BANNER(
            container,
            txtNoSpace,
            AppManage.ADMOB_B1,
            ""
        )

        process = findViewById<Button>(R.id.process)

        imageView = findViewById<ImageView>(R.id.imageView)

        // Same two-step behaviour as onBackPressed: cancel from preview returns to the picker, and
        // cancel from the picker opens MainActivity and finishes.
        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(findViewById<RelativeLayout>(R.id.rlImage).visibility == View.VISIBLE){
                    findViewById<LinearLayout>(R.id.llBottomButton).beGone()
                    findViewById<RelativeLayout>(R.id.rlImage).beGone()
                    findViewById<LinearLayout>(R.id.llCameraGalleryMain).beVisible()
                    bitmap = null
                }else {
                    val intent =
                        Intent(applicationContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        })

        // The camera and gallery tiles both open the same CropImage chooser, where the source is
        // picked.
        findViewById<RelativeLayout>(R.id.rlCamera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectImageClick(v)
            }
        })

        findViewById<RelativeLayout>(R.id.rlGallary).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectImageClick(v)
            }
        })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            val intent =
                Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        process!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Recognition runs inside the callback given to show_INTERSTIAL, so no text is
                // read until AppManage calls callbackCall.
                AppManage.getInstance(this@text_Recognition_camera).show_INTERSTIAL(object : AppManage.MyCallback {
                    override fun callbackCall() {
                        val textRecognizer = TextRecognizer.Builder(applicationContext).build()
                        // When the recognizer reports it is not operational, only a short toast is
                        // shown and the screen stays open.
                        if (!textRecognizer.isOperational) {
                            Toast.makeText(applicationContext, "/:", Toast.LENGTH_SHORT).show()
                        } else {
                            // Reads bitmap at click time, so it sees the latest crop decoded in
                            // onActivityResult.
                            val frame = Frame.Builder().setBitmap(bitmap!!).build()
                            val textBlockSparseArray = textRecognizer.detect(frame)
                            val stringBuilder = StringBuilder()
                            // Each detected block's text is followed by a newline: blocks "Hello"
                            // and "World" give "Hello\nWorld\n". With no blocks the result is an
                            // empty string, which is still sent.
                            for (i in 0 until textBlockSparseArray.size()) {
                                val textBlock = textBlockSparseArray.valueAt(i)
                                stringBuilder.append(textBlock.value)
                                stringBuilder.append("\n")
                            }
                            val txt = stringBuilder.toString()

                            val intent =
                                Intent(applicationContext, All_Language_Translator_image::class.java)
                            // The recognized text travels to the next screen under the extra key
                            // "val".
                            intent.putExtra("val", txt)
                            startActivity(intent)
                            finish()
                        }
                        // Released in both branches after use, since a new recognizer is built on
                        // every click.
                        textRecognizer.release()
                    }
                }, AppManage.app_mainClickCntSwAd)
            }
        })
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The request code is not checked. A grant of the first permission with a parked URI resumes
     * cropping, while a denial or an empty result array only shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (mCropImageUri != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri!!)
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
        }
    }

    fun onSelectImageClick(view: View?) {
        CropImage.startPickImageActivity(this)
    }
}
