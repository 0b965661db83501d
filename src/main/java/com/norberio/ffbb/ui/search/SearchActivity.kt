/*
 * Offers two club searches: by commune, picked from suggestions fetched as the user types, or by a
 * club name typed freely. Edits to the commune field go through the text watcher to the data
 * loader delegate, whose factory asks the repository for matching cities. The loaded list comes
 * back through onDataLoaded and fills the drop-down. Picking a suggestion stores it in
 * selectedCommune and enables the commune button. Both searches end by opening the results screen
 * with one extra, idCmne or nomOrg.
 */
package com.norberio.ffbb.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData

import com.norberio.ffbb.R
import com.norberio.ffbb.model.Commune
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity

import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate

class SearchActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<List<Commune>> {

    /**
     * Set only by a drop-down pick and reset on every text change, so the commune button acts on a
     * picked suggestion rather than on free text.
     */
    private var selectedCommune: Commune? = null
    private lateinit var searchByCommuneTextView: AutoCompleteTextView
    private lateinit var searchByCommuneButton: ImageButton
    private lateinit var searchByNameTextView: EditText
    private lateinit var dataLoaderDelegate: DataLoaderDelegate<List<Commune>>
    /**
     * Attached in onResume and detached in onPause, so text changes made while the activity is not
     * resumed start no lookup.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            selectedCommune = null
            searchByCommuneButton.isEnabled = false
            val search = s?.toString() ?: ""
            // Three characters or more start a lookup: "Pa" only closes the drop-down, while "Par"
            // loads suggestions. The factory repeats this check when the delegate builds the
            // request.
            if (search.length > 2) {
                dataLoaderDelegate.load(true)
            } else {
                searchByCommuneTextView.dismissDropDown()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchform)
        ToolbarDelegate(this, findViewById(R.id.toolbar)).title(R.string.activity_search)

        searchByCommuneTextView = findViewById(R.id.search_by_commune_textview)
        searchByNameTextView = findViewById(R.id.search_by_name_textview)
        searchByCommuneButton = findViewById(R.id.search_by_commune_button)
        val searchByNameButton = findViewById<ImageButton>(R.id.search_by_name_button)

        dataLoaderDelegate = DataLoaderDelegate(this, object : DataFactory<List<Commune>> {
            override fun build(): MutableLiveData<Resource<List<Commune>>>? {
                // Reads the field again at build time, so the request uses whatever text the field
                // holds when loading starts.
                if (searchByCommuneTextView.text.toString().length > 2) {
                    return Repository().searchCity(searchByCommuneTextView.text.toString())
                }
                return null
            }

        })

        searchByNameTextView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                IME_ACTION_SEARCH -> searchByName()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the search starts.
            false
        }

        searchByCommuneTextView.setOnItemClickListener { _, _, position, _ ->
            selectedCommune = searchByCommuneTextView.adapter.getItem(position) as Commune
            searchByCommuneButton.isEnabled = true
        }

        searchByCommuneButton.setOnClickListener {
            searchByCommune()
        }

        searchByNameButton.setOnClickListener {
            searchByName()
        }

    }

    private fun searchByCommune() {
        // Does nothing until a suggestion has been picked.
        val commune = selectedCommune ?: return
        val idCmne = commune.idCmne
        // A picked commune without an id cannot be searched, so an error dialog is shown instead.
        if (TextUtils.isEmpty(idCmne)) {
            AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.error_commune).setNeutralButton(R.string.ok, null).show()
        } else {
            val intent = Intent(this, SearchResultsActivity::class.java)
            intent.putExtra("idCmne", idCmne)
            startActivity(intent)
        }
    }

    private fun searchByName() {
        val nomClub = searchByNameTextView.text.toString()
        if (TextUtils.isEmpty(nomClub)) {
            AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.error_club).setNeutralButton(R.string.ok, null).show()
        } else {
            val intent = Intent(this, SearchResultsActivity::class.java)
            intent.putExtra("nomOrg", nomClub)
            startActivity(intent)
        }
    }


    //region DataLoaderCallback
    override fun onDataLoaded(data: List<Commune>) {
        // Replaces the adapter on each load instead of updating it, then opens the list without
        // waiting for another keystroke.
        searchByCommuneTextView.setAdapter(ArrayAdapter(this, R.layout.simple_dropdown_item_1line, data))
        searchByCommuneTextView.showDropDown()
    }
    //endregion

    //region Lifecycle
    override fun onResume() {
        super.onResume()
        searchByCommuneTextView.addTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        searchByCommuneTextView.removeTextChangedListener(textWatcher)
    }
    //endregion
}
