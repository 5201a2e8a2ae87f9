/*
 * Home screen of the app, built from a grid of tappable tiles and an end-side navigation drawer,
 * where each tile or drawer item opens one feature screen. onCreate binds the tiles and gives each
 * a click handler that plays a pop animation and then calls AppManage.show_INTERSTIAL, so the
 * feature screen starts only inside the callbackCall that AppManage invokes. A posted Runnable
 * sizes the tiles after onCreate returns, through AppUtils layout-parameter helpers. Drawer items
 * either open share, rate or app dialogs, or go through the same callback path to a feature screen
 * and then finish this activity. onResume asks AppManage for a banner each time the screen comes
 * back into view.
 */
package com.example.googletranslateapi.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import ch.asdfg.english.hinditranslaroreng.R

import com.example.googletranslateapi.country.CountryMainActivity
import com.example.googletranslateapi.magic.Utils
import com.example.googletranslateapi.other.AppUtils
import com.google.android.material.navigation.NavigationView
import com.pesonal.adsdk.AppManage

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Nullable because it is only assigned in onCreate, and it is public, so other code can read
     * it; it holds the private "appinfo" preferences file.
     */
    var sharedpreferences: SharedPreferences? = null



    /**
     * The six tile views below are lateinit and all assigned in onCreate before any listener is
     * attached, so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rlDictionaryImage: LinearLayout
    private lateinit var rlTranslatorImage: LinearLayout
    private lateinit var btnSpeech: LinearLayout

    private lateinit var voiceCal: LinearLayout
    private lateinit var cameraTrans: LinearLayout
    private lateinit var photoTrans: LinearLayout
    /**
     * Reads the default display's pixel metrics and formats them as "{width,height}", for example
     * a 1080 by 2340 screen gives "{1080,2340}"; the result is in pixels, not dp.
     */
    private fun getScreenResolution(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return "{" + metrics.widthPixels + "," + metrics.heightPixels + "}"
    }


    // Toggles the navigation drawer on the end side
    private fun onDClick() {
        // The lookup uses GravityCompat.END, so the drawer in activity_main_new must be attached
        // to the end edge; a start-side drawer would never be seen as open here. Each call repeats
        // findViewById rather than caching the DrawerLayout.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
        } else {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
        }
    }

    /**
     * Back does not call super; it opens StartActivity with a fade and finishes this activity, so
     * the home screen is not kept on the back stack under StartActivity.
     */
    override fun onBackPressed() {
        this.startActivity(Intent(applicationContext, StartActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before any findViewById below, since every view reference in
        // onCreate comes from this layout.
        setContentView(R.layout.activity_main_new)
        AppUtils.backGroundColor(this)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // This activity itself handles drawer item taps through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this)
        sharedpreferences = getSharedPreferences("appinfo", MODE_PRIVATE)
        rlDictionaryImage = findViewById(R.id.home_rel_Dictionary_imglayout)
        rlTranslatorImage = findViewById(R.id.home_rel_translator_imglayout)

        btnSpeech = findViewById(R.id.btn_speech_to_text)

        voiceCal = findViewById(R.id.voice_cal)

        cameraTrans = findViewById(R.id.camera_trans)
        photoTrans = findViewById(R.id.photo_trans)

        // Every tile handler follows the same order: pop animation on the tile, then
        // show_INTERSTIAL with a callback that starts the feature screen and applies the fade.
        // Unlike the drawer routes, tile routes do not call finish(), so this screen stays on the
        // back stack under the opened feature.
        rlTranslatorImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utils.getInstance().animationPopUp(rlTranslatorImage)
                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            // applicationContext is used to build the Intent, but startActivity is
                            // called on the activity, so the new screen opens in this task without
                            // needing FLAG_ACTIVITY_NEW_TASK.
                            val intent = Intent(applicationContext, All_Language_Translator_image::class.java)
                            this@MainActivity.startActivity(intent)
                            // overridePendingTransition must come right after startActivity for
                            // the fade to apply to that transition.
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)

            }

        })

        // The dictionary tile opens AllDictonaryActivity through the same deferred callback.
        rlDictionaryImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utils.getInstance().animationPopUp(rlDictionaryImage)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                AllDictonaryActivity::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })

        // The speech tile opens VoiceTypeingActivityNew.
        btnSpeech.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.getInstance().animationPopUp(btnSpeech)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                VoiceTypeingActivityNew::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })

        // The voice_cal tile opens VoiceCalculatorActivity.
        voiceCal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.getInstance().animationPopUp(voiceCal)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                VoiceCalculatorActivity::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })

        // The camera tile opens CameraGalleryTransActivity.
        cameraTrans.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.getInstance().animationPopUp(cameraTrans)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                CameraGalleryTransActivity::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })

        // The photo tile opens text_Recognition_camera, while the camera tile opens
        // CameraGalleryTransActivity.
        photoTrans.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.getInstance().animationPopUp(photoTrans)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                text_Recognition_camera::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })

        // The country tile is looked up locally rather than kept in a field, and opens
        // CountryMainActivity; the drawer's nav_currency_conveter item opens the same screen.
        val countryDetailLayout = findViewById<LinearLayout>(R.id.btnCountryDetail)
        countryDetailLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.getInstance().animationPopUp(countryDetailLayout)

                AppManage.getInstance(this@MainActivity)
                    .show_INTERSTIAL(object : AppManage.MyCallback {
                        override fun callbackCall() {
                            val intent = Intent(
                                applicationContext,
                                CountryMainActivity::class.java
                            )
                            startActivity(intent)
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        }
                    }, AppManage.app_mainClickCntSwAd)


            }

        })
        // Size the home tiles once the main layout has been measured
        findViewById<LinearLayout>(R.id.llMain).post(object : Runnable {

            // View.post runs this on the UI thread after onCreate has returned and the view is
            // attached, so the AppUtils helpers can read a measured llMain and tiles. Each helper
            // takes the activity and the view and returns new layout params that replace the
            // view's current ones.
            override fun run() {
                findViewById<LinearLayout>(R.id.llMain).setLayoutParams(
                    AppUtils.paramsMainLayout(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.llMain)
                    )
                )
                // Tiles are sized in right/left pairs: translator right with dictionary left,
                // camera right with photo left, speech right with voice_cal left, and country
                // right with llTest left. Swapping a tile between paramsLeft and paramsRight
                // changes which side it is laid out for.
                findViewById<LinearLayout>(R.id.home_rel_translator_imglayout).setLayoutParams(
                    AppUtils.paramsFirstTwoRight(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.home_rel_translator_imglayout)
                    )
                )
                findViewById<LinearLayout>(R.id.home_rel_Dictionary_imglayout).setLayoutParams(
                    AppUtils.paramsFirstTwoLeft(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.home_rel_Dictionary_imglayout)
                    )
                )
                findViewById<LinearLayout>(R.id.camera_trans).setLayoutParams(
                    AppUtils.paramsRight(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.camera_trans)
                    )
                )
                findViewById<LinearLayout>(R.id.photo_trans).setLayoutParams(
                    AppUtils.paramsLeft(this@MainActivity, findViewById<LinearLayout>(R.id.photo_trans))
                )
                findViewById<LinearLayout>(R.id.btn_speech_to_text).setLayoutParams(
                    AppUtils.paramsRight(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.btn_speech_to_text)
                    )
                )

                findViewById<LinearLayout>(R.id.voice_cal).setLayoutParams(
                    AppUtils.paramsLeft(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.voice_cal)
                    )
                )
                findViewById<LinearLayout>(R.id.btnCountryDetail).setLayoutParams(
                    AppUtils.paramsRight(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.btnCountryDetail)
                    )
                )
                // llTest is sized like a tile but gets no click listener in this activity.
                findViewById<LinearLayout>(R.id.llTest).setLayoutParams(
                    AppUtils.paramsLeft(
                        this@MainActivity,
                        findViewById<LinearLayout>(R.id.llTest)
                    )
                )
            }
        })


        val ivMenu = findViewById<ImageView>(R.id.ivMenu)
        ivMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The menu icon is the only control here that opens the drawer; onDClick closes it
                // again if it is already open.
                onDClick()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Item ids are compared one by one in an if/else chain; an id with no branch does nothing
     * except close the drawer. Returning true marks the item as handled for every id.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId
        if (id == R.id.nav_share) {
            val b = Dialog(this)
            // requestWindowFeature has to be called before setContentView on the dialog, or
            // Android throws, so this order must be kept in all three dialog branches.
            b.requestWindowFeature(Window.FEATURE_NO_TITLE)
            b.setContentView(R.layout.share_dialog)
            b.setCanceledOnTouchOutside(true)
            b.setCancelable(true)
            // The dialog is shown before its buttons are looked up; the views exist once
            // setContentView has run, and the non-null assertions throw if share_dialog lacks
            // either id.
            b.show()

            val share_now = b.findViewById<TextView>(R.id.share_now)!!
            val share_later = b.findViewById<TextView>(R.id.share_later)!!

            share_now.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Builds an ACTION_SEND text intent whose message ends with this app's package
                    // name, so the shared store link always points at whichever package is
                    // installed.
                    val sharingIntent = Intent()
                    sharingIntent.setAction(Intent.ACTION_SEND)
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey check out this cool app at: https://play.google.com/store/apps/details?id=" + getPackageName()
                    )
                    sharingIntent.setType("text/plain")
                    // startActivity is given the intent directly, with no chooser, so the system
                    // decides how the send targets are offered.
                    startActivity(sharingIntent)
                    // cancel() is used here and dismiss() on the later button; cancel also
                    // notifies any cancel listener before dismissing, but no listener is set on
                    // these dialogs.
                    b.cancel()
                }
            })

            share_later.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    b.dismiss()
                }
            })
        } else if (id == R.id.nav_rate) {
            val b = Dialog(this)
            b.requestWindowFeature(Window.FEATURE_NO_TITLE)
            b.setContentView(R.layout.rating_dialog)
            b.setCanceledOnTouchOutside(true)
            b.setCancelable(true)
            b.show()


            val rate_now = b.findViewById<TextView>(R.id.rate_now)!!
            val rate_later = b.findViewById<TextView>(R.id.rate_later)!!
            rate_now.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + getPackageName()
                        )
                    )
                    // startActivity throws ActivityNotFoundException if no app on the device can
                    // handle the view intent, since the call is not guarded.
                    startActivity(intent)
                    b.cancel()
                }
            })

            rate_later.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    b.dismiss()
                }
            })
        } else if (id == R.id.nav_app) {
            val b = Dialog(this)
            b.requestWindowFeature(Window.FEATURE_NO_TITLE)
            b.setContentView(R.layout.app_dialog)
            b.setCanceledOnTouchOutside(true)
            b.setCancelable(true)
            b.show()
            val rate_now = b.findViewById<TextView>(R.id.rate_now)!!
            val rate_later = b.findViewById<TextView>(R.id.rate_later)!!
            rate_now.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Opens a fixed developer page on the store, not one built from this package
                    // name.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))
                    startActivity(i)
                    b.cancel()
                }
            })

            rate_later.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    b.dismiss()
                }
            })
        } else if (id == R.id.nav_translate) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, All_Language_Translator_image::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    // finish() runs inside the callback, so this activity stays alive until
                    // AppManage calls back.
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_dictionary) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, AllDictonaryActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_speech_to_text) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, VoiceTypeingActivityNew::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_voice_calculator) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, VoiceCalculatorActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_camera_trans) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, text_Recognition_camera::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_photo_trans) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, text_Recognition_camera::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_live_camera_trans) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    // This is the drawer route to CameraGalleryTransActivity, matching the camera
                    // tile on the home screen.
                    val intent = Intent(applicationContext, CameraGalleryTransActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        } else if (id == R.id.nav_currency_conveter) {
            AppManage.getInstance(this).show_INTERSTIAL(object : AppManage.MyCallback {
                override fun callbackCall() {
                    val intent = Intent(applicationContext, CountryMainActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }
            }, AppManage.app_mainClickCntSwAd)

        }
        // The drawer is closed right after any branch starts, which for the routes is before
        // AppManage invokes the callback, and for the dialogs leaves the dialog showing over a
        // closed drawer.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
        return true
    }

    /**
     * Running in onResume rather than onCreate means the banner request is repeated each time the
     * user comes back from a feature screen, a dialog-launched app or the share sheet.
     */
    override fun onResume() {
        super.onResume()
        // The call gets the banner_container group, the txtNoSpace text view, AppManage.ADMOB_B1
        // and an empty string; both views must exist in activity_main_new, since they are passed
        // straight from findViewById.
        AppManage.getInstance(this).show_BANNER(
            findViewById<ViewGroup>(R.id.banner_container),
            findViewById<TextView>(R.id.txtNoSpace), AppManage.ADMOB_B1, ""
        )
    }
}
