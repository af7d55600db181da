/*
 * Checks that every bindView form finds its view by id on the first read of the lazy, not when the
 * lazy is made. The forms are on an Activity, a Dialog, a ViewGroup, an IFragment, a HolderView
 * and a Fragment property. For each owner a fresh root with one TextView is attached, and value
 * must return that exact instance. PageFragment covers the property-delegate form, whose label is
 * read only after commitNow has run onCreateView.
 */
package app.view.binding

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.page.IFragment
import app.common.util.HolderView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The one id every bound TextView carries; each owner holds a single view with it, so a lookup
 * cannot hit another.
 */
private const val ID = 7

/**
 * label is bound before any view exists; child records the TextView made in onCreateView so the
 * test can compare instances.
 */
class PageFragment : Fragment() {
    val label by bindView<TextView>(ID)
    lateinit var child: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(inflater.context).apply { child = TextView(context).also { it.id = ID; addView(it) } }
}

@RunWith(RobolectricTestRunner::class)
class ViewBindingKtTest {

    @Test
    fun eachFormFindsItsViewOnFirstRead() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call builds a new root and child, so every owner gets its own instance and
        // assertSame can tell them apart.
        fun tree(): Pair<FrameLayout, TextView> {
            val child = TextView(activity).apply { id = ID }
            return FrameLayout(activity).apply { addView(child) } to child
        }
        // Each lazy is made before its view exists.
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inActivity = plain.bindView<TextView>(ID)
        val dialog = Dialog(activity)
        val inDialog = dialog.bindView<TextView>(ID)
        val parent = FrameLayout(activity)
        val inView = parent.bindView<TextView>(ID)
        var page: View? = null
        // page stays null until it is set below and requireView throws on it, so this passes only
        // if the lookup is delayed to the first read.
        val inPage = object : IFragment { override fun requireView() = page!! }.bindView<TextView>(ID)
        val held = mutableMapOf<Int, View>()
        val inHolder = object : HolderView {
            @Suppress("UNCHECKED_CAST")
            override fun <V : View> findView(id: Int) = held.getValue(id) as V
        }.bindView<TextView>(ID)
        val fragment = PageFragment()

        tree().let { (root, child) -> plain.setContentView(root); assertSame(child, inActivity.value) }
        tree().let { (root, child) -> dialog.setContentView(root); assertSame(child, inDialog.value) }
        tree().let { (root, child) -> parent.addView(root); assertSame(child, inView.value) }
        tree().let { (root, child) -> page = root; assertSame(child, inPage.value) }
        // The map is filled only here, and getValue throws on a missing key, so a lookup at
        // creation would fail.
        tree().let { (_, child) -> held[ID] = child; assertSame(child, inHolder.value) }
        // commitNow runs onCreateView at once, so child is set before label is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.child, fragment.label)
    }
}
