package com.bratevan.net.ui.activities.settings

import androidx.appcompat.app.AppCompatActivity

/**
 * The coupon activation screen, which about member opens; its content is not written yet (no job
 * of this program uses a coupon).
 */
open class CouponActivateActivity : AppCompatActivity()
