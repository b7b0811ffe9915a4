/*
 * Builds tutorial view models. The outstadia and players ones are cached under fixed keys in a
 * companion map that every factory instance shares, so repeated requests return the same object.
 * Any other class gets a new instance on each call.
 */
package com.galvimex.dradato.ui.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvimex.dradato.ui.tutorial.outstadia.TutorialOutstadiaViewModel
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel

class TutorialViewModelFactory : ViewModelProvider.Factory {

    companion object {
        // Tutorial view models are kept here so every factory instance hands out the same one
        private val hashMapViewModel = HashMap<String, ViewModel>()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val className: String? = when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself takes
            // this first branch and gets the cached outstadia instance.
            modelClass.isAssignableFrom(TutorialOutstadiaViewModel::class.java) ->
                "TutorialOutstadiaViewModel"
            modelClass.isAssignableFrom(TutorialPlayersViewModel::class.java) ->
                "TutorialPlayersViewModel"
            else -> null
        }

        return if (className != null) {
            hashMapViewModel.getOrPut(className, {
                modelClass.getConstructor().newInstance()
            }) as T
        } else {
            // Classes without a public no-argument constructor make getConstructor throw here.
            modelClass.getConstructor().newInstance()
        }
    }
}
