/*
 * Supplies the contact screen's layout resource to BaseFragment; nothing else.
 */
package com.galvimex.dradato.ui.help.contact

import com.galvimex.dradato.R
import app.base.BaseFragment

class FragmentContact : BaseFragment() {

    override val layoutId = R.layout.fragment_contact
}
