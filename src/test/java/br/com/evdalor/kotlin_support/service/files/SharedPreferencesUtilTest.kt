/*
 * Writes one value of each supported type with putProperty and reads it back with getProperty,
 * where the default argument's type chooses which preference getter runs.
 */
package br.com.evdalor.kotlin_support.service.files

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesUtilTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedValuesReadBackByTheirDefaultsType() {
        val values = mapOf("flag" to true, "name" to "ana", "count" to 3, "ratio" to 0.5f,
                "tags" to mutableSetOf("a", "b"))
        // putProperty takes Any, so one loop stores Boolean, String, Int, Float and a mutable
        // string set.
        values.forEach { (key, value) -> SharedPreferencesUtil.putProperty(context, key, value) }

        assertEquals(true, SharedPreferencesUtil.getProperty(context, "flag", false))
        assertEquals("ana", SharedPreferencesUtil.getProperty(context, "name", ""))
        assertEquals(3, SharedPreferencesUtil.getProperty(context, "count", 0))
        assertEquals(0.5f, SharedPreferencesUtil.getProperty(context, "ratio", 0f))
        assertEquals(setOf("a", "b"), SharedPreferencesUtil.getProperty(context, "tags", mutableSetOf<String>()))
        // A Double default is not a supported type, so getProperty is expected to return null even
        // though "count" is stored.
        assertNull(SharedPreferencesUtil.getProperty(context, "count", 0.0))
    }
}
