// Stand-in for the Android support library's AppCompatActivity (not served by any registry
// reachable here): a plain Activity.
package android.support.v7.app

import android.app.Activity

/**
 * Unlike the library's, this extends Activity rather than FragmentActivity.
 */
open class AppCompatActivity : Activity()
