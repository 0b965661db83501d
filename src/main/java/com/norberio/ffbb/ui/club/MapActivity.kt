/*
 * Shows on a satellite map where the venue described by the GenericModel in the intent is located.
 * onCreate reads the model, sets the toolbar title and requests the map. When onMapReady fires,
 * the model's desc is cut down to a geocodable address and geocoded inside runAsync, and the
 * result is handed back to the main thread. There a marker is placed and the camera zooms onto it,
 * or the state view switches to EMPTY when nothing was found. Tapping the marker offers to open an
 * external navigation app.
 */
package com.norberio.ffbb.ui.club

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.norberio.ffbb.R
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import fr.sydabex.ktx.contains
import fr.sydabex.ktx.runAsync
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager
import timber.log.Timber
import java.util.Locale

class MapActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var generic: GenericModel
    private lateinit var map: GoogleMap
    private lateinit var stateManager: UIStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_map)

        // Throws if the "data" extra is missing or is not a GenericModel.
        generic = intent.getParcelableExtra("data") as GenericModel

        // The title uses category, or desc when category is null or blank.
        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar))
                .title(generic.let { if (it.category.isNullOrBlank()) it.desc else it.category })

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val dataStateView = findViewById<DataStateView>(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nodata)
        stateManager = UIStateManager(null, dataStateView)
    }

    override fun onMapReady(map: GoogleMap) {
        Timber.d("map ready")
        this.map = map
        this.map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        val addressFormatted = getFormattedAddress(generic.desc)
        // Geocoding can block, so load runs through runAsync and posts its result back with
        // runOnUiThread, because GoogleMap calls must happen on the main thread.
        runAsync {
            load(addressFormatted)
        }
    }

    private fun load(addressFormatted: String) {
        Timber.d("load geo ${addressFormatted}")
        stateManager.setState(UIStateManager.State.LOADING)
        val geocoder = Geocoder(this, Locale.FRANCE)
        var addresses: List<Address> = emptyList()
        try {
            // The limit of 1 asks only for the best match. A geocoder exception is only logged and
            // leaves the list empty, which onAddressesLoaded turns into the EMPTY state.
            addresses = geocoder.getFromLocationName(addressFormatted, 1)
        } catch (e: Exception) {
            Timber.d("load geo error ${e}")
        }
        runOnUiThread {
            onAddressesLoaded(addresses)
        }
    }

    private fun onAddressesLoaded(addresses: List<Address>) {
        Timber.d("load geo loaded ${addresses.size}")
        if (addresses.isNotEmpty()) {
            val address = addresses[0]
            val latLng = LatLng(address.latitude, address.longitude)
            val markerOptions = MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_basket_field))
            map.addMarker(markerOptions)
            map.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                override fun onMarkerClick(marker: Marker): Boolean {
                    val builder = AlertDialog.Builder(this@MapActivity)
                    builder
                            .setTitle("Navigation")
                            .setMessage("${generic.desc}\n\nAfficher la navigation ?")
                            .setPositiveButton("Oui", DialogInterface.OnClickListener { dialog, which ->
                                val gmmIntentUri = Uri.parse("geo:0,0?q=${marker.position.latitude},${marker.position.longitude}(${generic.title})")
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
                                } catch (ignore: ActivityNotFoundException) {
                                }
                            })
                            .setNegativeButton("Non", null)
                            .show()
                    // Returning true consumes the tap, so the map skips its default marker
                    // handling.
                    return true
                }
            })
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                            .target(latLng)
                            .zoom(17f)
                            .build())
            )
            stateManager.setState(UIStateManager.State.DATA)
        } else {
            stateManager.setState(UIStateManager.State.EMPTY)
        }
    }

    // For addresses of more than two lines, keeps only the street lines and the last line
    private fun getFormattedAddress(address: String): String {
        var desc: String = address.lowercase(Locale.getDefault())

        // Splits on any line-break style and drops trailing empty entries, so the last element is
        // real text.
        val lines = desc.split("\r\n|\r|\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Addresses of one or two lines are kept whole, only lowercased, with newlines turned into
        // spaces at the return.
        if (lines.size > 2) {
            val first = lines[0]
            // A three-line address whose first line matches terrain, stade or complexe keeps lines
            // two and three. For example, "stade x\nrue y\n75001 paris" becomes "rue y 75001
            // paris".
            if (lines.size == 3 && first.contains(listOf("terrain", "stade", "complexe"))) {
                desc = "${lines[1]} ${lines[2]}"
            } else {
                var line1 = ""
                // Scans every line but the last and keeps those matching a street keyword. For
                // example, "gymnase\n12 rue x\nbât b\n69000 lyon" gives "12 rue x 69000 lyon".
                for (i in 0 until lines.size - 1) {
                    if (lines[i].contains(listOf("avenue", "boulevard", "chemin", "impasse", "route", "rue"))) {
                        line1 += "${lines[i]} "
                    }
                }
                // The last line is always appended, so with no street match the result is that
                // line alone.
                line1 += lines.last()
                desc = line1
            }
        }

        return desc.replace("\n", " ")
    }
}
