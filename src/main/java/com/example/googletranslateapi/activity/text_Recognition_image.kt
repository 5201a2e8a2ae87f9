/*
 * Lets the user pick and crop an image, then reads its text with the on-device TextRecognizer and
 * passes that text to All_Language_Translator_image. The gallery button opens CropImage's chooser.
 * onActivityResult handles the pick, possibly routing through a storage permission request
 * answered in onRequestPermissionsResult, and then handles the crop by showing it in imageView and
 * decoding it into bitmap. The process button gets its click handler only inside onActivityResult,
 * and that handler reads bitmap when clicked. Back and ivBack both go straight to MainActivity.
 */
package com.example.googletranslateapi.activity

import android.Manifest
import android.content.Context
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
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import ch.asdfg.english.hinditranslaroreng.R

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.example.googletranslateapi.other.AppUtils
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import com.pesonal.adsdk.AppManage

import java.io.IOException

class text_Recognition_image : AppCompatActivity() {
    private var process: Button? = null
    var sharedpreferences: SharedPreferences? = null

    private var imageView: ImageView? = null
    private var bitmap: Bitmap? = null
    /**
     * Keeps the picked URI while read-storage permission is requested, so
     * onRequestPermissionsResult can crop it afterwards.
     */
    private var mCropImageUri: Uri? = null

    private fun onSelectImageClick(view: View) {
        CropImage.startPickImageActivity(this)
    }

    private fun startCropImageActivity(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    /**
     * requestPermissions needs API 23, hence the level set on this override.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful pick crops at once unless the URI needs read-storage permission; in that
        // case the URI is parked and cropping waits for the grant.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri
                requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                startCropImageActivity(imageUri)
            }
        }
        // Set only by a successful crop, so all other results leave bitmap unchanged.
        var resultUri: Uri? = null
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                resultUri = result!!.uri

                imageView!!.setImageURI(result.uri)

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error only a toast appears; the previous image and bitmap stay as they
                // were.
                Toast.makeText(this, "Cropping failed: " + result!!.error, Toast.LENGTH_LONG).show()
            }
        }
        // Runs after every activity result. process is enabled only while some bitmap exists. For
        // example, after the pick result of a first attempt bitmap is null, so the button stays
        // disabled until the crop returns.
        try {
            if (resultUri != null) {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri)
            }
            process!!.isEnabled = bitmap != null
            // The listener is attached here, so process has no click handler before the first
            // activity result; each later result replaces it with a new one.
            process!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val textRecognizer = TextRecognizer.Builder(applicationContext).build()
                    if (!textRecognizer.isOperational) {
                        Toast.makeText(applicationContext, "/:", Toast.LENGTH_SHORT).show()
                    } else {
                        // bitmap is read at click time, so the latest decoded crop is used.
                        val frame = Frame.Builder().setBitmap(bitmap).build()
                        val textBlockSparseArray = textRecognizer.detect(frame)
                        val stringBuilder = StringBuilder()
                        // Each block's text ends with a newline: blocks "Hi" and "there" become
                        // "Hi\nthere\n". With no blocks, an empty string is still sent under
                        // "val".
                        for (i in 0 until textBlockSparseArray.size()) {
                            val textBlock = textBlockSparseArray.valueAt(i)
                            stringBuilder.append(textBlock.getValue())
                            stringBuilder.append("\n")
                        }
                        val txt = stringBuilder.toString()

                        val intent = Intent(applicationContext, All_Language_Translator_image::class.java)
                        intent.putExtra("val", txt)
                        startActivity(intent)
                        finish()
                    }
                    // Released in both branches, since a new recognizer is built on each click.
                    textRecognizer.release()
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Back always opens MainActivity and finishes, whether or not an image is loaded.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text__recognition_image)
        AppUtils.backGroundColor(this)
        sharedpreferences = getSharedPreferences("appinfo", Context.MODE_PRIVATE)
        val container = findViewById<ViewGroup>(R.id.banner_container)
        val txtNoSpace = findViewById<TextView>(R.id.txtNoSpace)
        // Fills banner_container through AppManage, passing txtNoSpace along with it.
        AppManage.getInstance(this).show_BANNER(container, txtNoSpace, AppManage.ADMOB_B1, "")
        val gallery = findViewById<Button>(R.id.gallery)
        process = findViewById<Button>(R.id.process)
        imageView = findViewById<ImageView>(R.id.imageView)
        gallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onSelectImageClick(v)
            }
        })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }


    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request code is ignored. Cropping resumes only when a URI is parked and the first
        // permission is granted; otherwise a toast is shown.
        if (mCropImageUri != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startCropImageActivity(mCropImageUri!!) else Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG)
            .show()
    }
}
