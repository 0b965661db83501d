/*
 * Runs MapActivity on a venue address, with Robolectric's Geocoder replaced by FakeGeocoder, which
 * records each lookup and answers from a preset list. open resets that shared state, starts the
 * activity, gets its GoogleMap, then waits for the lookup that runs off the main thread. The tests
 * check the query string built from the address. When a place is found they check the marker,
 * camera and dialog, and when none is found they check the empty state.
 */
package com.norberio.ffbb.ui.club

import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.norberio.ffbb.R
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * Robolectric's ShadowGeocoder only answers the listener form of getFromLocationName (API 33),
 * while MapActivity calls the blocking form, which would wait 15 s for a location service.
 */
@Implements(Geocoder::class)
class FakeGeocoder {
    /**
     * Records the query, then answers with at most max of the preset addresses, so an empty found
     * list means nothing was found.
     */
    @Implementation
    protected fun getFromLocationName(name: String, max: Int): List<Address> {
        asked += name
        return found.take(max)
    }

    /**
     * Kept in the companion so the test can set and read it whichever Geocoder instance the shadow
     * serves; open clears it before each activity.
     */
    companion object {
        val asked = mutableListOf<String>()
        var found = listOf<Address>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class MapActivityTest {

    /**
     * Returns the activity together with the map handed to the getMapAsync callback.
     */
    private fun open(address: String, found: List<Address>): Pair<MapActivity, GoogleMap> {
        FakeGeocoder.asked.clear()
        FakeGeocoder.found = found
        // The category becomes the action bar title, and the title becomes the label in the
        // navigation URI.
        val venue = GenericModel().apply { title = "Adresse"; category = "Gymnase Jean Moulin"; desc = address }
        val intent = Intent(RuntimeEnvironment.getApplication(), MapActivity::class.java).putExtra("data", venue)
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        lateinit var map: GoogleMap
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The lookup runs on its own thread.
        waitUntil { FakeGeocoder.asked.isNotEmpty() }
        return activity to map
    }

    @Test
    fun theVenueIsFoundMarkedAndItsMarkerOffersNavigation() {
        val place = Address(Locale.FRANCE).apply { latitude = 48.86; longitude = 2.34 }
        val (activity, map) = open("Gymnase Jean Moulin\n12 rue des Sports\nBât. B\n75001 Paris", listOf(place))
        // Of the four lines, only the second and fourth are kept; they are lowercased and joined
        // with spaces.
        assertEquals(listOf("12 rue des sports 75001 paris"), FakeGeocoder.asked)
        assertEquals("Gymnase Jean Moulin", activity.supportActionBar!!.title)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        // The marker appears only after the lookup returns, so the test waits for it rather than
        // reading it at once.
        waitUntil { map.markers.isNotEmpty() }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dataStateView).visibility)
        val marker = map.markers.single()
        assertEquals(48.86, marker.position.latitude, 0.0)
        // The camera is centred on the found place.
        assertEquals(2.34, map.cameraPosition.target.longitude, 0.0)

        map.onMarkerClickListener.onMarkerClick(marker)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog repeats the venue's full address, then a blank line, then the question.
        assertEquals("Gymnase Jean Moulin\n12 rue des Sports\nBât. B\n75001 Paris\n\nAfficher la navigation ?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a message on the main looper, so the looper
        // is drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigation.action)
        // The URI takes the form geo:0,0?q=latitude,longitude(label), here 48.86 and 2.34 with the
        // venue's title as the label.
        assertEquals("geo:0,0?q=48.86,2.34(Adresse)", navigation.dataString)
    }

    @Test
    fun theAddressIsShortenedBeforeTheLookup() {
        // Keys are addresses and values are the expected queries. With two lines, both are kept.
        // With three, only the last is kept. With four, the second is kept together with the
        // fourth, or with the third when the fourth is empty, as after a trailing newline.
        mapOf(
            "Stade Municipal\n3 Allée des Pins\n69100 Villeurbanne\n" to "3 allée des pins 69100 villeurbanne",
            "Salle Omnisports\n3 Allée des Pins\n69100 Villeurbanne" to "69100 villeurbanne",
            "Complexe sportif\nAvenue Foch\nEntrée C\n69006 Lyon" to "avenue foch 69006 lyon",
            "Boulevard Carnot\n21000 Dijon" to "boulevard carnot 21000 dijon",
        ).forEach { (address, expected) ->
            open(address, emptyList())
            // Each open clears the recorded queries, so exactly one lookup per address is
            // expected.
            assertEquals(listOf(expected), FakeGeocoder.asked)
        }
    }

    @Test
    fun noAddressFoundShowsTheEmptyState() {
        // A one-line address is sent as itself in lower case.
        val (activity, map) = open("Nulle part", emptyList())
        assertEquals(listOf("nulle part"), FakeGeocoder.asked)
        val state = activity.findViewById<View>(R.id.dataStateView)
        val message = ArrayList<View>()
        // findViewsWithText appends to the same list on each pass, so the wait ends as soon as the
        // no-data text has been shown.
        waitUntil {
            state.findViewsWithText(message, activity.getString(R.string.error_nodata), View.FIND_VIEWS_WITH_TEXT)
            message.isNotEmpty()
        }
        assertEquals(View.VISIBLE, state.visibility)
        assertEquals(0, map.markers.size)
    }
}
