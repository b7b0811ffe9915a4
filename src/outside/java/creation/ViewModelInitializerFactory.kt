/*
 * Builds ViewModels by picking the first entry whose class equals the requested class and calling
 * its factory with the extras. If several entries share a class, the first one wins. If there is
 * no match, require throws IllegalArgumentException naming the class.
 */
package creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(
    vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null

        val modelKClass = modelClass.kotlin

        @Suppress("UNCHECKED_CAST")
        val initializer = initializers.firstOrNull { it.viewModelClass == modelKClass }
                as InitializerEntry<T>?

        if (initializer != null) {
            @Suppress("UNCHECKED_CAST")
            viewModel = (initializer as InitializerEntry<ViewModel>).factory.invoke(extras)
        }

        require(viewModel != null) {
            "No initializer set for given class " + modelKClass.qualifiedName
        }

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
