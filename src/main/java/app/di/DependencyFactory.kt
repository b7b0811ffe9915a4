/*
 * Builds one of several state mappers or reducers for an EventSender, choosing the class by the
 * integer kind fixed at construction and pulling every other constructor argument from a Koin
 * scope. The instance is used as a plain function, and invoke resolves its dependencies on each
 * call, so each call builds a new object. The result is typed Any, so the caller must cast it to
 * the type its kind produces.
 */
package app.di

import android.content.Context

import app.tickets2.SceneStateMapper

import org.koin.android.ext.koin.androidApplication

import app.home2.HomeReducer2

import app.sessions.TicketDetailsMapper

import analytics.PreferencesManager

import app.tickets5.TicketListMapper

import runtime.EventSender

import app.news2.NewsStateMapper

import app.media2.MediaUiMapper

import app.profile.TicketStateMapper

import app.scene.SceneCellMapper

import app.scene.ErrorCellFactory

import home.HomeStateMapper2
import org.koin.core.scope.Scope

/**
 * Kind selects the branch: values 0 to 8 map to fixed branches, and any other value, such as 9 or
 * -1, falls to the else branch.
 */
class DependencyFactory(val scope: Scope, val kind: Int) : (EventSender) -> Any {
    override fun invoke(sender: EventSender): Any {
        return when (kind) {
            0 -> {
                // A null qualifier and null parameters resolve the scope's default SceneCellMapper
                // definition; every branch except kind 3 needs one.
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                HomeReducer2(sender, cellMapper)
            }
            1 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                // Needs an Android application registered with Koin; kinds 1 and 2 take the same
                // three dependencies but build different classes.
                val application = scope.androidApplication()
                val errorCellFactory = scope.get(null, ErrorCellFactory::class, null) as ErrorCellFactory
                TicketListMapper(application, sender, cellMapper, errorCellFactory)
            }
            2 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                val application = scope.androidApplication()
                val errorCellFactory = scope.get(null, ErrorCellFactory::class, null) as ErrorCellFactory
                SceneStateMapper(application, sender, cellMapper, errorCellFactory)
            }
            3 -> {
                val context = scope.get(null, Context::class, null) as Context
                TicketDetailsMapper(context, sender)
            }
            4 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                val mediaUiMapper = scope.get(null, MediaUiMapper::class, null) as MediaUiMapper
                // SceneStateMapper is built through several constructor forms: kind 2 passes the
                // application and error factory, kind 4 a MediaUiMapper, and kinds 5 and 6 an
                // integer that is the only difference between those two.
                SceneStateMapper(sender, cellMapper, mediaUiMapper)
            }
            5 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                SceneStateMapper(sender, cellMapper, 2)
            }
            6 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                SceneStateMapper(sender, cellMapper, 3)
            }
            7 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                val mediaUiMapper = scope.get(null, MediaUiMapper::class, null) as MediaUiMapper
                NewsStateMapper(sender, cellMapper, mediaUiMapper)
            }
            8 -> {
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                TicketStateMapper(sender, cellMapper)
            }
            else -> {
                // The default branch is the only one that needs a PreferencesManager.
                val cellMapper = scope.get(null, SceneCellMapper::class, null) as SceneCellMapper
                val preferencesManager = scope.get(null, PreferencesManager::class, null) as PreferencesManager
                HomeStateMapper2(sender, cellMapper, preferencesManager)
            }
        }
    }
}
