package params

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters a media list page's view model is made with: the page's filter type ([kind] 15,
 * the only kind the pages build).
 */
class FilterTypeParameters(private val filterType: Any?, private val kind: Int) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(filterType)
}
