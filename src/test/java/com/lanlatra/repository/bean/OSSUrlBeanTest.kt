/*
 * Saves an OSSUrlBean as the current one, reads both domains back, then saves null to clear it.
 * The opening null check relies on nothing having been saved earlier in this test's application.
 */
package com.lanlatra.repository.bean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OSSUrlBeanTest {

    @Test
    fun theCurrentDomainsAreSavedReadAndCleared() {
        assertNull(OSSUrlBean.getCurrent())
        OSSUrlBean.saveCurrent(OSSUrlBean().apply { apiDomain = "http://127.0.0.1:1/"; staticDomain = "http://127.0.0.1:2" })
        val current = OSSUrlBean.getCurrent()!!
        assertEquals(listOf("http://127.0.0.1:1/", "http://127.0.0.1:2"), listOf(current.apiDomain, current.staticDomain))
        OSSUrlBean.saveCurrent(null)
        assertNull(OSSUrlBean.getCurrent())
    }
}
