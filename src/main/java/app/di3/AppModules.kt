/*
 * Koin module: each ScheduleService request runs DefinitionLambda(5) and casts the result.
 */
package app.di3

import app.detail.ScheduleService
import app.di2.DefinitionLambda
import org.koin.dsl.module

object AppModules {
    val appModule = module {
        factory<ScheduleService> { DefinitionLambda(5)(this, it) as ScheduleService }
    }
}
