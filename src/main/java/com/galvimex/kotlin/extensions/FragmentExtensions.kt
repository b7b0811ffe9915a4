package com.galvimex.kotlin.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Gives this fragment a new arguments bundle filled by [block], and returns the fragment. */
fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(block) }

/** The colour of resource [id] in this fragment's context. */
fun Fragment.getColorInt(id: Int) = requireContext().getColorInt(id)
