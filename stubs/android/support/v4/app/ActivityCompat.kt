// Stand-in for the Android support library's ActivityCompat (not served by any registry
// reachable here): hands the request on to the platform's Activity.requestPermissions.
package android.support.v4.app

import android.app.Activity

object ActivityCompat {

    /**
     * This always calls the platform method; the support library does so only from API 23.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }
}
