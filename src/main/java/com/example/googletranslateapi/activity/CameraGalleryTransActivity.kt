/*
 * Menu that routes to text recognition from either the camera or an image. Each choice starts its
 * screen with a fade transition and finishes this one, so going back from there does not land
 * here. The back icon goes to MainActivity the same way.
 */
package com.example.googletranslateapi.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.other.AppUtils
import com.pesonal.adsdk.AppManage

class CameraGalleryTransActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_gallary_trans)
        AppUtils.backGroundColor(this)
        AppManage.getInstance(this).show_BANNER(
            findViewById(R.id.banner_container),
            findViewById(R.id.txtNoSpace),
            AppManage.ADMOB_B1, ""
        )


        findViewById<ImageView>(R.id.ivBack).setOnClickListener(){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }


        findViewById<RelativeLayout>(R.id.rlCamera).setOnClickListener(){
            val intent = Intent(this, text_Recognition_camera::class.java)
            startActivity(intent)
            // Called right after startActivity, so the fade animations apply to this switch and
            // not to the platform default.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // Finishing removes this menu from the back stack.
            finish()
        }

        findViewById<RelativeLayout>(R.id.rlGallary).setOnClickListener(){
            val intent = Intent(this@CameraGalleryTransActivity, text_Recognition_image::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }


    }
}
