package br.com.evdalor.kotlin_support.service

import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity

import br.com.evdalor.kotlin_support.extensions.log

/**
 * This class will check and request permissions to Android
 */
object PermissionsManager {

    /**
     * This method will be called whenever a method need a permission from the user
     */
    fun isPermissionGranted(activity: AppCompatActivity, permission: String): Boolean {
        // Below API 23, permissions are granted at install time, so this branch always reports
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                log("Permission is granted")
                true
            } else {
                log("Permission is revoked")
                // A false result means the request was started. The answer arrives in the
                // activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
                false
            }
        } else {
            log("Permission is granted")
            true
        }
    }


}
