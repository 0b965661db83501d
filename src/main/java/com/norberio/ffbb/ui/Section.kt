package com.norberio.ffbb.ui

import com.norberio.ffbb.model.GenericModel

/**
 * Header row of a sectioned list, showing its name. It is a GenericModel so that it can sit in
 * lists of those (MatchActivity); BaseSectionedAdapter binds it.
 */
class Section(name: String?) : GenericModel() {
    init {
        this.name = name
    }
}
