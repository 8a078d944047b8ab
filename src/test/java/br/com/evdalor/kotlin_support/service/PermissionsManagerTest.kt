/*
 * Checks that PermissionsManager.isPermissionGranted reports a runtime permission's state and,
 * only when it is missing, asks the activity for it with request code 1. The shadow application
 * sets grant state and the shadow activity records the last permission request.
 */
package br.com.evdalor.kotlin_support.service

import android.Manifest
import android.support.v7.app.AppCompatActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsManagerTest {

    /**
     * AppCompatActivity extends Activity here, so Robolectric can build and start it with setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun grantedPermissionIsNotRequested() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        assertTrue(PermissionsManager.isPermissionGranted(activity, Manifest.permission.CAMERA))
        // Null shows that a granted permission triggers no request at all.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun revokedPermissionIsRequestedFromTheActivity() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)

        assertFalse(PermissionsManager.isPermissionGranted(activity, Manifest.permission.CAMERA))
        val request = shadowOf(activity).lastRequestedPermission
        // The request must hold exactly the one permission checked, and request code 1 is what the
        // activity's result callback will receive.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertEquals(1, request.requestCode)
    }
}
